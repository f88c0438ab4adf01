/*
 * Renders search results as a lazy column under a sticky header, picking a row composable for each
 * item state and asking for more results as the user scrolls. A derived flag watches the first
 * visible index, and an effect keyed on that flag records the index in pageIndex and calls
 * loadMore. A change to the filter list resets pageIndex and scrolls to the top, while a change to
 * shouldScrollToTop only resets pageIndex. The downtime banner flag is set once, when the list
 * first enters composition, and is passed to the sticky header.
 */
package com.lorralin.feature.srp.country.cambodia.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.feature.srp.components.AlternativeGridOopsComponent
import com.lorralin.feature.srp.country.cambodia.components.KHMTupleCard
import com.lorralin.feature.srp.country.common.SRPListItem
import com.lorralin.feature.srp.country.common.SRPUIComponents
import com.lorralin.feature.srp.country.common.StickyHeader
import com.lorralin.feature.srp.country.common.uiListBackgroundColor
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.TupleCoachMarkState
import kotlinx.collections.immutable.ImmutableList

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun KHMSrpUiList(
    modifier: Modifier = Modifier,
    uiItemStates: ImmutableList<SearchUiItemState>,
    loadMore: () -> Unit,
    click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
    onAction: ((Action) -> Unit)? = null,
    tupleCoachMarkState: TupleCoachMarkState? = null,
    filterDataList: List<FilterData>? = null,
    contextualFilterActionListener: (InlineFilterAction) -> Unit,
    shouldScrollToTop: Boolean,
    searchId: String? = null,
    showBadge: Boolean = false,
    hasPadding: Boolean = false,
    downtimeBannerInfo: DowntimeBannerInfo? = null,
    showPrices: Boolean = false,
) {
    // Returning here skips every remember call below, so scroll position and page state are not
    // kept while the list is empty.
    if (uiItemStates.isEmpty()) return
    val listState = rememberLazyListState()
    // Holds the first visible index from the last time loadMore fired; the pagination check only
    // passes at or after this index, so scrolling back up does not fire loadMore again.
    var pageIndex by remember {
        mutableIntStateOf(0)
    }

    // Runs on first composition and again whenever filterDataList stops being equal to its
    // previous value.
    LaunchedEffect(filterDataList) {
        pageIndex = 0
        listState.scrollToItem(0)
    }

    // Unlike the filter effect, this one leaves the scroll position unchanged.
    LaunchedEffect(shouldScrollToTop) {
        pageIndex = 0
    }

    val selectedItemIndex = remember { mutableStateOf(0) }

    val paginationBoolean by remember {
        derivedStateOf {
            val firstVisibleItem =
                listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0
            // The flag is true when the first visible index is at or past pageIndex and falls in
            // positions 6 to 9 of its block of ten. With pageIndex 0, index 16 gives true (16 % 10
            // = 6), index 20 gives false, and after pageIndex becomes 16, index 26 gives true
            // again.
            firstVisibleItem >= pageIndex && firstVisibleItem % 10 >= 6
        }
    }

    // The effect restarts only when the flag changes, so loadMore runs once per false-to-true
    // change, not once per scrolled row.
    LaunchedEffect(paginationBoolean) {
        if (paginationBoolean) {
            pageIndex = listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: pageIndex
            listState.layoutInfo.totalItemsCount
            loadMore()
        }
    }

    val showBanner = remember { mutableStateOf(false) }
    // Keyed on Unit, so the expiry check runs once per entry into composition, and a later
    // downtimeBannerInfo is not checked again.
    LaunchedEffect(Unit) {

        // The banner is shown only while its expiry time lies in the future
        if (downtimeBannerInfo != null && downtimeBannerInfo.expiryTime.toLong() - System.currentTimeMillis() > 0) {
            showBanner.value = true
        }

    }


    // Every item handled by SRPUIComponents shares this expanded flag and selectedItemIndex.
    val isExpanded = remember { mutableStateOf(false) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier
                .background(RColor.BACKGROUND.color),
            state = listState,
            contentPadding = if (hasPadding) {
                PaddingValues(top = 12.dp)
            } else {
                PaddingValues()
            }
        ) {

            stickyHeader {
                StickyHeader(showBanner.value, downtimeBannerInfo, listState)
            }

            // Items are declared inside the LazyColumn builder, so the index is the position in
            // uiItemStates, not the lazy list index. The sticky header takes lazy index 0.
            uiItemStates.forEachIndexed { index, item ->
                val background = uiListBackgroundColor(item.sectionId, false, showBadge)

                when (item) {
                    is SearchUiItemState.TupleUiItemState -> {
                        // Keying by item.key keeps each card's identity and state when the list is
                        // updated or reordered.
                        item(key = item.key) {
                            val context = LocalContext.current
                            SRPListItem(backgroundColor = background) {
                                    KHMTupleCard(
                                        Modifier.padding(horizontal = 16.dp),
                                        item,
                                        click,
                                        onAction,
                                        item.tupleItemState.tuplePos
                                    )
                            }
                        }
                    }

                    is SearchUiItemState.TupleUILoadingState -> {
                        // Adds an empty slot for the loading state under a fixed key.
                        item(key = "TupleUILoadingState") {
                        }
                    }

                    is SearchUiItemState.OopsSuggestionUiState -> {
                        item(key = "GridOopsSuggestionUiState") {
                            // When onAction is null, the item is added but draws nothing.
                            onAction?.let { AlternativeGridOopsComponent(alternates = item.bus, onAction = it) }
                        }
                    }

                    else -> {
                        // Called in the list scope rather than inside an item, so SRPUIComponents
                        // adds its own items for every other state type.
                        SRPUIComponents(
                            Modifier,
                            click,
                            onAction,
                            tupleCoachMarkState,
                            filterDataList,
                            contextualFilterActionListener,
                            searchId,
                            0,
                            false,
                            showPrices,
                            item,
                            index,
                            background,
                            isExpanded,
                            selectedItemIndex,
                            emptyList(),
                            emptySet()
                        )
                    }
                }
            }
        }
    }

}
