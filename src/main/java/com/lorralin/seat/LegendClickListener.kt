/*
 * Handles taps on the legend controls of a SeatSelectLayout: mode 0 toggles between the legend and
 * the seat deck, and any other mode redirects the tap.
 */
package com.lorralin.seat

import android.view.View

class LegendClickListener(
    private val seatLayout: SeatSelectLayout,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            // The current horizontal scroll decides the direction: a positive scrollX scrolls to
            // the legend and reports SHOWN, while zero or less scrolls back to the deck and
            // reports HIDDEN, with each move dispatched as an action through the supplier.
            LEGEND_VIEW_ACTION -> {
                if (seatLayout.scrollX > 0) {
                    seatLayout.scrollToLegend()
                    seatLayout.seatSelectLayoutSupplier.seatActionDispatch.invoke(
                        SeatSelectLayout.SeatSelectLegendInfoClickedAction(
                            SeatSelectLayout.SeatSelectLegendInfoClickedAction.Type.SHOWN
                        )
                    )
                } else {
                    seatLayout.scrollToDeck()
                    seatLayout.seatSelectLayoutSupplier.seatActionDispatch.invoke(
                        SeatSelectLayout.SeatSelectLegendInfoClickedAction(
                            SeatSelectLayout.SeatSelectLegendInfoClickedAction.Type.HIDDEN
                        )
                    )
                }
            }
            else -> {
                // Forwards the tap as a programmatic click on the legend info icon, so whatever
                // listener that icon has handles it.
                seatLayout.legendInfoIconView.performClick()
            }
        }
    }

    private companion object {
        const val LEGEND_VIEW_ACTION = 0
    }
}
