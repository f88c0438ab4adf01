/*
 * Returns true only for DisplaySingleLadyUiState items and false for any other search UI state.
 */
package com.lorralin.feature.srp.domain.reducers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal data object SrpScreenReducerSingleLadyFilterOne : (SearchUiItemState) -> Boolean {
    override fun invoke(state: SearchUiItemState): Boolean {
        // Matches the same state as ProcessResponseDisplaySingleLadyFilter and SingleLadyFilterTwo
        // and Three.
        return when (state) {
            is SearchUiItemState.DisplaySingleLadyUiState -> true
            else -> false
        }
    }
}
