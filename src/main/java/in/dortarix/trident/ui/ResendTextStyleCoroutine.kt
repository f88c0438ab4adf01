/*
 * Applies the resendActiveText font style, its size in sp and its color from the OTP sheet
 * customization to the resend text. Color.parseColor throws if the configured color string is not
 * a valid color.
 */
package `in`.dortarix.trident.ui

import android.graphics.Color
import android.util.TypedValue

class ResendTextStyleCoroutine(private val owner: AutoReadOtpFragment) {
    fun execute() {
        applyFontStyle(this.owner.binding.resendText, this.owner.autoReadViewModel.customization.otpSheetCustomization.resendActiveText.fontStyle)
        this.owner.binding.resendText.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.owner.autoReadViewModel.customization.otpSheetCustomization.resendActiveText.fontSize.toFloat())
        this.owner.binding.resendText.setTextColor(Color.parseColor(this.owner.autoReadViewModel.customization.otpSheetCustomization.resendActiveText.color))
    }
}
