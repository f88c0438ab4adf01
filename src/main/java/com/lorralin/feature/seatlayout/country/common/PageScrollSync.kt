/*
 * Suspending step that moves the pager to the connected-service index held in screen state,
 * animating only when the current page differs.
 */
package com.lorralin.feature.seatlayout.country.common

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState

@OptIn(ExperimentalFoundationApi::class)
internal class PageScrollSync(
    private val pagerState: PagerState,
    private val state: State<SeatLayoutScreenState>
) {
    suspend operator fun invoke() {
        if (pagerState.currentPage != BaseSeatLayout.seatLayoutScreenStateOf(
                state
            ).selectedConnectedServiceIndex
        ) {
            // Suspends until the page animation ends or the caller's coroutine is cancelled; the
            // index is read from state again here.
            pagerState.animateScrollToPage(
                BaseSeatLayout.seatLayoutScreenStateOf(state).selectedConnectedServiceIndex
            )
        }
    }
}
