/*
 * Draws the content, then a row of count dots below the content's bounds, with one dot in red and
 * the rest smaller and light gray. The red dot's position comes from the list state's first
 * visible index and visible item count. It moves across the first half of the dots near the list
 * start, stays on the middle dot through the middle of the list, and moves across the last half
 * near the end.
 */
package com.belvalix.rubi.crystals.extensions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

/*
* TODO::SET FROM PROPERTIES INSTEAD CONSTS
*  */
private class DotSnapperIndicationDrawLambda(
    private val count: Int,
    private val state: LazyListState
) : (androidx.compose.ui.graphics.drawscope.ContentDrawScope) -> Unit {


    /**
     * The red dot's radius in pixels. Dot centers are spaced twice this (40 px), which the
     * hardcoded 40f in startX relies on.
     */
    private val dotSize = 20F
    private val inactiveDotSize = 12F

    override fun invoke(
        drawWithContent: androidx.compose.ui.graphics.drawscope.ContentDrawScope
    ) {

        drawWithContent.drawContent()

        // With count 5 and 20 items in total, startOffset is 2 and endOffset is 18.
        val startOffset = count / 2
        val endOffset = (state.layoutInfo.totalItemsCount - startOffset)

        val listItemSize = state.layoutInfo.visibleItemsInfo.size
        val visibleTheFirstElementIndex = state.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0

        // At the list start, the middle visible item is chosen: 3 visible items gives 1. Otherwise
        // it is half the visible count plus the first index: first index 4 with 3 visible gives 5.
        val selectedIndex = when {
            visibleTheFirstElementIndex == 0 -> {
                (listItemSize - 1) / 2
            }

            else -> {
                val listTrueStartCentred = listItemSize / 2
                listTrueStartCentred + visibleTheFirstElementIndex
            }
        }

        // Indices below startOffset map to their own dot. With 20 items and startOffset 2, index
        // 18 gives 2 + (18 − 17) = 3 and index 19 gives 4. Everything in between maps to dot 2.
        val indexPosition = when {
            selectedIndex < startOffset -> {
                selectedIndex
            }

            selectedIndex !in startOffset..<endOffset -> {
                startOffset + ((selectedIndex - (state.layoutInfo.totalItemsCount - startOffset - 1)))
            }

            // When list is centred return startOffset
            else -> {
                startOffset
            }
        }

        // Centers the row: a width of 400 with count 5 gives 200 − 80 = 120, so the dots sit at
        // 120, 160, …, 280 and the middle one lands at 200.
        val startX = drawWithContent.size.width / 2 - (40f * (count / 2))

        for (itemIndex in 0..<count) {

            // y is height + 40 px, so the dots are drawn below the content's bottom edge.
            val offset = Offset(
                x = startX + (itemIndex * (dotSize * 2)),
                y = (drawWithContent.size.height + dotSize) + (dotSize)
            )
            if (itemIndex == indexPosition) {
                drawWithContent.drawCircle(
                    color = Color.Red,
                    radius = dotSize,
                    center = offset
                )
            } else {
                drawWithContent.drawCircle(
                    color = Color.LightGray,
                    radius = inactiveDotSize,
                    center = offset
                )
            }
        }
    }
}
