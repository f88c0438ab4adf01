/*
 * Shows a find-more row only when a callback is supplied; with a null callback nothing is drawn.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lorralin.feature.srp.entities.states.SearchUiItemState

class SrpUiListItem21(private val function: ((Boolean) -> Unit)?, private val state: SearchUiItemState) {
    @Composable
    operator fun invoke(lazyItem: LazyItemScope)
    {
        function?.let {
            MoreResultOopsComponent(
                onClick = it,
                showModifyFilters = (state as SearchUiItemState.FindMoreUiState).showModifyFilters
            )
        }
    }
}
