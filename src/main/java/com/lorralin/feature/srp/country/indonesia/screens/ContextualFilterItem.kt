package com.lorralin.feature.srp.country.indonesia.screens

import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.filters.FilterData
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.lorralin.feature.srp.components.ContextualFilterComponent
import com.lorralin.feature.srp.entities.states.SearchUiItemState

/**
 * Sticky header holding the contextual filters.
 */
internal class ContextualFilterItem
    (private val onFilterClick: ((Action) -> Unit)?,
     private val filters: List<FilterData>,
     private val state: SearchUiItemState,
     private val onFilterChange: (InlineFilterAction) -> Unit,
     private val label: String?) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // The fixed test tag lets UI tests locate this row.
        val modifier =
            Modifier.testTag("SrpContxlFilterUiId")
        // Only the filter count comes from state. The cast requires ContextualFilterItemState and
        // throws for any other subtype.
        val count = (state as SearchUiItemState.ContextualFilterItemState).filterCount
        ContextualFilterComponent(
            modifier,
            onFilterClick,
            filters,
            count,
            onFilterChange,
            label
        )
    }
}
