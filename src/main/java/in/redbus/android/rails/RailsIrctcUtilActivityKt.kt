/*
 * Intent extra keys shared by the launch and result intents of RailsIrctcUtilActivity.
 */
package `in`.redbus.android.rails

const val USERNAME = "usn"

const val Password = "psw"

const val isgetFlow = "isgetFlow"
