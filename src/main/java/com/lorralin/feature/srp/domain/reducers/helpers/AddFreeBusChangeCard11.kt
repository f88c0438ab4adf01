/*
 * Singleton predicate that matches a search item only when it is a
 * ProgrammeFeatureUiItemLoadingState and nothing else.
 */
package com.lorralin.feature.srp.domain.reducers.helpers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal object AddFreeBusChangeCard11: (SearchUiItemState) -> Boolean {
  override fun invoke(it: SearchUiItemState) = it is SearchUiItemState.ProgrammeFeatureUiItemLoadingState
}
