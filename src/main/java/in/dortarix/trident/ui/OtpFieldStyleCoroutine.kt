package `in`.dortarix.trident.ui

import android.graphics.Color
import android.util.TypedValue
import `in`.dortarix.trident.customization.FontStyle

/**
 * Makes the OTP field go back to its initial style.
 */
class OtpFieldStyleCoroutine(private val owner: AutoReadOtpFragment) {
    fun execute() {
        // Undoes the 0.4 em spacing that OtpFieldTextCoroutine applies.
        this.owner.binding.otpField.letterSpacing = 0.0f
        // Reset style.
        applyFontStyle(this.owner.binding.otpField, FontStyle.REGULAR)
        this.owner.binding.otpField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        // Uses the hint color because this style is applied only while the field is empty.
        this.owner.binding.otpField.setTextColor(Color.parseColor(owner.textBoxCustomization.hintTextColor))
    }
}
