/*
 * Renders offer details with Jetpack Compose, either as a single scrollable detail page or, when
 * there are several offer items, as a scrollable tab row paired with a horizontal pager. The tab
 * row and the pager share one PagerState: tapping a tab animates the pager, and swiping the pager
 * moves the selected tab and its indicator. Each page is drawn by OfferDetailComponent, which
 * shows an optional offer card followed by bullet-pointed HTML content lines. OfferCard is a
 * rounded, clickable row holding an optional circular image and HTML text.
 */
package com.belvalix.rubi.common.offerDetailsView

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.LoadImageWithURL
import com.belvalix.rubi.crystals.text.RHtmlText
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.color.parse
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

import kotlinx.coroutines.launch

@Composable
fun OfferDetailsView(data: OfferDetailsDataProperties, index: Int = 0, dismiss: () -> Unit) {
    Column {
        // With two or more items the tabbed pager is used; otherwise only offerItems[index] is
        // shown, so index must be a valid position and the list must not be empty.
        if (data.offerItems.size > 1) {
            AddTabAndPager(data, index)
        }else{
            OfferDetailComponent(data.offerItems[index])
        }
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun AddTabAndPager(properties: OfferDetailsDataProperties, index: Int) {
    // The pager opens on the requested item, and its page count is read from offerItems, so three
    // items give pages 0 to 2.
    val pagerState = rememberPagerState(
        initialPage = index,
        initialPageOffsetFraction = 0f
    ) { properties.offerItems.size }
    // A composition-bound scope is needed because animateScrollToPage suspends, while a tab's
    // onClick is a plain callback.
    val coroutineScope = rememberCoroutineScope()
    // The selected tab follows pagerState.currentPage, so a swipe in the pager also moves the tab
    // highlight and the indicator.
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        containerColor = RColor.TRANSPARENT.getColor(),
        edgePadding = 16.dp,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                Modifier
                    .tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                color = RColor.PRIMARY.getColor()
            )
        },
        // The row's own divider is left out; a full-width divider is drawn below it instead.
        divider = {}
    ) {
        // This lambda's index shadows the function parameter; here it is the tab's own position,
        // which is also its page number.
        properties.offerItems.forEachIndexed { index, offerItem ->
            Tab(
                selected = index == pagerState.currentPage,
                onClick = {
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                },
                text = {
                    val color = if (index == pagerState.currentPage) {
                        RColor.PRIMARY
                    } else {
                        RColor.PRIMARYTEXT
                    }
                    RText(
                        text = offerItem.title,
                        modifier = Modifier,
                        style = MaterialTheme.localTypography.subhead_m,
                        color = color.getColor(),
                        maxLines = 1,
                        textAlign = TextAlign.Center
                    )
                }
            )
        }
    }
    Divider(
        Modifier.fillMaxWidth(),
        color = RColor.DIVIDER.getColor()
    )
    // Pages are keyed by item id, so each page's state follows its item rather than its position,
    // and the ids must be unique because the pager does not accept duplicate keys.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier,
        contentPadding = PaddingValues(0.dp),
        pageSize = PageSize.Fill,
        beyondViewportPageCount = 0,
        pageSpacing = 0.dp,
        userScrollEnabled = true,
        reverseLayout = false,
        key = { index -> properties.offerItems[index].id },
        pageNestedScrollConnection = PagerDefaults.pageNestedScrollConnection(pagerState, Orientation.Horizontal)
    ) { page ->
        OfferDetailComponent(properties.offerItems[page])
    }
}


@Composable
fun OfferCard(
    modifier: Modifier = Modifier,
    id: Any,
    imageUrl: String?,
    text: String,
    bgColor: Color,
    onClick: ((Any) -> Unit)? = null,
) {
    // Clipping comes before the background and the click handler, so both the fill and the ripple
    // take the rounded shape, and the padding is applied inside the clickable area.
    Row(
        modifier = modifier
            .clip(MaterialTheme.localShapes.shape_16dp)
            .background(bgColor)
            .clickable {
                // When onClick is null the row still reacts to touch, but nothing is invoked.
                onClick?.invoke(id)
            }
            .padding(start = 8.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image and its 8dp gap appear only when an image URL is given; otherwise the text
        // starts at the row's padding.
        imageUrl?.let {
            LoadImageWithURL(
                Modifier
                    .size(86.dp)
                    .clip(MaterialTheme.localShapes.full),
                url = it,
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        RHtmlText(htmlText = text, style = MaterialTheme.localTypography.body_r, maxLines = 4)
    }
    // This spacer sits outside the Row, so it adds 16dp below the card in the parent layout.
    Spacer(modifier = Modifier.height(16.dp))
}


@Composable
fun OfferDetailComponent(item: OfferItem) {
    // Each page scrolls vertically with its own remembered scroll state, separate from the
    // horizontal pager.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(top = 16.dp)
    ) {
        // A null or empty bgColor falls back to the theme's component color; any other value goes
        // through Color.parse.
        item.offerCard?.let {card ->
            val bgColor: Color = if (!card.bgColor.isNullOrEmpty()) {
                Color.parse(card.bgColor)
            } else {
                RColor.COMPONENT.getColor()
            }
            // No onClick is passed here, so tapping the card on a detail page has no effect.
            OfferCard(
                modifier = Modifier.fillMaxWidth(),
                id = item.id,
                imageUrl = card.imageUrl,
                text = card.text,
                bgColor = bgColor
            )
        }
        Column{
            // Every content string becomes a bullet row followed by a 24dp gap, the last one
            // included; an empty list shows nothing below the card.
            item.content.forEach {
                Row(horizontalArrangement = Arrangement.Start) {
                    RText(
                        text = "• ",
                        modifier = Modifier,
                        style = MaterialTheme.localTypography.subhead_m,
                        textAlign = TextAlign.Center
                    )
                    RHtmlText(htmlText = it, modifier = Modifier.fillMaxWidth())
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
