/*
 * Renders a horizontally scrolling tab strip from a map of labels to optional icons, on a white
 * background with a thin divider along the bottom. VelreNiaTabsLayout turns the map into an
 * ordered list and builds one TabItem per entry. It also scrolls the selected tab into view
 * whenever selectedIndex changes. A tap reports the zero-based index to onTabItemClicked, then
 * dispatches an analytics action with the label and a one-based position. TabItem gives the
 * selected tab primary-colored bold text and a rounded underline drawn by TabDividerView.
 */
package com.lorralin.feature.velrenia.ui.components.headercomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAnalyticsActions

@Composable
fun VelreNiaTabsLayout(
    selectedIndex: Int? = 0, map: Map<String, RContent>,
    dispatch: (action: Action) -> Unit, onTabItemClicked: (Int) -> Unit
) {
    val tabListState = rememberLazyListState()
    // Keyed on selectedIndex, so the scroll reruns on each selection change, and a null selection
    // scrolls to the first tab.
    LaunchedEffect(selectedIndex) { tabListState.animateScrollToItem(selectedIndex ?: 0) }
    Box(
        modifier = Modifier
            .background(RColor.FULLWHITE.color)
    ) {

        // The divider comes before the LazyRow so that it sits at the bottom of the box and the
        // selected tab's underline, drawn later, paints over it.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(RColor.DIVIDER.color)
                .align(Alignment.BottomCenter)
        )
        LazyRow(modifier = Modifier.fillMaxWidth(), state = tabListState) {
            // Tab order follows the map's iteration order. Selection is matched by position, so a
            // null or out-of-range selectedIndex highlights no tab.
            val mapList = map.toList()
            itemsIndexed(mapList) { index, item ->
                TabItem(
                    item.first,
                    selectedIndex == index,
                    item.second
                ) {
                    // The caller's callback runs before the analytics dispatch, which gets index +
                    // 1, so the first tab is reported as position 1.
                    onTabItemClicked.invoke(index)
                    dispatch(
                        VelreNiaAnalyticsActions.TabSectionClickedOnVelreNiaAction(
                            item.first,
                            index + 1
                        )
                    )
                }
            }
        }

    }

}

@Composable
private fun TabDividerView(modifier: Modifier = Modifier) {

    Spacer(
        modifier = modifier
            .height(3.dp)
            .background(RColor.PRIMARY.color, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
    )
}

@Composable
private fun TabItem(text: String, isSelected: Boolean, icon: RContent?, onClick: () -> Unit) {
    // Because clickable comes before padding, the 16dp side padding is part of the tap area.
    // IntrinsicSize.Max sizes the box to its content, so the underline's fillMaxWidth spans only
    // the icon and label width.
    Box(
        modifier = Modifier
            .height(48.dp)
            .clickable { onClick.invoke() }
            .width(IntrinsicSize.Max)
            .padding(horizontal = 16.dp),
    ) {

        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null icon only the label is shown, and the 4dp gap is not added.
            icon?.let {
                RImageView(
                    it,
                    modifier = Modifier
                        .size(20.dp), scale = ContentScale.Fit
                )
            }
            RText(
                text = text,
                color = (if (isSelected) RColor.PRIMARY else RColor.PRIMARYTEXT).color,
                style = if (isSelected) MaterialTheme.localTypography.subhead_b else MaterialTheme.localTypography.subhead_m
            )

        }
        // Only the selected tab gets the 3dp underline, pinned to the bottom of its 48dp box.
        if (isSelected)
            TabDividerView(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
            )
    }
}
