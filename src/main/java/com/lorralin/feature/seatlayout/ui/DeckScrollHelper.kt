/*
 * Stateless helpers decide how a seat-deck view scrolls, using seat x coordinates. One picks the
 * larger of two scroll positions. The other two report whether to scroll to the bottom or to an
 * offset, based on how near available or selected seats lie to the last x column.
 */
package com.lorralin.feature.seatlayout.ui

import com.lorralin.feature.seatlayout.entities.states.SeatLayoutViewData
import kotlin.math.max
import kotlin.math.min

object DeckScrollHelper {

    /**
     * Returns the larger value; for example, (120, 80) gives 120.
     */
    fun getScrollDp(currentScrollPosition: Int, yPos: Int): Int {
        val maxValue: Int = if (currentScrollPosition >= yPos)
            currentScrollPosition
        else yPos
        return maxValue
    }

    fun scrollToBottomBasedOnEmptySeats(deckData: SeatLayoutViewData?): Boolean {
        // Because leftX starts at Int.MAX_VALUE, a deck with no available seats makes rightX -
        // leftX negative, so it falls outside 0..2.
        var leftX = Int.MAX_VALUE
        var leftUnScrollablefiltx = Int.MAX_VALUE
        var rightX = 0
        var isSelectedSeat = false
        deckData?.let {
            it.lowerDeckData?.seats?.let { seats ->
                for (i in seats) {
                    if (i.value.data.isAvailable) {
                        leftX = min(i.value.data.x, leftX)
                        if (i.value.data.isFiltered) {
                            leftUnScrollablefiltx = min(i.value.data.x, leftUnScrollablefiltx)
                        }
                        if (i.value.data.isSelected) isSelectedSeat = true
                    }
                    // rightX takes the maximum over all seats, available or not.
                    rightX = max(i.value.data.x, rightX)
                }
            }
            it.upperDeckData?.seats?.let { seats ->
                for (i in seats) {
                    if (i.value.data.isAvailable) {
                        leftX = min(i.value.data.x, leftX)
                        if (i.value.data.isFiltered) {
                            leftUnScrollablefiltx = min(i.value.data.x, leftUnScrollablefiltx)
                        }
                        if (i.value.data.isSelected) isSelectedSeat = true
                    }
                    // Update boundaries
                    rightX = max(i.value.data.x, rightX)
                }
            }
        }

        // For example, rightX 10 and leftX 8 give 2, so the result is true.
        val emptySeatsLeft = rightX - leftX in 0..2
        val emptySeatsLeftUnScrollable = rightX - leftUnScrollablefiltx in 0..2
        // The filtered-seat range counts only when no available seat is selected.
        return emptySeatsLeft || (emptySeatsLeftUnScrollable && !isSelectedSeat)
    }

    fun scrollToOffsetBasedOnSelectedSeats(rowCount : Int, selectedX: Int?, isSelected: Boolean?): Boolean {
        // Layouts with fewer than 4 rows never trigger this scroll.
        if (rowCount < 4) return false
        if (isSelected == true) return false
        else {
            // A null selectedX counts as 0. For example, rowCount 6 and selectedX 4 give 2, so the
            // result is true.
            val remainingRows = (rowCount - (selectedX ?: 0))
            if (remainingRows in 0..2) return true
            else  return false
        }
    }
}
