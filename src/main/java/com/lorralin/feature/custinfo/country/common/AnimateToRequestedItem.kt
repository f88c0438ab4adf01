/*
 * Runs any pending animated scroll of a lazy list to the index and offset held in the screen
 * state, then reports completion through the action callback.
 */
package com.lorralin.feature.custinfo.country.common

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

internal suspend fun animateToRequestedItem(
    screenState: State<CustInfoScreenState>,
    listState: LazyListState,
    onAction: (CustInfoAction) -> Unit
) {
    // CompleteAnimateScroll is sent whether or not a scroll ran. Because animateScrollToItem
    // suspends until the animation ends, completion is reported only after the list settles.
    if (screenState.value.toAnimateScroll) {
        val animateScrollIndex = screenState.value.animateScrollIndex
        val animateScrollOffset = screenState.value.animateScrollOffset
        listState.animateScrollToItem(index = animateScrollIndex, scrollOffset = animateScrollOffset)
    }
    onAction(CustInfoAction.CompleteAnimateScroll)
}
