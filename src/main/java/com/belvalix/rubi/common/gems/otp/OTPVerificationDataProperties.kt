/*
 * State for OTP verification, where otpValue starts empty, timerDuration defaults to 30, isError
 * starts false, and the button text defaults to Verify.
 */
package com.belvalix.rubi.common.gems.otp

import androidx.compose.runtime.Stable

@Stable
data class OTPVerificationDataProperties(
    val title: String,
    val otpHint: String?=null,
    val otpValue: String = "",
    val timerDuration: Int = 30,
    val errorString: String,
    val isError: Boolean = false,
    val buttonText: String? = "Verify"
)
