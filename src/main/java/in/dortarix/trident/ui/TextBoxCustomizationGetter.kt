/*
 * Gives an AutoReadOtpFragment lazy access to the text box customization held by its auto-read
 * view model, which may be null.
 */
package `in`.dortarix.trident.ui

import `in`.dortarix.trident.customization.TextBoxCustomization

internal class TextBoxCustomizationGetter(private val fragment: AutoReadOtpFragment) : Function0<TextBoxCustomization?> {
    override fun invoke(): TextBoxCustomization? {
        return fragment.autoReadViewModel.uiCustomization.textBoxCustomization
    }
}
