package com.lorralin.feature.srp.country.india.screens

import androidx.compose.runtime.Composable
import com.lorralin.feature.srp.country.india.components.InlineFilterCards
import com.lorralin.feature.srp.entities.states.SearchUiItemState

class InlineFilterCardsContent(
    private val state: SearchUiItemState,
    private val ingQueryMap: Map<String, Pair<Int, Int?>>?,
    private val appliedFilterModels: List<FilterModel>,
    private val onAction: (Any?) -> Unit,
) {
    @Composable
    fun Content() {
        // Throws ClassCastException unless state is SrpInlineFilterCards. The query map and the
        // applied filters pass through unchanged.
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
