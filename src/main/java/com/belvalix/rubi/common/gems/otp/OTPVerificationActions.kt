/*
 * Actions for OTP entry: a value change carrying the new text, a verify click, and a resend
 * request.
 */
package com.belvalix.rubi.common.gems.otp

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class OTPVerificationActions: Action{
    data class OnOTPValueChanged(val otpValue: String): OTPVerificationActions()
    object OnOTPVerifyClicked: OTPVerificationActions()
    object ResendOTPActions : OTPVerificationActions()
}
