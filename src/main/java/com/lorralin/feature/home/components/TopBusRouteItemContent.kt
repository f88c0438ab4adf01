/*
 * Lazy-row item that shows the card at the given index as a TopBusRouteCard, with a 16-wide spacer
 * before the first item only and a 12dp gap after every item.
 */
package com.lorralin.feature.home.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorralin.core.entities.common.TopBusCardData
import unnamed.ComposeHelpers

@Composable
fun LazyItemScope.TopBusRouteItemContent(
    items: List<TopBusCardData>,
    onCardClick: Function3<TopBusCardData, Int, Int, Unit>,
    index: Int,
) {
    // index must be within items, otherwise the lookup throws.
    val card = items[index]
    // Leading gap before the first card.
    if (index == 0) {
        ComposeHelpers.spacerWidth(16, Modifier, currentComposer, 6)
    }
    // onCardClick is passed on unchanged, so this item adds no click handling of its own.
    TopBusRouteCard(data = card, onCardClick = onCardClick)
    Spacer(Modifier.width(12.dp))
}
