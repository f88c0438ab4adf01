/*
 * Draws the LATAM search result list as a lazy column: a sticky header on top, then one row for
 * each SearchUiItemState, with the row's content picked by the state's subtype. Paging works off
 * the list scroll state. A derived boolean turns true when the last visible index is at or past
 * scrollIndex and falls in positions 6 to 9 of a block of ten, and an effect keyed on that boolean
 * calls loadMore and moves scrollIndex forward. Changes to filters or resetScroll reset
 * scrollIndex. A downtime banner that has not yet expired switches the sticky header on. Wallet
 * and rating card clicks go out through onAction as bottom-sheet actions.
 */
package com.lorralin.feature.srp.country.latam.screens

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
import com.lorralin.feature.srp.components.OopsPreregisterComponent
import com.lorralin.feature.srp.country.common.SRPListItem
import com.lorralin.feature.srp.country.common.SRPUIComponents
import com.lorralin.feature.srp.country.common.StickyHeader
import com.lorralin.feature.srp.country.common.uiListBackgroundColor
import com.lorralin.feature.srp.country.latam.components.LatamTupleCard
import com.lorralin.feature.srp.country.latam.components.RatingInterstitialView
import com.lorralin.feature.srp.country.latam.components.WalletDetailsCard
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.TupleCoachMarkState
import kotlinx.collections.immutable.ImmutableList

