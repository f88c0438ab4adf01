/*
 * Applies a loading-state pair to the activity's progress overlay. The Boolean shows or hides the
 * overlay, and the String, when present, replaces the loading message.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

import android.view.View
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import java.util.Objects

internal class PaymentV3ProgressObserver(private val activity: PaymentV3Activity) : (Pair<Boolean, String>?) -> Unit {

    companion object {
        fun onProgressClick(v: View) {}
    }

    override operator fun invoke(state: Pair<Boolean, String>?) {
        activity.TAG
        Objects.toString(state)
        activity.binding.constrainLayoutPsProgress.setOnClickListener { view -> onProgressClick(view) }
        // A null pair or a false flag hides the overlay.
        if (state?.first == true) {
            activity.binding.constrainLayoutPsProgress.visible()
        } else {
            activity.binding.constrainLayoutPsProgress.gone()
        }

        // A null message keeps the previous text instead of clearing it.
        if (state?.second != null) {
            activity.binding.textPsLoadingMessage.setText(state?.second)
        }
    }
}
