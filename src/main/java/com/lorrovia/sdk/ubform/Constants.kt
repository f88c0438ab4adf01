/*
 * Declares an empty singleton object named Constants, with no members.
 */
package com.lorrovia.sdk.ubform

object Constants
