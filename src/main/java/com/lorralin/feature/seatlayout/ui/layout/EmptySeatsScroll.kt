package com.lorralin.feature.seatlayout.ui.layout

import androidx.compose.runtime.MutableState
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutViewData
import com.lorralin.feature.seatlayout.ui.DeckScrollHelper
import kotlinx.coroutines.CoroutineScope

// Scrolls down by a third of the state value when empty seats call for it
class EmptySeatsScroll(
    private val viewData: SeatLayoutViewData,
    private val onScroll: (Float) -> Unit,
    private val state: MutableState<Int>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (DeckScrollHelper.scrollToBottomBasedOnEmptySeats(viewData)) {
            // Integer division happens before the conversion, so a state value of 100 gives 33.0f,
            // not 33.33f.
            onScroll((state.value / 3).toFloat())
        }
    }
}
