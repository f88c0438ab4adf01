/*
 * Singleton predicate that matches only ProgrammeFeatureUiItemLoadingState items by a type check,
 * without reading any fields.
 */
package com.lorralin.feature.srp.domain.reducers.helpers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal object AddSrpInlineFilterCards1: (SearchUiItemState) -> Boolean {
  override fun invoke(it: SearchUiItemState) = it is SearchUiItemState.ProgrammeFeatureUiItemLoadingState
}
