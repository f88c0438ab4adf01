/*
 * Renders the exact-match oops state for one lazy list row, using the source and destination held
 * in its state.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lorralin.feature.srp.entities.states.SearchUiItemState

class ExactMatchOopsListItem(
    val state: SearchUiItemState,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // state must be a DisplayExactMatchOopsUiState, or these casts throw.
        ShowOOpsStateForExactMatch(
            (state as SearchUiItemState.DisplayExactMatchOopsUiState).source,
            (state as SearchUiItemState.DisplayExactMatchOopsUiState).destination,
        )
    }
}
