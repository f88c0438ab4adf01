/*
 * Draws a group header row inside an SRPListItem of the given color. It shows a counter kept in a
 * shared MutableState and lets the header increment it.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.entities.states.SearchUiItemState

class GroupHeaderListItem(
    val color: RColor,
    val counter: MutableState<Int>,
    val itemState: SearchUiItemState,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        SRPListItem(color = color) {
            // itemState must be a GroupHeaderItemState, or the casts throw. The increment lambda
            // is remembered per counter instance, so recompositions reuse it, and each call adds
            // one to counter.value, for example 3 becomes 4.
            GroupHeaderUiItems(
                counter.value,
                (itemState as SearchUiItemState.GroupHeaderItemState).headerImage,
                params = (itemState as SearchUiItemState.GroupHeaderItemState).params,
                updateCount = remember(counter) { { counter.value = counter.value + 1 } },
            )
        }
    }
}
