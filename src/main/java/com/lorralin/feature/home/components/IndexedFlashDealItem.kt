/*
 * Draws one flash-deal list entry for an index: a 16-width leading spacer for the first card only,
 * then the card, then a 12.dp trailing gap.
 */
package com.lorralin.feature.home.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorralin.core.entities.common.FlashCardData
import unnamed.ComposeHelpers

internal class IndexedFlashDealItem(
    private val list: List<FlashCardData>,
    private val onDeal: (FlashCardData, Int, String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The list is indexed directly, so an index outside the list throws.
        val item = list[index]
        // leading gap before the first card only
        if (index == 0) {
            ComposeHelpers.spacerWidth(16, Modifier)
        }
        FlashDealCard(item, onDeal)
        // Every card, including the last, gets this trailing gap.
        Spacer(Modifier.width(12.dp))
    }
}
