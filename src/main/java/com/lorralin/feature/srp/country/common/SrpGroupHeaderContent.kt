/*
 * Composes a group header from its item and a counter state shared with the caller. The header
 * gets a callback that increments that same state.
 */
package com.lorralin.feature.srp.country.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.lorralin.feature.srp.components.GroupHeaderUiItems
import com.lorralin.feature.srp.entities.states.SearchUiItemState

/** Renders a group header item with the shared counter. */
internal class SrpGroupHeaderContent(
    private val counter: MutableState<Int>,
    private val item: SearchUiItemState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The cast throws during composition unless the item is a GroupHeaderItemState.
        val headerState = item as SearchUiItemState.GroupHeaderItemState
        // Reading counter.value here makes the header recompose when the count changes. remember,
        // keyed on counter, keeps one SrpCounterIncrement per state object across recompositions.
        GroupHeaderUiItems(
            counter.value,
            headerState.headerImage,
            params = headerState.params,
            updateCount = remember(counter) { SrpCounterIncrement(counter) }
        )
    }
}
