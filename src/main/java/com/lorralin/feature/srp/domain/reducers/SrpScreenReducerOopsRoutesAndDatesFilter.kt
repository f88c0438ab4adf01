/*
 * Returns true only when the item is an OopsRoutesAndDatesSuggestionUiState, and false for every
 * other SearchUiItemState.
 */
package com.lorralin.feature.srp.domain.reducers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

/**
 * Stateless singleton, so one shared instance serves every call.
 */
internal data object SrpScreenReducerOopsRoutesAndDatesFilter : (SearchUiItemState) -> Boolean {
    override fun invoke(state: SearchUiItemState): Boolean {
        return when(state){
            is SearchUiItemState.OopsRoutesAndDatesSuggestionUiState -> true
            else -> false
        }
    }
}
