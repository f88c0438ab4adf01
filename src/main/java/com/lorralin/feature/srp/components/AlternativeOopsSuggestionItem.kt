/*
 * Renders the alternative-suggestion oops entry of a lazy list by passing the click callback and
 * the suggestion's rails, bus and date to AlternativeOopsComponent.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState

class AlternativeOopsSuggestionItem(private val onClick: ((SrpScreenAction) -> Unit)?, private val state: SearchUiItemState){

    @Composable
    fun invoke(item: LazyItemScope) {
        // A null callback means nothing is drawn for this item.
        if(onClick != null){
            // Precondition: state must be an OopsSuggestionUiState, or this cast throws
            // ClassCastException.
            val suggestionState = state as SearchUiItemState.OopsSuggestionUiState
            AlternativeOopsComponent(onClick = onClick,
                    rails = suggestionState.rails,
                    bus = suggestionState.bus,
                    date = suggestionState.date)
        }
    }
}
