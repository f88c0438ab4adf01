/*
 * Shows the book-tickets button only once the scroll offset reaches the top of whyKliaLayout and
 * the group view is visible; otherwise it hides the button.
 */
package `in`.redbus.android.airporttransfers.views

import android.view.View
import androidx.core.widget.NestedScrollView

class AirportTransferScrollListener(
    private val fragment: AirportTransferSearchFragment
) : NestedScrollView.OnScrollChangeListener{

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int,
                                oldScrollX: Int, oldScrollY: Int) {
        // Both checks read the fragment's binding on every scroll event, so binding must be
        // non-null for as long as this listener is attached, or the !! throws.
        if (scrollY < fragment.binding!!.whyKliaLayout.y || fragment.binding!!.group.visibility != View.VISIBLE) {
            fragment.binding!!.bookTicketsButton.visibility = View.GONE
        } else {
            fragment.binding!!.bookTicketsButton.visibility = View.VISIBLE
        }
    }

}
