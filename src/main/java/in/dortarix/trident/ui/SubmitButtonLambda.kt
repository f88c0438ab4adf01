/*
 * Sets the submit button's label from a ChallengeResponse2 using the fragment's button styling; a
 * null response gives a null label.
 */
package `in`.dortarix.trident.ui

import `in`.dortarix.trident.core.ChallengeResponse2

internal class SubmitButtonLambda(private val fragment: OobChallengeFragment): (Any?) -> Unit {
    override fun invoke(response: Any?) {
        fragment.binding.submitButton.setButtonText(
            (response as ChallengeResponse2?)?.buttonText,
            fragment.buttonCustomization.value
        )
    }
}
