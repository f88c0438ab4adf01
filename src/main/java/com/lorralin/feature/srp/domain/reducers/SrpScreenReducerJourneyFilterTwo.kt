/*
 * Returns true only for DisplayJourneyUiState items and false for any other search UI state.
 */
package com.lorralin.feature.srp.domain.reducers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal data object SrpScreenReducerJourneyFilterTwo : (SearchUiItemState) -> Boolean {
    override fun invoke(state: SearchUiItemState): Boolean {
        // It accepts exactly the same single state as SrpScreenReducerJourneyFilterOne.
        return when(state){
            is SearchUiItemState.DisplayJourneyUiState -> true
            else -> false
        }
    }
}
