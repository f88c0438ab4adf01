/*
 * Singleton predicate that holds no state and returns true only for
 * ContextualFilterLoadingItemState search items.
 */
package com.lorralin.feature.srp.domain.reducers.helpers

import com.lorralin.feature.srp.entities.states.SearchUiItemState

internal object AddFilterIfNotAdded1: (SearchUiItemState) -> Boolean {
  override fun invoke(it: SearchUiItemState) = it is SearchUiItemState.ContextualFilterLoadingItemState
}
