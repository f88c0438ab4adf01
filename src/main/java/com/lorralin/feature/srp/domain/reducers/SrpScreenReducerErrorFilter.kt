/*
 * Predicate over search UI items that accepts the four error-style states plus
 * LoadingMoreUiItemState, and rejects everything else through the else branch.
 */
package com.lorralin.feature.srp.domain.reducers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal data object SrpScreenReducerErrorFilter : (SearchUiItemState) -> Boolean {
    override fun invoke(state: SearchUiItemState): Boolean {
        // Any SearchUiItemState variant not listed here falls to else and returns false until it
        // is added.
        return when(state){
            is SearchUiItemState.OopsUiState -> true
            is SearchUiItemState.InternalServerErrorUiState -> true
            is SearchUiItemState.FilterOopsUiState -> true
            is SearchUiItemState.NoInternetUiState -> true
            is SearchUiItemState.LoadingMoreUiItemState -> true
            else -> false
        }
    }
}
