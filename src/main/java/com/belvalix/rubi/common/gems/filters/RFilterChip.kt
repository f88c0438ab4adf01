/*
 * Draws a filter chip that narrows as a lazy list scrolls. The scroll position from the state
 * lambda becomes a fraction that scales filterItemWidth, the result is animated with a 44 dp
 * floor, and once the floor is reached a fade strip is drawn to the chip's right. The same lambda
 * and width also go to RChipCollapsing.
 */
package com.belvalix.rubi.common.gems.filters

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import com.belvalix.rubi.crystals.chips.RChipCollapsing
import com.belvalix.rubi.ions.ui.theme.color.RColor
import kotlin.math.min

/**
 * Width constant; RFilterChip itself takes its width from filterItemWidth instead.
 */
val FILTER_CHIP_WIDTH = 90.dp
val FILTER_CHIP_MIN_SIZE = 44.dp

@Composable
fun RFilterChip(
    text: String,
    badgeCount: Int? = null,
    onClick: () -> Unit,
    filterItemWidth: Dp,
    state: () -> LazyListState,
    leadingIcon: (@Composable () -> Unit)? = null,
) {
    val scrollState = state()
    // Every 300 px scrolled within the first item lowers the fraction by 1, and each further
    // first-visible index lowers it by 1 more. For example, index 0 at offset 150 gives 0.5, so a
    // 90 dp width targets 45 dp. Index 1 at offset 0 gives 0, which falls to the floor.
    val offsetFraction = 1.0f - (scrollState.firstVisibleItemScrollOffset.toFloat() / 300f + scrollState.firstVisibleItemIndex.toFloat())
    val alphaFactor = min(1.0f, offsetFraction)
    val animatedWidth by animateDpAsState(
        targetValue = max(44.dp, filterItemWidth * alphaFactor)
    )
    // Compares with the same 44 dp floor, so the strip shows only when the chip is fully
    // collapsed.
    val showGradient = animatedWidth <= 44.dp
    val background = RColor.FULLWHITE

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        RChipCollapsing(
            modifier = Modifier
                .background(color = background.getColor())
                .defaultMinSize(minWidth = FILTER_CHIP_MIN_SIZE)
                .padding(start = 16.dp, end = 4.dp),
            text = text,
            leadingContent = leadingIcon,
            onClick = onClick,
            state = state,
            expandedWidth = filterItemWidth,
            badgeCount = badgeCount,
        )
        if (showGradient) {
            // The gradient fades from the chip's white background to transparent over 16 dp,
            // across the 48 dp row height.
            Spacer(
                modifier = Modifier
                    .width(16.dp)
                    .height(48.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                background.getColor(),
                                RColor.TRANSPARENT.getColor(),
                                RColor.TRANSPARENT.getColor(),
                            )
                        )
                    ),
            )
        }
    }
}
