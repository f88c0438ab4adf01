package `in`.dortarix.trident.ui

import `in`.dortarix.trident.core.ChallengeResponse2

/**
 * Updates the submit button text and shows or hides the resend button based on the current
 * challenge response.
 */
internal class ButtonStateUpdater(
    private val fragment: TextChallengeFragment,
) : (ChallengeResponse2?) -> Unit {
    override fun invoke(response: ChallengeResponse2?) {
        // Runs even for a null response, passing null as the text.
        fragment.submitButton.setButtonText(
            response?.submitText,
            fragment.uiCustomization.submitButtonCustomization,
        )
        // A null response or missing resend text hides the resend button. Text is set only after
        // the button is made visible.
        when (val resendText = response?.resendText) {
            null -> fragment.resendButton.setVisibleIf(false)
            else -> {
                fragment.resendButton.setVisibleIf(true)
                fragment.resendButton.setButtonText(
                    resendText,
                    fragment.uiCustomization.resendButtonCustomization,
                )
            }
        }
    }
}
