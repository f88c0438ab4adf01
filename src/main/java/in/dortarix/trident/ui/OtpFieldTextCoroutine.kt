package `in`.dortarix.trident.ui

/**
 * Styles the OTP field for entered text.
 */
class OtpFieldTextCoroutine(private val owner: AutoReadOtpFragment) {
    fun execute() {
        // Widens spacing to 0.4 em; OtpFieldStyleCoroutine sets it back to 0.
        this.owner.binding.otpField.letterSpacing = 0.4f
        this.owner.binding.otpField.setHtmlText(this.owner.customization.otpText)
    }
}
