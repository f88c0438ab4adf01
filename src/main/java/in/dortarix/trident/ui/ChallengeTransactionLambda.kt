/*
 * Supplies the host activity view model's UI customization when invoked.
 */
package `in`.dortarix.trident.ui

class ChallengeTransactionLambda(private val activity: ChallengeActivity) : Function0<Any?> {
    override fun invoke(): Any {
        return activity.viewModel.uiCustomization
    }
}
