/*
 * Gives an OtpFragment lazy access to the main view model's UI customization, read again on every
 * call.
 */
package `in`.dortarix.trident.ui

import `in`.dortarix.trident.customization.UiCustomization

internal class UiCustomizationGetter(private val owner: OtpFragment) : Function0<UiCustomization?> {
    override fun invoke(): UiCustomization? {
        return owner.mainViewModel.uiCustomization
    }
}
