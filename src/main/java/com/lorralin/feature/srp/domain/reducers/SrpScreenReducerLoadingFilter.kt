/*
 * Predicate accepting TupleUILoadingState, LoadingMoreUiItemState and
 * ProgrammeFeatureUiItemLoadingState; any other search UI item gives false.
 */
package com.lorralin.feature.srp.domain.reducers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal data object SrpScreenReducerLoadingFilter : (SearchUiItemState) -> Boolean {
    override fun invoke(state: SearchUiItemState): Boolean {
        // Both error filters also accept LoadingMoreUiItemState, so an item in that state matches
        // all three predicates.
        return when(state){
            is SearchUiItemState.TupleUILoadingState -> true
            is SearchUiItemState.LoadingMoreUiItemState -> true
            is SearchUiItemState.ProgrammeFeatureUiItemLoadingState -> true
            else -> false
        }
    }
}
