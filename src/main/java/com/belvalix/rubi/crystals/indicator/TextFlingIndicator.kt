/*
 * Draws a row of animated pill indicators for a LazyList or a Pager, with at most count pills, and
 * only the selected pill shows a position label. Both public overloads work out the pill count and
 * the current index, then emit one TextSnapView per pill inside SnapBaseIndicator. TextSnapView
 * animates color, width and height from the selected flag and passes the results to TextSnapItem,
 * which clips, fills and labels the box.
 */
package com.belvalix.rubi.crystals.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import kotlin.math.min

/**
 * LazyList 스냅용 TextSnapIndicator
 */
@Composable
fun TextSnapIndicator(
    modifier: Modifier = Modifier,
    /** LazyList state */
    state: LazyListState,
    /** 카운트 */
    count: Int = 5,
    /** 활성화 색 */
    activeColor: Color = RColor.PRIMARY.color,
    /** 비 활성화 색 */
    inactiveColor: Color = RColor.DIVIDER.color,
    /** 활성화 상태일 때 사이즈 */
    selectedSize: Dp = 10.dp,
    /** 비 활성화 상태일 때 사이즈 */
    unselectedSize: Dp = 40.dp,
    durationMillis: Int = 300,
) {
    // layoutInfo is read through a remembered derivedStateOf, so it is observed as Compose state;
    // totalItemsCount below comes from it.
    val layoutInfo by remember { derivedStateOf { state.layoutInfo } }
    // A single item draws nothing. Zero items get past this check with visibleCount 0, so the loop
    // below emits no pills.
    if (layoutInfo.totalItemsCount == 1) return
    // Caps the number of pills at count: 12 items with the default count 5 give 5 pills.
    val visibleCount = min(count, layoutInfo.totalItemsCount)
    val currentIndex = currentIndicator(visibleCount, state)

    // Every pill gets the same label, built from currentIndex and visibleCount: index 2 with 5
    // pills gives "3/5". Only the selected pill displays it.
    SnapBaseIndicator(modifier) {
        (0 until visibleCount).forEach {
            val selected = it == currentIndex
            TextSnapView(
                selected,
                activeColor,
                inactiveColor,
                selectedSize,
                unselectedSize,
                label = "${currentIndex + 1}/${visibleCount}",
                durationMillis = durationMillis
            )
        }
    }
}

/**
 * Pager 스냅용 TextSnapIndicator
 */
@Composable
fun TextSnapIndicator(
    modifier: Modifier = Modifier,
    /** Pager state */
    state: PagerState,
    /** 카운트 */
    count: Int = 5,
    /** 활성화 색 */
    activeColor: Color = RColor.PRIMARY.color,
    /** 비 활성화 색 */
    inactiveColor: Color = RColor.DIVIDER.color,
    /** 활성화 상태일 때 사이즈 */
    selectedSize: Dp = 10.dp,
    /** 비 활성화 상태일 때 사이즈 */
    unselectedSize: Dp = 40.dp,
    durationMillis: Int = 300,
) {
    // Same early exit as the LazyList overload, but it reads pageCount directly.
    if (state.pageCount == 1) return
    val visibleCount = min(count, state.pageCount)
    // The index comes from pageCurrentIndicator with the capped count, so the label's denominator
    // is visibleCount, not pageCount.
    val currentIndex = pageCurrentIndicator(visibleCount, state)

    SnapBaseIndicator(modifier) {
        (0 until visibleCount).forEach {
            val selected = it == currentIndex
            TextSnapView(
                selected,
                activeColor,
                inactiveColor,
                selectedSize,
                unselectedSize,
                label = "${currentIndex + 1}/${visibleCount}",
                durationMillis = durationMillis
            )
        }
    }
}

@Composable
private fun TextSnapItem(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    color: Color,
    label: String
) {
    // clip comes before background so the fill takes the full shape; swapping them would paint an
    // unclipped rectangle.
    Box(
        modifier = modifier
            .clip(MaterialTheme.localShapes.full)
            .background(color = color)
    ) {
        // The text is always white, and it is blank unless the pill is selected, so inactive pills
        // show only their color.
        RText(
            text = if (selected) label else "",
            modifier = Modifier.align(Alignment.Center),
            color = RColor.ALWAYSWHITE.color,
            style = MaterialTheme.localTypography.caption_b
        )
    }
}

@Composable
private fun TextSnapView(
    selected: Boolean,
    activeColor: Color,
    inactiveColor: Color,
    selectedSize: Dp,
    unselectedSize: Dp,
    label: String,
    durationMillis: Int,
    modifier: Modifier = Modifier
) {
    // Color, width and height each animate from the same selected flag over durationMillis.
    val color = animateColorForSnapper(selected, activeColor, inactiveColor, durationMillis)
    val width = animateDpAsStateForSnapper(selected, selectedSize, unselectedSize, durationMillis)
    // Height uses a fixed 20.dp as its second size.
    val height = animateDpAsStateForSnapper(selected, selectedSize, 20.dp, durationMillis)
    // Padding is applied before width and height, so each pill takes its animated width plus 4dp
    // of horizontal spacing.
    TextSnapItem(
        modifier = modifier
            .padding(start = 2.dp, top = 0.dp, end = 2.dp, bottom = 0.dp)
            .width(width.value)
            .height(height.value),
        color = color.value,
        selected = selected,
        label = label
    )
}
