/*
 * Draws a horizontally scrolling row of text tabs over a thin bottom divider and reports the
 * tapped tab's index to the caller. RTabBar keeps the selected index in its own state, and each
 * TabItem gets only its label, its selected flag and a click lambda. A tap updates that state and
 * then calls onTabItemSelected. The state change recomposes the row, which restyles the tabs and
 * scrolls the chosen tab into view. TabDividerView draws the rounded indicator under the selected
 * tab.
 */
package com.belvalix.rubi.crystals.tabbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun RTabBar(
    dataProperties: RTabBarDataProperties,
    properties: RTabBarDesignProperties = RTabBarDesignProperties(),
    onTabItemSelected: (Int) -> Unit
) {
    // The initial value is read only when this state is first created. Later changes to
    // dataProperties.selectedTabIndex do not reset it while the bar stays in composition.
    val selectedTabIndex =
        remember { mutableIntStateOf(dataProperties.selectedTabIndex) }
    val scrollState = rememberLazyListState()

    // Keyed on the index, so this runs once on the first composition and again after each tap. A
    // new key cancels any scroll animation still running.
    LaunchedEffect(selectedTabIndex.intValue) {
        scrollState.animateScrollToItem(selectedTabIndex.intValue)
    }

    // The Spacer comes before the LazyRow, so the 1dp divider is drawn underneath the tabs and the
    // selected tab's 3dp indicator covers it.
    Box(
        modifier = Modifier.background(RColor.FULLWHITE.getColor())
    ) {
        // Divider View
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = RColor.DIVIDER.getColor())
                .align(Alignment.BottomCenter)
        )

        // Tabs
        LazyRow(
            state = scrollState,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Tapping the tab that is already selected still calls onTabItemSelected with the same
            // index.
            itemsIndexed(dataProperties.tabItems) { index, tab ->
                TabItem(
                    label = tab,
                    color = properties.selectedTabColor,
                    selected = (selectedTabIndex.intValue == index),
                    onClick = {
                        selectedTabIndex.intValue = index
                        onTabItemSelected(selectedTabIndex.intValue)
                    }
                )
            }
        }
    }
}

@Composable
@Preview
fun ShowTabs() {
    // Five labels, some long, are more than fit on a phone width, so the preview shows the row
    // scrolling.
    val tabs =
        listOf("Boarding Point", "Drop Point", "Rest stops", "Trip Assurance Program", "Premium Coach")
    RTabBar(dataProperties = RTabBarDataProperties(tabs),
        onTabItemSelected = {})
}

@Composable
fun TabDividerView(
    modifier: Modifier = Modifier,
    color: RColor
) {
    // Its width comes only from the caller's modifier. Its height is fixed at 3dp, with only the
    // top corners rounded.
    Spacer(
        modifier
            .height(3.dp)
            .background(
                color = color.getColor(),
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
    )
}

@Composable
private fun TabItem(
    label: String,
    color: RColor,
    selected: Boolean = false,
    onClick: () -> Unit
) {
    // The width modifier comes before padding, so the box is the label's widest width plus 32dp.
    // The whole box is clickable, padding included.
    Box(
        modifier = Modifier
            .height(48.dp)
            .clickable(onClick = onClick)
            .width(IntrinsicSize.Max)
            .padding(horizontal = 16.dp)
    ) {
        val textColor =
            if (selected) color.getColor() else RColor.PRIMARYTEXT.getColor()
        val typography =
            if (selected) MaterialTheme.localTypography.subhead_b else MaterialTheme.localTypography.subhead_m
        RText(
            text = label,
            modifier = Modifier.align(Alignment.Center),
            color = textColor,
            style = typography
        )

        // fillMaxWidth applies inside the 16dp side padding, so the indicator is as wide as the
        // label.
        if (selected) TabDividerView(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(), color
        )
    }
}
