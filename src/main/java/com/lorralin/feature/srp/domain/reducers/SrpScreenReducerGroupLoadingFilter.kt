/*
 * Predicate that accepts GroupTupleUILoadingState, GroupNoInternetUiState, GroupsOopsUiState and
 * LoadingMoreUiItemState, and returns false for any other item.
 */
package com.lorralin.feature.srp.domain.reducers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal data object SrpScreenReducerGroupLoadingFilter : (SearchUiItemState) -> Boolean {
    override fun invoke(state: SearchUiItemState): Boolean {
        // GroupsFilterOopsUiState is absent here, though the group error filter accepts it, so it
        // returns false.
        return when(state){
            is SearchUiItemState.GroupTupleUILoadingState -> true
            is SearchUiItemState.GroupNoInternetUiState -> true
            is SearchUiItemState.GroupsOopsUiState -> true
            is SearchUiItemState.LoadingMoreUiItemState -> true
            else -> false
        }
    }
}
