/*
 * Plain data pair of a user email and the otp string.
 */
package `in`.redbus.greenride.models

data class CodeToSendViaEmailResponse(
    val userEmail: String,
    val otp: String)
