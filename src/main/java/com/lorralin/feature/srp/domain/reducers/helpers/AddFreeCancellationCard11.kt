/*
 * Stateless predicate that checks only the item's type and is true for
 * ProgrammeFeatureUiItemLoadingState alone.
 */
package com.lorralin.feature.srp.domain.reducers.helpers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal object AddFreeCancellationCard11: (SearchUiItemState) -> Boolean {
  override fun invoke(it: SearchUiItemState) = it is SearchUiItemState.ProgrammeFeatureUiItemLoadingState
}
