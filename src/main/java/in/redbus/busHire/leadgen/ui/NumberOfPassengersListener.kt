/*
 * Handles events on the passenger-count field. It flags counts above 60, scrolls the form when the
 * field is hidden, and closes the keyboard on Next or Done.
 */
package `in`.redbus.busHire.leadgen.ui

import androidx.core.widget.NestedScrollView

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.busHire.R

internal class NumberOfPassengersListener(private val layout: CustomEditTextWithErrorLayout, private val fragment: AirportLeadGenFragment) : CustomEditTextListener {
    /**
     * Waits 200 ms before checking, giving the keyboard time to open. If the field is still
     * clipped, the scroll view moves up by 300 px.
     */
    override fun onEditCardTap() {
        RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendNumOfPassengersEnteredEvent("Airport_Form")
        layout.postDelayed({
            if (fragment.isViewClipped(layout)) {
                fragment.view!!.findViewById<NestedScrollView>(R.id.nested_scroll_view).smoothScrollBy(0, 300)
            }
        }, 200)
    }

    /**
     * Only counts above 60 get the error: 61 fails, 60 passes. Text that does not parse counts as
     * 0 and is marked valid here; submit validation rejects it later. The clipping check runs
     * after 500 ms.
     */
    override fun onTextChange() {
        if ((layout.getValue().toIntOrNull() ?: 0) > 60)
            layout.setErrorState(fragment.context?.getString(R.string.number_of_passengers_is_beyond_60_bh)
                    ?: "")
        else
            layout.setValidState()
        layout.postDelayed({
            if (fragment.isViewClipped(layout)) {
                fragment.view!!.findViewById<NestedScrollView>(R.id.nested_scroll_view).smoothScrollBy(0, 300)
            }
        }, 500)
    }

    override fun onKeyBoardDoneClick() {
        fragment.hideKeyBoard()
    }

    override fun onKeyBoardNextClick() {
        fragment.hideKeyBoard()
    }
}
