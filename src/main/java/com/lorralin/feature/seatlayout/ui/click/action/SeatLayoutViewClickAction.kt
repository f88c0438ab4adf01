/*
 * Click events from the seat layout view: seat taps, an empty-selection count, a deal icon tap and
 * price filter taps.
 */
package com.lorralin.feature.seatlayout.ui.click.action

import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData
import com.lorralin.feature.seatlayout.domain.reducers.DeckType

sealed class SeatLayoutViewClickAction {
    /**
     * `reservationType` is nullable, so a seat tap can arrive without any reservation status.
     */
    data class onSeatLayoutClicked(
        val id: String,
        val deckType: DeckType,
        val reservationType: SeatData.SeatReservationStatus?,
    ) : SeatLayoutViewClickAction()

    data class NoSeatLayoutItemSelected(val count: Int) : SeatLayoutViewClickAction()

    object OnRedDealIconClicked : SeatLayoutViewClickAction()

    /**
     * Carries the filter `id` together with its full `amount` and `discounted` value, both as
     * `Double`.
     */
    data class onPriceFilterClicked(val id: Int, val amount: Double, val discounted: Double) :
        SeatLayoutViewClickAction()
}
