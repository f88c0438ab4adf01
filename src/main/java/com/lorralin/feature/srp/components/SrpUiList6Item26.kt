/*
 * Renders a JourneyStatusComponent as a list item, passing it only the booking type taken from the
 * state.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lorralin.feature.srp.entities.states.SearchUiItemState

/**
 * ui item container for [JourneyStatusComponent]
 */
class SrpUiList6Item26(
    private val state: SearchUiItemState,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // The cast throws ClassCastException unless the state is DisplayJourneyUiState.
        JourneyStatusComponent(bookingType = (state as SearchUiItemState.DisplayJourneyUiState).bookingType)
    }
}
