/*
 * Handles a tap on a seat of one deck as a four-argument function object. A tap first dispatches a
 * select action, then may ask for a scroll and marks the deck as selected. Only when the canvas
 * data belongs to this handler's leg does it also show the seat's tooltip and report it.
 */
package com.lorralin.feature.seatlayout.ui.layout

import android.content.Context
import com.lorralin.feature.seatlayout.domain.reducers.DeckType
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutCanvasData
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils
import com.lorralin.feature.seatlayout.ui.DeckScrollHelper

// Handles a tap on a seat of a single deck

class SeatTapHandler(
    private val onSeatSelected: (SeatLayoutActions) -> Unit,
    private val deckType: DeckType,
    private val canvasData: SeatLayoutCanvasData,
    private val onDeckSelected: (DeckType) -> Unit,
    private val legIndex: Int,
    private val rowCanvasData: SeatLayoutCanvasData,
    private val context: Context,
    private val onTooltipShown: () -> Unit,
    private val onScrollNeeded: () -> Unit
) : (Any, Int, Float, Float) -> Unit {
    /**
     * anyId is the seat key, index is not read here, and x and y are the tap position passed to
     * the tooltip.
     */
    override fun invoke(anyId: Any, index: Int, x: Float, y: Float) {
        // The cast throws ClassCastException if the id is not a String.
        val id = anyId as String
        // A seat missing from the map gives a null reservation type, and that null is passed on to
        // getReservationTypeString.
        val reservationType = canvasData.seats[id]?.data?.reservationType
        val reservationTypeString = SeatLayoutUtils.getReservationTypeString(reservationType)

        onSeatSelected(
            SeatLayoutActions.SelectSeatItemAction(
                id,
                deckType,
                reservationTypeString
            )
        )

        // The column count, the seat's x and its selected flag decide whether onScrollNeeded runs.
        // A missing seat passes nulls for both seat values.
        if (DeckScrollHelper.scrollToOffsetBasedOnSelectedSeats(canvasData.columnCount, canvasData.seats[id]?.data?.x, canvasData.seats[id]?.data?.isSelected)) {
            onScrollNeeded()
        }

        onDeckSelected(deckType)

        if (canvasData.legIndex == legIndex) {
            // The row count comes from rowCanvasData, not canvasData, and the two can be different
            // instances.
            showToolTipMessage(
                containerData = canvasData.seats[id]?.data,
                rowCount = rowCanvasData.rowCount,
                x = x,
                y = y,
                context = context,
                deckType = deckType,
                legIndex = canvasData.legIndex,
                onSeatSelected = onSeatSelected,
                seatIds = canvasData.seats[id]?.id
            )
            // This runs after showToolTipMessage returns, and only for the matching leg.
            onTooltipShown()
        }
    }
}
