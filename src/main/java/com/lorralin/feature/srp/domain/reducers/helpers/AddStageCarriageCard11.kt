/*
 * Singleton predicate that tests whether a search item is a ProgrammeFeatureUiItemLoadingState and
 * holds no state.
 */
package com.lorralin.feature.srp.domain.reducers.helpers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal object AddStageCarriageCard11 : (SearchUiItemState) -> Boolean {
  override fun invoke(it: SearchUiItemState) = it is SearchUiItemState.ProgrammeFeatureUiItemLoadingState
}
