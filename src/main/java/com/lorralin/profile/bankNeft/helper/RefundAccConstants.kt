/*
 * Declares an empty singleton object that holds no members.
 */
package com.lorralin.profile.bankNeft.helper

object RefundAccConstants
