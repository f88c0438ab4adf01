/*
 * Gives the owning cancel bottom sheet lazy access to its view model's cancel dialog
 * customization, read again on every call.
 */
package `in`.dortarix.trident.ui

internal class CancelDialogCustomizationGetter(private val owner: CancelBottomSheetDialogFragment) : Function0<Any?> {
    override fun invoke(): Any? {
        return owner.viewModel.uiCustomization.cancelDialogCustomization
    }
}
