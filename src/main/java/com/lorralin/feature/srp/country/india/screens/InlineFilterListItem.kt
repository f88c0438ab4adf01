/*
 * Wraps the inline filter cards row as a lazy list entry, drawing the shared SRP list item in the
 * given colour and composing InlineFilterCardsContent inside it.
 */
package com.lorralin.feature.srp.country.india.screens

import com.belvalix.rubi.common.gems.filters.FilterData
import com.alrovex.flywheel.Action
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.country.common.SRPListItem
import com.lorralin.feature.srp.entities.states.SearchUiItemState

class InlineFilterListItem(
    private val color: RColor,
    private val state: SearchUiItemState,
    private val ingQueryMap: Map<String, Boolean>?,
    private val appliedFilterModels: List<FilterData>?,
    private val onAction: ((Action) -> Unit)?,
) {
    @Composable
    fun LazyItemScope.Content() {
        SRPListItem(backgroundColor = color) {
            // The arguments go through in constructor order, so the state must be the filter-cards
            // subtype that InlineFilterCardsContent casts to.
            InlineFilterCardsContent(
                state, ingQueryMap, appliedFilterModels, onAction
            ).Content()
        }
    }
}
