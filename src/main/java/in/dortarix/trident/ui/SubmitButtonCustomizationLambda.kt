/*
 * Supplier that reads the submit button's styling from the view model's UI customization each time
 * it is invoked.
 */
package `in`.dortarix.trident.ui

import `in`.dortarix.trident.customization.ButtonCustomization

internal class SubmitButtonCustomizationLambda(private val fragment: OobChallengeFragment): () -> ButtonCustomization {
    override fun invoke(): ButtonCustomization {
        return fragment.viewModel.uiCustomization.getSubmitButtonCustomization()
    }
}
