/*
 * Defines two action payloads for mobile verification: one checks whether a user exists for a
 * phone code and mobile number, and one starts an OTP fetch. Both extend
 * MobileVerificationActions.
 */
package com.lorralin.profile.mobileVerification.entities.actions

sealed class MobileVerificationApiActions {

    data class CheckIfUserExists(
        val phoneCode: String,
        val mobileNo: String
    ) : MobileVerificationActions()

    data class InitiateFetchOtp(
        val phoneCode: String,
        val mobileNo: String,
        val isWhatsAppOtp: Boolean
    ) : MobileVerificationActions()
}
