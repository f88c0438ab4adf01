/*
 * Draws a horizontally scrolling row of header tiles from list, marking the tile whose verticalID
 * equals selected and sending taps as HeaderTabClicked with that tile's id through the optional
 * ActionProvider. Each tile gets the same width from getColumnWidth, based on screen width less
 * the row's padding. Whenever selected changes, the row animates to scroll that tile into view.
 * The offset lambda is passed on to each tile unread.
 */
package com.belvalix.rubi.common.gems.headernav

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.headers.RHeaderTile
import com.belvalix.rubi.crystals.headers.TileItemModel
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun RHeaderView(
    selected: String,
    list: List<TileItemModel>,
    itemsToShow: Int = 3,
    offset: () -> Float,
    backgroundColor: Color = RColor.FULLWHITE.color,
    onclick: ActionProvider? = null
) {

    val state = rememberLazyListState()

    // The 32.dp removed matches the 16.dp horizontal content padding on each side of the LazyRow.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp - 32.dp
    // Keyed only on list size and itemsToShow, so the width is computed again only when one of
    // those changes.
    val columnWidth = remember(list.size, itemsToShow) {
        getColumnWidth(list.size, itemsToShow, screenWidth)
    }

    // Runs again for each new selected value; an id not in the list gives -1 and leaves the scroll
    // position unchanged.
    LaunchedEffect(selected) {
        val i = list.indexOfFirst { it.verticalID == selected }
        if (i >= 0) {
            state.animateScrollToItem(i)
        }
    }

    Column(verticalArrangement = Arrangement.Top) {

        LazyRow(
            modifier = Modifier
                .background(backgroundColor)
                .fillMaxWidth(),
            state = state,
            contentPadding = PaddingValues(horizontal = 16.dp)
        ) {
            items(list.size) { index ->
                val isSelected = selected == list[index].verticalID
                RHeaderTile(
                    modifier = Modifier
                        .background(backgroundColor)
                        .width(columnWidth),
                    selected = isSelected,
                    onClick = {
                        onclick?.performedAction(action = HeaderActions.HeaderTabClicked(list[index].verticalID))
                    },
                    offset = offset,
                    color = backgroundColor
                ) {
                    title = list[index].text
                    imgSrc = list[index].source
                    imgType = list[index].type
                    verticalID = list[index].verticalID
                    notificationHint = list[index].showNotificationHint
                    lottieIteration = list[index].lottieIterations
                    // The selected tile hides its tag unless showTagAlways is set; every other
                    // tile shows tagText as given.
                    tagText = if (selected == list[index].verticalID && !list[index].showTagAlways){
                        null
                    }else{
                       list[index].tagText
                    }
                }
            }
        }
    }
}

// When not all items fit, part of the next tile stays visible.
private fun getColumnWidth(totalItems: Int, itemsToShow: Int, screenWidth: Dp): Dp {

    // Example: with a screenWidth of 328dp and 3 tiles to show, 2 tiles are each 164dp wide, while
    // 5 tiles are each 328 / 3.4 ≈ 96.5dp wide, so 0.4 of a fourth tile is visible.
    val onScreen = if (totalItems <= itemsToShow){
        screenWidth / totalItems
    }else{
        screenWidth / (itemsToShow + 1 - 0.6f)
    }
    return onScreen
}
