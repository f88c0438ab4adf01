package com.lorralin.feature.seatlayout.ui.layout

import com.lorralin.feature.seatlayout.domain.reducers.DeckType
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutViewData
import com.lorralin.feature.seatlayout.ui.DeckScrollHelper

// Scrolls the seat list down when the available seats are left only in the last rows, as EmptySeatsScroll does.
// GUESS: only the selected deck is checked, and with no container height passed the list scrolls to its end.
internal fun seatLayoutScrollEffect(data: SeatLayoutViewData?, scrollToPosition: (Float) -> Unit, selectedDeck: DeckType) {
    val deckData = if (selectedDeck == DeckType.UPPER) data?.copy(lowerDeckData = null) else data?.copy(upperDeckData = null)
    if (DeckScrollHelper.scrollToBottomBasedOnEmptySeats(deckData)) {
        scrollToPosition(Float.MAX_VALUE)
    }
}
