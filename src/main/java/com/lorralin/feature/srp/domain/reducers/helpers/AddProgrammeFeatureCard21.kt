/*
 * Singleton predicate that matches DisplayJourneyUiState search items by type alone and holds no
 * state of its own.
 */
package com.lorralin.feature.srp.domain.reducers.helpers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal object AddProgrammeFeatureCard21: (SearchUiItemState) -> Boolean {
  override fun invoke(it: SearchUiItemState) = it is SearchUiItemState.DisplayJourneyUiState
}
