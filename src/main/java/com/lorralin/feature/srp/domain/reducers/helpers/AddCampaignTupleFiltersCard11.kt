/*
 * Singleton predicate that holds no state and returns true only for
 * ProgrammeFeatureUiItemLoadingState search items.
 */
package com.lorralin.feature.srp.domain.reducers.helpers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal object AddCampaignTupleFiltersCard11: (SearchUiItemState) -> Boolean {
  override fun invoke(it: SearchUiItemState) = it is SearchUiItemState.ProgrammeFeatureUiItemLoadingState
}
