/*
 * Returns true only for ContextualFilterLoadingItemState items, the same type check that
 * AddFilterIfNotAdded1 performs.
 */
package com.lorralin.feature.srp.domain.reducers.helpers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal object AddFilterIfNotAdded2: (SearchUiItemState) -> Boolean {
  override fun invoke(it: SearchUiItemState) = it is SearchUiItemState.ContextualFilterLoadingItemState
}
