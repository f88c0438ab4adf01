/*
 * Declares an empty singleton with no members or behavior.
 */
package com.module.rails.red.repository.sharedpref

object SharedPrefHelper
