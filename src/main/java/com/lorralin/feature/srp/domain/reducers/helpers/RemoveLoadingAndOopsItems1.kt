/*
 * Predicate that flags transient or failure search items: server error, tuple loading, no
 * internet, oops and loading-more states. Every other item type gives false, and the item's
 * contents are never read.
 */
package com.lorralin.feature.srp.domain.reducers.helpers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal object RemoveLoadingAndOopsItems1: (SearchUiItemState) -> Boolean {
  override fun invoke(it: SearchUiItemState) =
    it is SearchUiItemState.InternalServerErrorUiState || it is SearchUiItemState.TupleUILoadingState || it is SearchUiItemState.NoInternetUiState || it is SearchUiItemState.OopsUiState || it is SearchUiItemState.LoadingMoreUiItemState
}
