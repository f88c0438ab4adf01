/*
 * Turns the scroll position of a lazy list or pager into the index of the highlighted dot in an
 * indicator with count dots, and animates each dot's colour and size between selected and
 * unselected values. Both index functions handle three ranges of positions: an early run maps
 * one-to-one, a middle band stays on the centre dot, and a late run is mapped onto the remaining
 * dots.
 */
package com.belvalix.rubi.crystals.indicator

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Returns a State that tweens toward the selected or unselected colour whenever selected changes.
 */
@Composable
fun animateColorForSnapper(
    selected: Boolean,
    selectedColor: Color = RColor.PRIMARY.getColor(),
    unselectedColor: Color = RColor.DIVIDER.getColor(),
    durationMillis: Int = 500,
) = animateColorAsState(
    targetValue = if (selected) selectedColor else unselectedColor,
    animationSpec = tween(durationMillis = durationMillis)
)

@Composable
fun animateDpAsStateForSnapper(
    selected: Boolean,
    unselectedSize: Dp = 6.dp,
    selectedSize: Dp = 40.dp,
    durationMillis: Int = 500,
) = animateDpAsState(
    targetValue = if (selected) selectedSize else unselectedSize,
    animationSpec = tween(durationMillis = durationMillis)
)

@Composable
fun currentIndicator(
    count: Int,
    state: LazyListState
): Int {
    val layoutInfo = remember {
        derivedStateOf { state.layoutInfo }
    }
    val mid = count.div(2)
    val end = layoutInfo.value.totalItemsCount.minus(mid)
    val currentMid = layoutInfo.value.visibleItemsInfo.size / 2
    // If no items are visible, the index falls back to 1.
    val currentItemIndex = layoutInfo.value.visibleItemsInfo.firstOrNull()?.index ?: 1

    // While item 0 is visible, the centre is the middle of the visible items counted from the
    // start. Otherwise it is the first visible index plus half the visible count.
    val currentItemFinal = if (currentItemIndex == 0) {
        (layoutInfo.value.visibleItemsInfo.size - 1) / 2
    } else {
        currentItemIndex + currentMid
    }
    // Maps the centred item onto one of the [count] indicator positions
    return when {
        currentItemFinal < mid -> {
            currentItemFinal
        }
        currentItemFinal in mid until end -> {
            mid
        }
        else -> {
            // For count 5 and 20 items, mid is 2 and end is 18, so item 19 gives 19 - 18 + 2 + 1 =
            // 4, the last dot.
            val selectedValue =
                currentItemFinal - (layoutInfo.value.totalItemsCount - mid) + mid + (if (count % 2 == 0) 0 else 1)
            selectedValue
        }
    }
}
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun pageCurrentIndicator(
    count: Int,
    state: PagerState
): Int {
    val mid = count.div(2)
    val end = state.pageCount - mid
    val currentItemFinal = state.currentPage


    return when {
        currentItemFinal < mid -> {
            currentItemFinal
        }
        currentItemFinal in mid until end -> {
            mid
        }
        else -> {
            // Same mapping on the current page: count 5 with 10 pages gives end 8, so page 9 maps
            // to 9 - 8 + 2 + 1 = 4.
            val selectedValue =
                currentItemFinal - (state.pageCount - mid) + mid + (if (count % 2 == 0) 0 else 1)
            selectedValue
        }
    }
}
