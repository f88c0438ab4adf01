/*
 * Reads the OTP sheet customization from the fragment's autoReadViewModel on each call, so nothing
 * is cached here.
 */
package `in`.dortarix.trident.ui

import `in`.dortarix.trident.customization.OtpSheetCustomization

class OtpSheetCustomizationLambda(private val fragment: AutoReadOtpFragment) : Function0<OtpSheetCustomization> {
    override fun invoke(): OtpSheetCustomization {
        return fragment.autoReadViewModel.uiCustomization.otpSheetCustomization
    }
}
