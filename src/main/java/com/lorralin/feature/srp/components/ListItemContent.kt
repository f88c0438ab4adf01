/*
 * Shows a loading placeholder row inside an SRPListItem of the given color, with shimmer filter
 * chips, a shimmer group header and a shimmer list stacked in that order.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor

class ListItemContent(val color: RColor) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        SRPListItem(color = color) {
            ShimmerFilterChips()
            // Fixed 20 dp spacers separate the three shimmer blocks.
            Spacer(modifier = Modifier.height(20.dp))
            ShimmerListItemGroupHeader()
            Spacer(modifier = Modifier.height(20.dp))
            ShimmerList()
        }
    }
}
