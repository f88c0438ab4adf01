package `in`.redbus.busHire.leadgen.ui

import androidx.core.widget.NestedScrollView
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.busHire.R

class NumberOfPassengersListener(private val layout: CustomEditTextWithErrorLayout, private val fragment: OutStationLeadGenFragment):CustomEditTextListener{
    override fun onEditCardTap() {
        RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendNumOfPassengersEnteredEvent("Outstation_Form")
        // Waits for the layout to settle, then scrolls 300 px if the field is still clipped so it
        // stays visible.
        layout.postDelayed( {
            if ( fragment.isViewClipped(layout)) {
                (fragment.requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view)).smoothScrollBy(0, 300)
            }
        }, 500L )
    }

    override fun onTextChange() {
        // Empty or non-numeric input counts as 0 and is valid. 60 passes, while 61 or more shows
        // the error.
        if (layout.value.toIntOrNull() ?: 0 > 60) {
            val errorMessage = fragment.context?.getString(R.string.number_of_passengers_is_beyond_60_bh) ?: ""
            layout.setErrorState(errorMessage)
        } else {
            layout.setValidState()
        }
        // Same visibility check as on tap, with a shorter delay after each edit.
        layout.postDelayed({
            if ( fragment.isViewClipped(layout)) {
                (fragment.requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view)).smoothScrollBy(0, 300)
            }
        }, 200L)
    }
}
