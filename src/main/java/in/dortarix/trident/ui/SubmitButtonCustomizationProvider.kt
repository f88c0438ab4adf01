package `in`.dortarix.trident.ui

/**
 * Provides the submit button customization of the fragment's view model.
 */
class SubmitButtonCustomizationProvider(private val owner: SingleSelectChallengeFragment) : Function0<Any> {
    public override operator fun invoke(): Any {
        val defaultFlags = SingleSelectChallengeFragment.DEFAULT_FLAGS
        // Read on each call, so it reflects the customization held at that time.
        return owner.viewModel.customization.submitButtonCustomization
    }
}
