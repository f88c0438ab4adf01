/*
 * Draws the content first, then paints a horizontal scrollbar just below it. The bar is a track
 * spanning the middle third of the width, with a thumb whose length and position come from the
 * LazyListState's counts of total and visible items. It is read again on each draw, so the thumb
 * follows scrolling.
 */
package com.belvalix.rubi.crystals

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color

internal fun Modifier.simpleHorizontalScrollbar(
    state: LazyListState,
    thickness: Float = 22f,
    trackColor: Color = Color.LightGray,
    thumbColor: Color = Color.DarkGray
) = drawWithContent {
    drawContent()

    // The track starts at x = barWidth and is barWidth long, so it covers the middle third.
    val barWidth = size.width / 3

    val firstVisibleElementIndex = state.layoutInfo.visibleItemsInfo.firstOrNull()?.index

    // Draw the scrollbar once the list has a visible item
    if (firstVisibleElementIndex != null) {
        // Count of items not currently visible; when every item fits this is zero, and the thumb
        // fills the whole track.
        val stateWith = (state.layoutInfo.totalItemsCount - state.layoutInfo.visibleItemsInfo.size).toFloat()

        // With barWidth 300, 10 items and 4 visible, stateWith is 6 and the thumb is 50 long. A
        // first index of 3 gives an offset of (300−50)·3/6 = 125. At index 6 the offset is 250, so
        // the thumb ends at the track's end.
        val elementHeight = if (stateWith > 0f) barWidth / stateWith else barWidth
        val scrollbarOffsetX = if (stateWith > 0f) (barWidth - elementHeight) * firstVisibleElementIndex / stateWith else 0f

        // y is size.height + 20f, so the bar sits below the bounds of the drawn content.
        drawRoundRect(
            color = trackColor,
            topLeft = Offset(
                barWidth,
                size.height + 20f
            ),
            size = Size(
                barWidth,
                thickness
            ),
            cornerRadius = CornerRadius(16f)
        )

        drawRoundRect(
            color = thumbColor,
            topLeft = Offset(
                barWidth + scrollbarOffsetX,
                size.height + 20f
            ),
            size = Size(
                elementHeight,
                thickness
            ),
            cornerRadius = CornerRadius(16f)
        )
    }
}
