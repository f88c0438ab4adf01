/*
 * Drives the passenger-count field. A tap logs analytics, each text change marks counts above 60
 * as errors, and next or done hides the keyboard. After a delay, the form scrolls down 300 px if
 * the fragment reports the field as clipped.
 */
package `in`.redbus.busHire.leadgen.ui

import androidx.core.widget.NestedScrollView
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.busHire.R

internal class PassengerCountListener(private val layout: CustomEditTextWithErrorLayout, private val fragment: LocalLeadGenFragment) : CustomEditTextListener{
    override fun onEditCardTap() {
        RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendNumOfPassengersEnteredEvent("Local_Form")
        // The clip check runs 500 ms later, after the layout has had time to change following the
        // tap.
        layout.postDelayed(Runnable {
            if (fragment.isViewClipped(layout)) {
                fragment.requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view).smoothScrollBy(0, 300)
            }
        }, 500)
    }

    override fun onKeyBoardNextClick() {
        fragment.hideKeyBoard()
    }

    override fun onFocusChange(hasFocus: Boolean) {

    }

    override fun onTextChange() {
        // Empty or non-numeric text parses to 0 and counts as valid; for example "61" shows the
        // error, while "60" does not.
        val maxPassengerLimit = layout.getValue().toIntOrNull() ?: 0
        if (maxPassengerLimit > 60) {
            layout.setErrorState(fragment.context?.getString(R.string.number_of_passengers_is_beyond_60_bh) ?: "")
        } else {
            layout.setValidState()
        }
        // The same scroll check as on tap, with a shorter 200 ms delay.
        layout.postDelayed(Runnable {
            if (fragment.isViewClipped(layout)) {
                fragment.requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view)
                    .smoothScrollBy(0, 300)
            }
        }, 200)
    }

    override fun onKeyBoardDoneClick() {
        fragment.hideKeyBoard()
    }
}
