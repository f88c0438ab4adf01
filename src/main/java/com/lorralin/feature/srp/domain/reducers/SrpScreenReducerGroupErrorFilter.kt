/*
 * Predicate that accepts the group error states GroupsOopsUiState, GroupsFilterOopsUiState and
 * GroupNoInternetUiState, plus LoadingMoreUiItemState, and returns false otherwise.
 */
package com.lorralin.feature.srp.domain.reducers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal data object SrpScreenReducerGroupErrorFilter : (SearchUiItemState) -> Boolean {
    override fun invoke(state: SearchUiItemState): Boolean {
        // InternalServerErrorUiState is not listed, unlike in SrpScreenReducerErrorFilter, so it
        // returns false here.
        return when(state){
            is SearchUiItemState.GroupsOopsUiState -> true
            is SearchUiItemState.GroupsFilterOopsUiState -> true
            is SearchUiItemState.GroupNoInternetUiState -> true
            is SearchUiItemState.LoadingMoreUiItemState -> true
            else -> false
        }
    }
}
