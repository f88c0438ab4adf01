/*
 * Flags for wallet-enable verification (success, invalid OTP, in progress), all false at start.
 */
package com.lorralin.profile.myAccount.entities.states

data class EnableWalletStatusInfo(
    val verificationSuccess: Boolean = false,
    val isOtpInvalid: Boolean = false,
    val isVerificationInProgress: Boolean = false
)
