/*
 * Renders the Vietnam search results as a lazy column: a sticky downtime banner header, then one
 * entry per item state, with tuple items drawn as cards, the loading state drawn as a shimmer, and
 * every other kind handed to SRPUIComponents. Scrolling drives pagination through a derived flag
 * that calls loadMore once the first visible index reaches a stored marker and sits at positions 6
 * to 9 of a block of ten. The marker and the scroll position reset when the filters or the
 * contextual filter visibility change.
 */
package com.lorralin.feature.srp.country.vietnam.screens

import com.lorralin.feature.srp.country.common.SrpShimmerEffect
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.feature.srp.country.common.SRPListItem
import com.lorralin.feature.srp.country.common.SRPUIComponents
import com.lorralin.feature.srp.country.common.StickyHeader
import com.lorralin.feature.srp.country.common.uiListBackgroundColor
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.TupleCoachMarkState
import com.lorralin.feature.srp.country.vietnam.components.VietnamTupleCard
import kotlinx.collections.immutable.ImmutableList

/**
 * The opt-in is needed for stickyHeader; click receives the item key, its position, two flags and
 * the item state itself.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VNMSrpUiList(
    modifier: Modifier = Modifier,
    uiItemStates: ImmutableList<SearchUiItemState>,
    loadMore: () -> Unit,
    click: (String, Int, isViaCategoricalScreen: Boolean, isCollapsed: Boolean, uiState: SearchUiItemState) -> Unit,
    onAction: ((Action) -> Unit)? = null,
    tupleCoachMarkState: TupleCoachMarkState? = null,
    filters: List<FilterData>? = null,
    contextualFilterActionListener: (InlineFilterAction) -> Unit,
    showContextualFilterData: Boolean,
    pageSource: String? = null,
    isPriceFilterApplied: Boolean = false,
    isDiscountFilterApplied :Boolean = false,
    downtimeBannerInfo: DowntimeBannerInfo? = null,
    isLoadingMore: Boolean = false
) {
    // Returning before any remember or effect call means an empty list emits nothing at all, not
    // even the banner header.
    if (uiItemStates.isNullOrEmpty()) return

    val lazyListState = rememberLazyListState()

    // Pagination marker: the first visible index recorded the last time loadMore was triggered, so
    // the same stretch of the list cannot trigger it again.
    val firstVisibleItem = remember { mutableIntStateOf(0) }

    //Reset scroll position when filters change
    LaunchedEffect(filters) {
        // Reruns whenever the filters list changes by equality; clearing the marker lets
        // pagination fire again from the top of the new results.
        firstVisibleItem.intValue = 0
        lazyListState.scrollToItem(index = 0)
    }

    //Reset the pagination marker when the contextual filter visibility changes
    LaunchedEffect(showContextualFilterData) {
        // Only the marker is cleared here; the scroll position is kept.
        firstVisibleItem.intValue = 0
    }

    // The state object itself, not its value, is handed to SRPUIComponents as compositionCount.
    var pageSize = remember { mutableStateOf(0) }

    val shouldStartPaginate = remember {
        derivedStateOf {
            // Index of the first visible item
            val currentSectionItemIndex = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0

            // With marker 0, index 6 gives 6 % 10 = 6, so the flag is true; index 10 gives 0, so
            // it is false. Because derivedStateOf only reports changes, the flag stays true across
            // indices 6 to 9. Once the marker becomes 6, index 16 is the next point where it turns
            // true again.
            currentSectionItemIndex >= (firstVisibleItem.intValue) && currentSectionItemIndex % 10 >= 6
        }
    }

    // Keyed on the boolean, so it reruns only when the flag flips; the guard makes loadMore run
    // only on the flip to true.
    LaunchedEffect(shouldStartPaginate.value) {
        if (shouldStartPaginate.value) {
            // Store the current section index as the pagination marker
            firstVisibleItem.intValue = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: firstVisibleItem.intValue
            lazyListState.layoutInfo.totalItemsCount
            // Call the loadMore lambda
            loadMore()
        }
    }

    val isBannerVisible = remember { mutableStateOf(false) }

    // Keyed on Unit, so expiry is checked once when this enters composition. A later
    // downtimeBannerInfo change is not re-evaluated, and a banner shown here is not hidden when it
    // expires. The comparison with System.currentTimeMillis treats expiryTime as epoch
    // milliseconds.
    LaunchedEffect(key1 = Unit) {
        if (downtimeBannerInfo != null) {
            val remainingTime = downtimeBannerInfo.expiryTime.toLong() - System.currentTimeMillis()
            if (remainingTime > 0) {
                isBannerVisible.value = true
            }
        }
    }

    // Starts false and is passed to SRPUIComponents as isGps.
    val componentToggleState = remember { mutableStateOf(false) }

    Box(
        modifier = modifier
    ) {

        // Only the discount filter adds 12dp of space above the first row.
        val contentPadding = if (isDiscountFilterApplied)
            PaddingValues(top = 12.dp, bottom = 0.dp)
        else
            PaddingValues(0.dp)

        //LazyColumn for VMN
        LazyColumn(
            modifier = Modifier
                .background(RColor.BACKGROUND.getColor()),
            state = lazyListState,
            contentPadding = contentPadding
        ) {

            // The header is always list element 0, even while the banner is hidden. The visible
            // indices used for pagination therefore count it too.
            stickyHeader {
                StickyHeader(
                    showStickyHeader = isBannerVisible.value,
                    downtimeBannerInfo = downtimeBannerInfo,
                    state = lazyListState,
                )
            }

            // indexDetail is the position in uiItemStates, one less than the LazyColumn index
            // because of the header.
            uiItemStates.forEachIndexed { indexDetail, item ->
                val containerColor = uiListBackgroundColor(item.sectionId, false, isPriceFilterApplied)

                when (item) {
                    is SearchUiItemState.TupleUiItemState -> {
                        // Keying by item.key keeps each card's identity across list updates. These
                        // keys must be unique within the whole LazyColumn.
                        item(key = item.key) {
                            val context = LocalContext.current
                            SRPListItem(
                                backgroundColor = containerColor,
                                content = {
                                    val tuplePadding = Modifier.padding(horizontal = 16.dp)

                                    VietnamTupleCard(
                                        modifier = tuplePadding,
                                        itemState = item,
                                        click = click,
                                        onAction = onAction,
                                        position = item.tupleItemState.tuplePos
                                    )
                                }
                            )
                        }
                    }

                    is SearchUiItemState.TupleUILoadingState -> {
                        // Fixed key: two loading states in one list would share it, and LazyColumn
                        // requires unique keys.
                        item(key = "TupleUILoadingState") {
                            SrpShimmerEffect.TupleUiShimmerEffect()
                        }
                    }

                    else -> {
                        // Called inside the LazyListScope builder, so it adds its own list entries
                        // rather than composing directly. No red deal tuples or animated tuples
                        // are tracked for this country.
                        SRPUIComponents(
                            Modifier,
                            click,
                            onAction,
                            tupleCoachMarkState,
                            filters,
                            contextualFilterActionListener,
                            pageSource,
                            srpOfferState = isLoadingMore,
                            item = item,
                            index = indexDetail,
                            sectionBackgroundColor = containerColor,
                            isGps = componentToggleState,
                            compositionCount = pageSize,
                            fullyVisibleIndiesOfRedDealTuples = emptyList(),
                            animatedTuples = emptySet()
                        )
                    }
                }
            }

        }

    }

}
