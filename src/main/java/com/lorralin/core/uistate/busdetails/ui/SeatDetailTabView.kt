/*
 * Draws a horizontally scrolling row of tabs from the input data's tab list, highlights the tab
 * that matches the resolved selection, and reports taps back to the caller. SeatDetailTabView
 * first maps the DUMMY_KEY placeholder to a concrete tab. A LaunchedEffect then finds that tab's
 * index with getPositionOfSelectedItem and animates the row's LazyListState to it. Each TabItem
 * draws its label in the bold primary style when selected and adds a rounded underline through
 * TabDividerView.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.annotation.StringRes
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.uistate.busdetails.entitites.general.SeatLayoutDetailsInputData
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutUiItem
import com.lorralin.core.uistate.busdetails.entitites.states.TabLayoutItem
import com.lorralin.core.utils.AppUtils

@Composable
internal fun SeatDetailTabView(
    item: SeatLayoutUiItem?,
    seatLayoutDetailsInputData: SeatLayoutDetailsInputData,
    onTabItemClicked: (SeatLayoutUiItem, String) -> Unit,
) {
    val context = LocalContext.current
    val busDetailsData = seatLayoutDetailsInputData.busDetailsData

    // DUMMY_KEY resolves to WHERE_IS_MY_BUS when isBTTLiveTrackingFlow is true and to
    // WHY_BOOK_WITH_US otherwise; any other value, null included, passes through unchanged.
    val selectedItem = when {
        item == SeatLayoutUiItem.DUMMY_KEY && busDetailsData.isBTTLiveTrackingFlow -> SeatLayoutUiItem.WHERE_IS_MY_BUS
        item == SeatLayoutUiItem.DUMMY_KEY -> SeatLayoutUiItem.WHY_BOOK_WITH_US
        else -> item
    }
    val tabList = seatLayoutDetailsInputData.tabList

    val state = rememberLazyListState()
    // The effect is keyed on both the selection and the tab count, so the row scrolls again when
    // the selection changes or when the list grows or shrinks, for example when tabs arrive after
    // the selection was set.
    LaunchedEffect(key1 = selectedItem, key2 = tabList.size) {
        val position = getPositionOfSelectedItem(selectedItem, tabList)
        state.animateScrollToItem(position)
    }

    // The 1dp divider is drawn first and pinned to the bottom, so the LazyRow sits on top of it
    // and a selected tab's 3dp underline covers it.
    Box (modifier = Modifier.background(RColor.FULLWHITE.getColor())) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(RColor.DIVIDER.getColor())
                .align(Alignment.BottomCenter),
        )

        LazyRow (modifier = Modifier.fillMaxWidth(), state = state) {
            items(tabList) { tabItem ->
                TabItem(stringResId = tabItem.tabText, selected = selectedItem == tabItem.id) {
                    // The label passed back is resolved with the composition's context, while the
                    // displayed text comes from AppUtils.getStringResource.
                    onTabItemClicked.invoke(
                        tabItem.id,
                        context.getString(tabItem.tabText)
                    )
                }
            }
        }
    }
}

// region :: Tab Item view
@Composable
private fun TabDividerView(modifier: Modifier = Modifier) {
    Spacer(
        modifier
            .height(3.dp)
            .background(
                color = RColor.PRIMARY.getColor(),
                shape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
    )
}

@Composable
private fun TabItem(
    @StringRes stringResId: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the tap area includes the 16dp side padding. The width is
    // the label's widest intrinsic size plus that padding, so the underline, which fills the
    // padded content, spans only the label.
    Box(modifier = Modifier
        .height(48.dp)
        .clickable {
            onClick.invoke()
        }
        .width(IntrinsicSize.Max)
        .padding(horizontal = 16.dp)
    ) {
        RText(
            text = AppUtils.getStringResource(stringResId),
            modifier = Modifier.align(Alignment.Center),
            color = if (selected) RColor.PRIMARY.getColor() else RColor.PRIMARYTEXT.getColor(),
            style = if (selected) MaterialTheme.localTypography.subhead_b else MaterialTheme.localTypography.subhead_m,
        )
        if (selected) {
            TabDividerView(modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth())
        }
    }
}
// endregion

private fun getPositionOfSelectedItem(
    item: SeatLayoutUiItem?,
    list: List<TabLayoutItem>
): Int {
    // The first matching index wins; a selection that matches the third tab returns 2.
    list.forEachIndexed { index, tabLayoutItem ->
        if (item == tabLayoutItem.id) {
            return index
        }
    }
    // When nothing matches, including a null item or an empty list, the result is 0 and the row
    // scrolls to its start.
    return 0
}
