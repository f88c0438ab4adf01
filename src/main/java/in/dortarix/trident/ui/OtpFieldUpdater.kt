package `in`.dortarix.trident.ui

/**
 * Writes a newly-read OTP into the text field when it differs from the current text.
 */
internal class OtpFieldUpdater(
    private val fragment: TextChallengeFragment,
) : (String?) -> Unit {
    override fun invoke(otp: String?) {
        // Equal text is skipped to avoid retriggering watchers. A null OTP always differs and
        // clears the field.
        if (otp != fragment.otpField.text.toString()) fragment.otpField.setText(otp)
    }
}
