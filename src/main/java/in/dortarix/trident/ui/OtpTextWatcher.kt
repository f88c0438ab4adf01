/*
 * Mirrors typed OTP text into the view model's error state and adjusts the field's letter spacing,
 * resetting the spacing to zero when the field becomes empty.
 */
package `in`.dortarix.trident.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OtpTextWatcher(private val fragment: OtpFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Nothing to do
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!s.isNullOrEmpty()) {
            // The update is skipped when the text already matches the string form of error, and
            // empty text never updates it.
            if (s.toString() != fragment.smsViewModel.error.toString()) {
                fragment.smsViewModel.mutableError.value = s.toString()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty()) {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.otpField.letterSpacing = 0F
            }
        } else {
            // Non-empty text hands the spacing work to OtpLetterSpacingCoroutine on the main
            // thread.
            fragment.lifecycleScope.launch(Dispatchers.Main, block = OtpLetterSpacingCoroutine(fragment))
        }
    }
}
