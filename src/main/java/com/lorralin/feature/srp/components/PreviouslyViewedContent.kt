/*
 * Returns composable content for a previously viewed entry and forwards the position and both
 * callbacks to PreviouslyViewedContainer.
 */
package com.lorralin.feature.srp.components

import androidx.compose.runtime.Composable
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState

/**
 * state must be a PreviouslyViewedItemState, or the cast throws ClassCastException when the
 * content composes.
 */
internal fun PreviouslyViewedContent(
    position: Int,
    onAction: (String, Int) -> Unit,
    onSelect: (SrpNavigateAction) -> Unit,
    state: SearchUiItemState
): @Composable () -> Unit = {
    val state = state as SearchUiItemState.PreviouslyViewedItemState
    PreviouslyViewedContainer(position, onAction, onSelect, state)
}
