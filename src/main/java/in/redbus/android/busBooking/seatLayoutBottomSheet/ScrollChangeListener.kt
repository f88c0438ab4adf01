/*
 * Sends vertical scroll changes to the sheet to recompute its selected tab; at the very top it
 * then forces tab 0, overriding that recompute, and horizontal-only scrolls do nothing.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import androidx.core.widget.NestedScrollView

class ScrollChangeListener(private val sheet: BusDetailsBottomSheet):NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        if (scrollY > oldScrollY) {
            sheet.updateSelectedTab()
        }
        if (scrollY < oldScrollY) {
            sheet.updateSelectedTab()
        }
        if (scrollY == 0) {
            sheet.tabListener?.setSelectedTab(0)
        }
    }
}
