/*
 * Lists the states a phone verification can be in, from idle through fetching and checking the OTP
 * to failure outcomes.
 */
package com.lorralin.profile.mobileVerification.entities.states

sealed class VerificationStatus {
    object NotVerified : VerificationStatus()
    object Verifying : VerificationStatus()
    object UserAlreadyExists : VerificationStatus()
    object NoInternet : VerificationStatus()
    /**
     * msg defaults to null, so a failure can carry no message.
     */
    data class ApiFailed(
        val msg: String?=null
    ) : VerificationStatus()
    data class OnVerifyClicked(
        val phoneCode: String,
        val mobileNumber: String,
        val otp: String
    ):VerificationStatus()
    object FetchingOtp:VerificationStatus()
}
