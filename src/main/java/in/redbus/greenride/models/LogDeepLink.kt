/*
 * Immutable record of seven strings with generated value equality and copy.
 */
package `in`.redbus.greenride.models

data class LogDeepLink (
    val agent: String,
    val logType : String,
    val ntSrc : String,
    val ntType: String,
    val ntIdentifier: String,
    val emailId: String,
    val mobileNo: String
)
