/*
 * Renders a SingleLadyQuotaComponent as a list item. The flag becomes its checked value and the
 * callback becomes its action handler.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lorralin.feature.srp.entities.states.SearchUiItemState

/**
 * ui item container for [SingleLadyQuotaComponent]
 */
class SrpUiList6Item27(
    private val flag: Boolean,
    private val state: SearchUiItemState,
    private val callback: (CommonUiEvents) -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // The state must be DisplaySingleLadyUiState, and any other variant throws
        // ClassCastException at this cast.
        SingleLadyQuotaComponent(
            checked= flag,
            type = (state as SearchUiItemState.DisplaySingleLadyUiState).bookingType,
            onAction= callback
        )
    }
}
