/*
 * Renders one pager page of the seat layout: a vertically scrolling column that holds the seat UI
 * from the screen factory, with the selected-seat collapsible panel laid over its bottom. The
 * shared ScrollState is moved from two places, the best-price coupon flag and deck selection, and
 * each animation runs on the injected coroutine scope. User and scroll events leave through
 * onAction.
 */
package com.lorralin.feature.seatlayout.country.common

import com.alrovex.flywheel.Action
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lorralin.feature.seatlayout.country.SeatLayoutScreenFactory
import com.lorralin.feature.seatlayout.country.common.ui.components.SelectedSeatCollapsableComponent
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.ui.DeckScrollHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
internal class BaseSeatViewComponentPageContent(
    private val state: State<SeatLayoutScreenState>,
    private val scope: CoroutineScope,
    private val onAction: (Action) -> Unit,
    private val scrollState: ScrollState,
    private val modifier: Modifier
) {
    /**
     * Called with the pager's page index; it reads state.value during composition, so the content
     * follows the latest screen state on each recomposition.
     */
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // Keyed on the coupon flag, so the effect restarts each time the flag flips; when the flag
        // turns false it does nothing.
        LaunchedEffect(state.value.bestPriceCouponDisplay) {
            if (state.value.bestPriceCouponDisplay) {
                scope.launch {
                    // Scrolls to offset 200 px over 2000 ms, slowing toward the end. Because it
                    // runs in the injected scope rather than the effect's own, cancelling the
                    // effect does not stop the animation.
                    scrollState.animateScrollTo(200, animationSpec = tween(2000, easing = LinearOutSlowInEasing))
                }
                // Sent as soon as launch returns, so this action is dispatched while the scroll is
                // only starting, not after it ends.
                onAction(SeatLayoutActions.CompleteScrollAction)
            }

        }
        Box{
            Column(modifier = modifier.verticalScroll(scrollState), verticalArrangement = Arrangement.Top) {
                SeatLayoutScreenFactory.getMainScreen().GetSeatUiItem(
                    state = state.value, dispatch = onAction
                ) { selectDeck ->
                    // Scroll the page so that the selected deck comes into view
                    scope.launch {
                        // DeckScrollHelper computes the target offset from the current scroll
                        // value and the selected deck converted to Int.
                        scrollState.animateScrollTo(
                            DeckScrollHelper.getScrollDp(
                                scrollState.value, selectDeck.toInt()
                            )
                        )
                    }
                }
            }
            // Declared after the column, so it draws on top of the column, pinned to the bottom
            // start 8 dp above the edge.
            SelectedSeatCollapsableComponent(
                modifier = Modifier.align(Alignment.BottomStart).padding(bottom = 8.dp),
                selectedSeatImageData = state.value.selectedCollapsableImageData,
                dispatch = onAction
            )
        }
    }
}
