/*
 * A bottom sheet that shows the cancellation layout, closes itself from its close button, and
 * sends a non-refundable-close analytics event when it is destroyed.
 */
package `in`.redbus.android.busBooking.seatlayout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher

@StabilityInferred(parameters = 0)
class CancellationBottomSheet: BottomSheetDialogFragment() {
    /**
     * Uses the V2 bottom-sheet dialog theme instead of the activity's default dialog theme.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing attachToRoot as false lets the fragment attach the returned view itself.
        val view: View = inflater.inflate(R.layout.bottomsheet_cancellation, container, false)
        val closeButton: TextView = view.findViewById(R.id.changeSeatCloseButton)
        closeButton.setOnClickListener { dismiss() }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destruction, not only on a close-button tap, including back press,
        // swipe-down and configuration changes.
        RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendNonRefundableCloseEvent()
    }
}
