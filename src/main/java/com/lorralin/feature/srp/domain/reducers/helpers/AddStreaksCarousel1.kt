/*
 * Stateless predicate that matches ProgrammeFeatureUiItemLoadingState items only and ignores their
 * contents entirely.
 */
package com.lorralin.feature.srp.domain.reducers.helpers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal object AddStreaksCarousel1: (SearchUiItemState) -> Boolean {
  override fun invoke(it: SearchUiItemState) = it is SearchUiItemState.ProgrammeFeatureUiItemLoadingState
}
