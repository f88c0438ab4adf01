/*
 * Singleton predicate that returns true only for DisplayJourneyUiState search items and never
 * reads their contents.
 */
package com.lorralin.feature.srp.domain.reducers.helpers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal object AddOiIntermediateCards21: (SearchUiItemState) -> Boolean {
  override fun invoke(it: SearchUiItemState) = it is SearchUiItemState.DisplayJourneyUiState
}
