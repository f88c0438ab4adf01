/*
 * Renders the inline filter cards row by narrowing the item state to its card list and passing it,
 * with the selection map, applied filters and callback, to InlineFilterCards.
 */
package com.lorralin.feature.srp.country.india.screens

import com.belvalix.rubi.common.gems.filters.FilterData
import com.alrovex.flywheel.Action
import androidx.compose.runtime.Composable
import com.lorralin.feature.srp.country.india.components.InlineFilterCards
import com.lorralin.feature.srp.entities.states.SearchUiItemState

class InlineFilterCardsContent(
    private val state: SearchUiItemState,
    private val ingQueryMap: Map<String, Boolean>?,
    private val appliedFilterModels: List<FilterData>?,
    private val onAction: ((Action) -> Unit)?,
) {
    @Composable
    fun Content() {
        // Callers must pass the SrpInlineFilterCards subtype; any other state makes this cast
        // throw.
        val inlineFilterCards =
            (state as SearchUiItemState.SrpInlineFilterCards).cardList
        InlineFilterCards(
            cardList = inlineFilterCards,
            selectedMap = ingQueryMap,
            filterDataList = appliedFilterModels,
            onAction = onAction
        )
    }
}
