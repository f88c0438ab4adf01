/*
 * Keeps a pager in step with the screen state by animating it to the selected connected service
 * index.
 */
package com.lorralin.feature.seatlayout.country.india.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState as ScreenState

suspend fun scrollToSelectedConnectedService(
    pagerState: PagerState,
    screenState: State<ScreenState>
) {
    // The call is skipped when the pager is already on that page; otherwise the function suspends
    // until the scroll animation ends.
    if (pagerState.currentPage != screenState.value.selectedConnectedServiceIndex)
        pagerState.animateScrollToPage(screenState.value.selectedConnectedServiceIndex)
}
