/*
 * Gives the owning multi-select challenge lazy access to its view model's submit button
 * customization.
 */
package `in`.dortarix.trident.ui

internal class SubmitButtonCustomizationGetter(private val owner: MultiSelectChallengeFragment) : Function0<Any?> {
    override fun invoke(): Any? {
        return owner.viewModel.uiCustomization.submitButtonCustomization
    }
}
