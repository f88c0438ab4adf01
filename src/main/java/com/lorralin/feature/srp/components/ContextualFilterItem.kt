/*
 * Draws the contextual filter bar for a lazy list entry, handing the filter and clear callbacks,
 * the filter list and the title to ContextualFilterComponent.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lorralin.feature.srp.entities.states.SearchUiItemState

class ContextualFilterItem(private val onFilter: (SearchScreenActions)->Unit,
                           private val filters: List<ContextualFilter>,
                           private val state: SearchUiItemState,
                           private val onClear: (SearchScreenActions)->Unit,
                           private val title: String){

    @Composable
    fun invoke(stickyHeader: LazyItemScope) {
        // The badge count is read by casting state to ContextualFilterItemState, and any other
        // state subtype makes the cast throw. The stickyHeader scope argument is not used.
        ContextualFilterComponent(Modifier,onAction =onFilter,bottomFilters = filters, count = (state as SearchUiItemState.ContextualFilterItemState).filterCount, clearAction = onClear, title = title)
    }
}
