/*
 * Renders a stage carriage card in the search list from its item state.
 */
package com.lorralin.feature.srp.country.india.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lorralin.feature.srp.components.StageCarriageCardComponent
import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal class StageCarriageItem(val state: SearchUiItemState) {
    /**
     * Throws ClassCastException unless state is a StageCarriageCardUIState; the scope is ignored.
     */
    @Composable
    fun invoke(it: LazyItemScope) {
        StageCarriageCardComponent(state as SearchUiItemState.StageCarriageCardUIState)
    }
}
