/*
 * Renders the seat layout top bar from the current screen state. It first decides whether a
 * placeholder is needed, then asks the layout for the app bar data, and finally draws the layout's
 * TopBarView.
 */
package com.lorralin.feature.seatlayout.country.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState

internal class SeatLayoutTopBarContent(
    private val layout: BaseSeatLayout,
    private val function: (SeatLayoutUiEvent) -> Unit,
    private val state: State<SeatLayoutScreenState>,
    private val helpVisible: MutableState<Boolean>
) {
    @Composable
    internal fun Content() {
        // True only when there is neither a deal nor an offer to show and help is visible
        val showDealBar =
            state.value.headerState?.dealState?.let { false }
                ?: (state.value.headerState?.offerDiscoverInfo == null && helpVisible.value)
        // With a null headerState, both safe calls give null, so the flag equals helpVisible
        // alone.
        val panelSwitcher =
            layout.getSeatLayoutAppBarData(
                state = state.value,
                needToInsertPlaceHolder = showDealBar
            )
        // The offer lambda reads state.value only when it runs, so it uses the header state
        // current at that moment.
        layout.TopBarView(
            panelSwitcher,
            state.value.headerState,
            function,
            GetOfferInfo = { layout.GetBaseAppBarDealState(function, state.value.headerState) }
        )
    }
}
