/*
 * Lays out a full-width white row, vertically centred, with an optional leading slot, a weighted
 * content slot and an optional trailing slot.
 */
package com.belvalix.rubi.crystals.search.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun RBasicSearchWidget(
    modifier: Modifier = Modifier,
    leading: @Composable() (() -> Unit)? = null,
    trailing: @Composable() (() -> Unit)? = null,
    content: @Composable() () -> Unit
) {
    // Height is fixed at minHeight, so taller slot content does not grow the row.
    Row(modifier = modifier
        .fillMaxWidth()
        .height(minHeight)
        .background(RColor.FULLWHITE.color),
        verticalAlignment = Alignment.CenterVertically) {
        // Because invoke returns Unit, the 16dp Spacer is used only when leading is null, and a
        // supplied slot gets no extra gap.
        leading?.invoke() ?: Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives content all the width left after both side slots.
        Box(modifier = Modifier.weight(1f)) {
            content.invoke()
        }
        // Mirrors the leading fallback on the right edge.
        trailing?.invoke() ?: Spacer(modifier = Modifier.width(16.dp))
    }
}
