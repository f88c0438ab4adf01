/*
 * Draws the previously viewed carousel row by passing every argument straight to
 * PreviouslyViewedContainer.
 */
package com.lorralin.feature.srp.country.common

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.feature.srp.components.PreviouslyViewedContainer
import com.lorralin.feature.srp.entities.states.SearchUiItemState

/** The previously viewed carousel row of the common SRP list. */
@Composable
internal fun PreviouslyViewedItemContent(
    index: Int,
    click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
    dispatch: ((Action) -> Unit)?,
    item: SearchUiItemState.PreviouslyViewedItemState,
    animatedTuples: Set<Int>
) {
    // toMutableSet hands the container a new mutable copy of the animated routes, so anything the
    // container adds stays out of the caller's read-only set.
    PreviouslyViewedContainer(index, click, dispatch, item, animatedTuples.toMutableSet())
}
