/*
 * Stateless predicate that is true only when the given search item is a
 * ProgrammeFeatureUiItemLoadingState.
 */
package com.lorralin.feature.srp.domain.reducers.helpers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal object AddProgrammeFeatureCard22: (SearchUiItemState) -> Boolean {
  override fun invoke(it: SearchUiItemState) =  it is SearchUiItemState.ProgrammeFeatureUiItemLoadingState
}
