package `in`.dortarix.trident.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * This class listens for changes to the otp field.
 * The first change made while the field has focus is tracked, the field is restyled
 * depending on whether it is empty, and the text is passed on to the view model.
 */
class OtpTextWatcher2(private val changedFlag: Ref.BooleanRef, private val owner: AutoReadOtpFragment) : TextWatcher {
    public override fun afterTextChanged(s: Editable) {}

    public override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    public override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (this.changedFlag.element) {
            if (this.owner.binding.otpField.hasFocus()) {
                // Cleared on the first focused change, so only that change is tracked.
                changedFlag.element = false
                this.owner.autoReadViewModel.analyticsTracker.trackAction("user", "info", "text_changed", JSONObject().put("field_name", "OTP_FIELD").put("screen_name", owner.screenName))
            }
        }
        // Read now, because the editable text may change again before the coroutine runs.
        val otpFieldEmpty = s.length == 0
        // Restyling goes through lifecycleScope, so it is dropped once the fragment's lifecycle is
        // destroyed.
        this.owner.lifecycleScope.launch(Dispatchers.Main) {
            if (otpFieldEmpty) {
                OtpFieldStyleCoroutine(owner).execute()
            } else {
                OtpFieldTextCoroutine(owner).execute()
            }
        }

        val zero = AutoReadOtpFragment.ZERO
        // Every change, including deletion down to empty, publishes the full text.
        owner.otpViewModel.mutableError.value = s.toString()
    }
}