/**
 * click and onAction are passed as they are to LatamTupleCard and SRPUIComponents. When onAction
 * is null, the oops rows render nothing and the wallet and rating card clicks have no effect.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun LATAMSrpUiList(modifier: Modifier = Modifier,
                          uiItemStates: ImmutableList<SearchUiItemState>,
                          loadMore: () -> Unit, click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
                          onAction: ((Action) -> Unit)? = null, coachMark: TupleCoachMarkState? = null,
                          filters: List<FilterData>? = null, contextualFilterActionListener: (InlineFilterAction) -> Unit,
                          resetScroll: Boolean, searchId: String? = null, showHeader: Boolean = false,
                          hasPadding: Boolean = false, downtimeBanner: DowntimeBannerInfo? = null,
                          showDivider: Boolean = false) {

    // Returning here skips every remember and LaunchedEffect below for that composition. When
    // items later arrive, all of that state is created from scratch, with scrollIndex back at 0.
    if (uiItemStates.isEmpty()) return
    val listState = rememberLazyListState()
    // Holds the last visible index at the moment loadMore last ran. Paging can fire again only
    // after the list is scrolled to that index or beyond it.
    val scrollIndex = remember { mutableIntStateOf(0) }
    // Every new filters value sends the list back to the top and clears the paging marker, so the
    // new results are paged again from index 0.
    LaunchedEffect(key1 = filters) {
        scrollIndex.intValue = 0
        listState.scrollToItem(0)
    }

    // A change in resetScroll clears only the paging marker and leaves the scroll position where
    // it is.
    LaunchedEffect(key1 = resetScroll) {
        scrollIndex.intValue = 0
    }
    // Paginate once the last visible item reaches the last trigger index and is in the later part of a block of 10
    val shouldStartPaginate = remember {
        // derivedStateOf reads the layout info on every layout pass but tells readers only when
        // the boolean flips. With the marker at 20, a last visible index of 27 gives 27 % 10 = 7,
        // and 27 >= 20, so the result is true. An index of 31 gives 1, which is below 6, so the
        // result is false. When nothing is visible, the index defaults to 0 and the result is
        // false.
        derivedStateOf {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            val lastVisibleItemIndex: Int = (last?.index ?: 0)
            val idx = lastVisibleItemIndex % 10
            if (lastVisibleItemIndex < scrollIndex.intValue || idx < 6) {
                false
            } else
                true
        }
    }

    // The key is the boolean itself, so loadMore runs once each time the value goes from false to
    // true, not on every frame spent inside the trigger window.
    LaunchedEffect(key1 = shouldStartPaginate.value) {
        if (shouldStartPaginate.value) {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            // After this line the marker equals the current last index, so the derived value stays
            // true until the list scrolls out of the window. If nothing is visible, the old marker
            // is kept.
            scrollIndex.intValue = last?.index ?: scrollIndex.intValue
            val total = listState.layoutInfo.totalItemsCount
            loadMore()
        }
    }

    // Despite its name, this flag decides whether the sticky header shows. It is only ever set to
    // true.
    val coachMarkShown = remember { mutableStateOf(false) }
    // Keyed on Unit, so this runs once when the composable enters composition and uses the banner
    // it sees then. expiryTime is compared with System.currentTimeMillis, so it is read as epoch
    // milliseconds.
    LaunchedEffect(Unit) {
        if (downtimeBanner != null
            && downtimeBanner.expiryTime.toLong() - System.currentTimeMillis() > 0
        ) coachMarkShown.value = true
    }
    // This function never writes stickyHeaderShown or pageIndex. Both are passed as state holders
    // to SRPUIComponents, as isGps and compositionCount.
    val stickyHeaderShown = remember { mutableStateOf(false) }
    val pageIndex = remember { mutableStateOf(0) }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {

        LazyColumn(
            modifier = Modifier.background(RColor.BACKGROUND.color),
            state = listState,
            contentPadding = if (hasPadding) PaddingValues(
                0.dp,
                12.dp,
                0.dp,
                0.dp
            ) else PaddingValues(0.dp),

            ) {
            stickyHeader {
                StickyHeader(
                    showStickyHeader = coachMarkShown.value,
                    downtimeBannerInfo = downtimeBanner,
                    state = listState,
                )
            }
            // index is the item's position in uiItemStates, including the non-tuple rows. Each
            // row's background colour comes from its sectionId and showHeader.
            uiItemStates.forEachIndexed { index, uiItemState ->
                val backgroundColor =
                    uiListBackgroundColor(uiItemState.sectionId, false, showHeader)
                // Tuple rows use their own key, while the other listed kinds use fixed string
                // keys. LazyColumn keys must be unique, so the list can hold only one item of each
                // of those kinds. Any subtype not listed here goes to SRPUIComponents, which adds
                // its own rows.
                when (uiItemState) {
                    is SearchUiItemState.TupleUiItemState -> item(key = uiItemState.key) {
                        val context = LocalContext.current
                        SRPListItem(backgroundColor = backgroundColor) {
                            // The tuple's tuplePos is passed as the card's position, rather than
                            // the list index.
                            LatamTupleCard(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                                itemState = uiItemState,
                                click,
                                onAction,
                                uiItemState.tupleItemState.tuplePos
                            )
                        }
                    }

                    is SearchUiItemState.TupleUILoadingState -> item(key = "TupleUILoadingState") {

                    }

                    is SearchUiItemState.WalletItemState -> item(key = "WalletDetailsCard") {
                        SRPListItem(
                            endPadding = 16.dp,
                            topPadding = 8.dp,
                            backgroundColor = backgroundColor
                        ) {
                            // The card's click ignores its arguments and only asks to show the
                            // wallet bottom sheet.
                            WalletDetailsCard(
                                uiItemState,
                                click = {
                                    onAction?.invoke(
                                        SrpScreenAction.UpdateBottomSheetState(
                                            isShown = true,
                                            sheetType = "openWalletCardBottomSheet"
                                        )
                                    )
                                }
                            )
                        }
                    }

                    is SearchUiItemState.BoRatingCardUiState -> item(key = "BoRatingCardState") {
                        SRPListItem(
                            endPadding = 8.dp,
                            topPadding = 8.dp,
                            backgroundColor = backgroundColor
                        ) {
                            // Like the wallet card, this only requests the rating bottom sheet
                            // through onAction.
                            RatingInterstitialView(
                                onClick = {
                                    onAction?.invoke(
                                        SrpScreenAction.UpdateBottomSheetState(
                                            isShown = true,
                                            sheetType = "openRatingBottomSheet"
                                        )
                                    )
                                }
                            )
                        }
                    }

                    is SearchUiItemState.OopsSuggestionUiState -> item(key = "OopsSuggestionUiState") {
                        // The oops components need a non-null onAction. Without one, the item
                        // still takes its key but draws nothing.
                        onAction?.let {
                            AlternativeGridOopsComponent(
                                alternates = uiItemState.bus,
                                onAction = it
                            )
                        }
                    }

                    is SearchUiItemState.PreRegisterOopsUiState -> item(key = "PreRegistrationOops") {
                        onAction?.let {
                            // Passes the error response and the oops input state through from the
                            // item state, with no changes.
                            OopsPreregisterComponent(
                                errorResponseState = uiItemState.errorResponseState,
                                oopsInputScreenState = uiItemState.oopsInputScreenState,
                                onAction = it
                            )
                        }

                    }

                    else -> SRPUIComponents(
                        modifier = Modifier,
                        click, onAction, coachMark, filters, contextualFilterActionListener,
                        searchId,
                        srpOfferState = showDivider,
                        item = uiItemState, index = index, sectionBackgroundColor = backgroundColor,
                        isGps = stickyHeaderShown,
                        compositionCount = pageIndex, fullyVisibleIndiesOfRedDealTuples = emptyList(), animatedTuples = emptySet()
                    )
                }

            }
        }
    }

}
