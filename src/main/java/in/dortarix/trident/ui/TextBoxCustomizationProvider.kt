/*
 * Returns the OTP fragment's text box customization, read from the host's UI customization each
 * time it is invoked.
 */
package `in`.dortarix.trident.ui

import `in`.dortarix.trident.customization.TextBoxCustomization

internal class TextBoxCustomizationProvider(private val host: OtpFragment) : () -> TextBoxCustomization {
    override fun invoke(): TextBoxCustomization {
        return host.uiCustomization.textBoxCustomization
    }
}
