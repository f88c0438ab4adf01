/*
 * Stateless predicate that returns true for ProgrammeFeatureUiItemLoadingState search items and
 * false for every other item type.
 */
package com.lorralin.feature.srp.domain.reducers.helpers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal object AddSrpOfferCard1: (SearchUiItemState) -> Boolean {
  override fun invoke(it: SearchUiItemState) = it is SearchUiItemState.ProgrammeFeatureUiItemLoadingState
}
