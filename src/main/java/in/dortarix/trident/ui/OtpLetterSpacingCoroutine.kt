/*
 * Widens the OTP field's letter spacing to 0.4 em.
 */
package `in`.dortarix.trident.ui

internal suspend fun OtpFragment.applyLetterSpacing() {
    otpField.letterSpacing = .4f
}
