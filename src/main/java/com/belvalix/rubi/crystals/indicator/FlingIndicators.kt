/*
 * Draws a row of page dots for a lazy list or a pager, where the current dot animates into a wider
 * bar and changes color. Each public composable caps the dot count at count, gets the current
 * index from currentIndicator or pageCurrentIndicator, and passes each dot to TabIndicatorView.
 * TabIndicatorView animates size and color and hands them to SelectedItem, which paints a rounded
 * rectangle on a Canvas.
 */
package com.belvalix.rubi.crystals.indicator

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor

val INDICATOR_SIZE_30 = 30.dp
val INDICATOR_SIZE_10 = 10.dp

/**
 * Indicator for LazyListState
 */
@Composable
fun TabSnapIndicator(
    modifier: Modifier = Modifier,
    state: LazyListState,
    count: Int = 5,
    activeColor: Color = RColor.PRIMARY.getColor(),
    inactiveColor: Color = RColor.DIVIDER.getColor(),
    width: Dp = INDICATOR_SIZE_30,
    height: Dp = INDICATOR_SIZE_10,
    durationMillis: Int = 300,
) {
    // Wrapping layoutInfo in derivedStateOf inside remember lets this composable observe it as
    // state, reusing the same derived object across recompositions.
    val layoutInfo by remember { derivedStateOf { state.layoutInfo } }
    // Only a count of exactly one hides the indicator; an empty list gives totalCount 0, so repeat
    // draws nothing.
    if (layoutInfo.totalItemsCount == 1) return
    // For example, count 5 with 12 items draws 5 dots, and 3 items draws 3 dots.
    val totalCount = minOf(count, layoutInfo.totalItemsCount)
    val currentIndex = currentIndicator(totalCount, state)
    SnapBaseIndicator(modifier) {
        repeat(totalCount) { index ->
            TabIndicatorView(
                selected = index == currentIndex,
                activeColor = activeColor,
                inactiveColor = inactiveColor,
                width = width,
                height = height,
                radius = getDefaultRadius(height, index, currentIndex),
                durationMillis = durationMillis
            )
        }
    }
}

/**
 * Indicator For PagerState
 */
@Composable
fun TabSnapPagerIndicator(
    modifier: Modifier = Modifier,
    state: PagerState,
    count: Int = 5,
    activeColor: Color = RColor.PRIMARY.getColor(),
    inactiveColor: Color = RColor.DIVIDER.getColor(),
    width: Dp = INDICATOR_SIZE_30,
    height: Dp = INDICATOR_SIZE_10,
    durationMillis: Int = 300,
) {
    // Same rule as the list version: a single page hides the dots, and zero pages draws none.
    if (state.pageCount == 1) return
    val totalCount = minOf(count, state.pageCount)
    val currentIndex = pageCurrentIndicator(totalCount, state)
    SnapBaseIndicator(modifier) {
        repeat(totalCount) { index ->
            TabIndicatorView(
                selected = index == currentIndex,
                activeColor = activeColor,
                inactiveColor = inactiveColor,
                width = width,
                height = height,
                radius = getDefaultRadius(height, index, currentIndex),
                durationMillis = durationMillis
            )
        }
    }
}

@Composable
private fun SelectedItem(
    width: Dp,
    height: Dp,
    color: Color,
    radius: Dp,
    modifier: Modifier = Modifier,
) {
    // The draw lambda is remembered on all four inputs, so it is rebuilt only when one of them
    // changes.
    Canvas(modifier = modifier, onDraw = remember(color, width, height, radius) {
        {
            drawRoundRect(
                color = color,
                cornerRadius = CornerRadius(radius.toPx()),
                size = Size(width.toPx(), height.toPx())
            )
        }
    })
}

@Composable
private fun TabIndicatorView(
    selected: Boolean,
    activeColor: Color,
    inactiveColor: Color,
    radius: Dp,
    width: Dp,
    durationMillis: Int,
    height: Dp,
    modifier: Modifier = Modifier,
) {
    val color = animateColorForSnapper(
        selected = selected,
        selectedColor = activeColor,
        unselectedColor = inactiveColor,
        durationMillis = durationMillis
    )
    // An unselected dot is radius by radius, so with corner radius equal to its side it draws as a
    // round dot; when selected it grows to width by height, e.g. 10dp by 10dp becoming 30dp by
    // 10dp.
    val indicatorWidth = animateDpAsStateForSnapper(
        selected = selected,
        unselectedSize = radius,
        selectedSize = width,
        durationMillis = durationMillis
    )
    val indicatorHeight = animateDpAsStateForSnapper(
        selected = selected,
        unselectedSize = radius,
        selectedSize = height,
        durationMillis = durationMillis
    )
    // The width and height modifiers size the Canvas to the animated values, so neighbouring dots
    // shift as the bar grows, and the padding keeps a 2dp gap on each side.
    SelectedItem(
        width = indicatorWidth.value,
        height = indicatorHeight.value,
        color = color.value,
        radius = radius,
        modifier = modifier
            .padding(start = 2.dp, end = 2.dp)
            .width(indicatorWidth.value)
            .height(indicatorHeight.value)
    )
}

@Composable
private fun TabSnapIndicatorPreview() {
    // With a new, empty LazyListState the item count is 0, so this renders no dots.
    TabSnapIndicator(
        state = rememberLazyListState()
    )
}

/**
 * Callers pass the indicator height as defaultRadius. Dots more than one position from the current
 * index shrink to two thirds of it; with currentIndex 2 and height 10dp, indices 1 to 3 get 10dp
 * and indices 0 and 4 get about 6.67dp.
 */
fun getDefaultRadius(defaultRadius: Dp, index: Int, currentIndex: Int): Dp {
    return if (index !in (currentIndex - 1)..(currentIndex + 1))
        defaultRadius * 2 / 3 //66%
    else
        defaultRadius
}
