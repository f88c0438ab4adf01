/*
 * Renders the Indonesian search results screen. initUi routes the system back gesture to
 * onBackPress and hands everything to ScreenContent, which collects SrpScreenState from the flow
 * and lays out a Scaffold with an optional top bar and the IDNSrpUiList body. IDNSrpUiList turns
 * each SearchUiItemState into lazy list entries chosen by subtype, and keeps its own scroll
 * bookkeeping to decide when to call loadMore. User actions leave the list through click,
 * dispatch/onAction and the contextual filter listener. A changed filters list resets both the
 * scroll position and the pagination anchor.
 */
package com.lorralin.feature.srp.country.indonesia.screens

import com.lorralin.feature.srp.country.common.StickyHeader
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.feature.srp.country.common.SRPSearchResultScreen
import com.lorralin.feature.srp.country.common.TopAppBar
import com.lorralin.feature.srp.country.common.performFilterAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.extensions.isRescheduleFlow
import kotlinx.coroutines.flow.Flow
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.bottomsheet.apprating.buildHashString
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.srp.country.common.SRPUIComponents
import com.lorralin.feature.srp.country.common.uiListBackgroundColor
import com.lorralin.feature.srp.entities.states.TupleCoachMarkState
import kotlinx.collections.immutable.ImmutableList

/**
 * Indonesian variant of SRPSearchResultScreen that overrides both the entry point and the content;
 * it keeps no fields, so everything it draws comes from the parameters and the collected state.
 */
internal class SearchResultScreenIDN : SRPSearchResultScreen() {
    @Composable
    override fun ScreenContent(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        loadMore: () -> Unit,
        click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
        dispatch: (Action) -> Unit,
        onBackPress: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        showBanner: Boolean,
        isOfferAvailable: Boolean,
    ) {
        // getState() supplies the value for the first frame, so the screen has content before the
        // flow emits; collection follows the lifecycle and pauses while it is below the active
        // state.
        val state by states.collectAsStateWithLifecycle(initialValue = getState())
        // The body gets several state fields under other parameter names: isTupleFilterExpand
        // becomes isFavouriteBannerEnabled, isReturnPromoExpand becomes fromFavPage,
        // refreshPagination becomes isFiltersAppliedOrClearAll, appliedSortByValue becomes
        // busProviderName, and showBanner and isOfferAvailable pass through as isPrimoRedirection
        // and isSplashRegistrationExperimentADefaultBranch.
        Scaffold(
            modifier = Modifier
                .semantics {
                    // Exposes the Compose test tags as resource ids, so UI automation tools
                    // outside Compose can find the tagged nodes.
                    testTagsAsResourceId = true
                }
                .testTag("SrpTopBarUiId"),
            topBar = {
                // The top bar is hidden while the tuple filter or the return promo is expanded
                if (state.searchInputState?.isTupleFilterExpand != true && state.searchInputState?.isReturnPromoExpand != true) {
                    // If there is no header state, no top bar is drawn, even when neither panel is
                    // expanded.
                    state.searchHeaderUiItemState?.let { searchHeaderUiItemState ->
                        TopAppBar(
                            headerUiState = searchHeaderUiItemState,
                            onBackPress = onBackPress,
                            dispatch = dispatch
                        )
                    }
                }
            },
            containerColor = RColor.TRANSPARENT.color,
            content = { paddingValues ->
                IDNSrpUiList(
                    modifier = Modifier.padding(paddingValues),
                    uiItemStates = state.searchUiItemList,
                    loadMore = loadMore,
                    click = click,
                    onAction = dispatch,
                    tupleCoachMarkState = state.tupleCoachMarkState,
                    filters = state.contextualFilters,
                    contextualFilterActionListener = { inlineFilterAction ->
                        performFilterAction(
                            dispatch = dispatch,
                            action = inlineFilterAction
                        )
                    },
                    isFiltersAppliedOrClearAll = state.refreshPagination,
                    isSplashRegistrationExperimentADefaultBranch = isOfferAvailable,
                    isFavBusEnabled = state.isRescheduleFlow(),
                    downtimeBannerInfo = downtimeBannerInfo,
                    isPrimoRedirection = showBanner,
                    busProviderName = state.appliedSortByValue,
                    isFavouriteBannerEnabled = state.searchInputState?.isTupleFilterExpand == true,
                    fromFavPage = state.searchInputState?.isReturnPromoExpand == true,
                    isLoading = state.isRepeatSessionEventTriggered
                )
            }
        )
    }


    /**
     * Entry point for the screen: it registers the back handler first, then renders ScreenContent
     * with the same arguments, unchanged.
     */
    @Composable
    override fun initUi(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        loadMore: () -> Unit,
        click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
        dispatch: (Action) -> Unit,
        onBackPress: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        showBanner: Boolean,
        isOfferAvailable: Boolean,
    ) {
        // The handler is enabled by default, so it takes every system back press while this
        // composable is composed; the default back behaviour happens only if onBackPress performs
        // it.
        BackHandler {
            onBackPress()
        }
        ScreenContent(getState, states,loadMore, click, dispatch, onBackPress, downtimeBannerInfo, showBanner, isOfferAvailable = isOfferAvailable)
    }

}

/**
 * Builds the scrollable results list: a sticky header first, then the entries for each item by
 * subtype. Rows that occur once use fixed keys, and repeated rows use keys built from the item and
 * its index. Scrolling and the contextual filter bar are both turned off while
 * isFavouriteBannerEnabled or isLoading is true.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun IDNSrpUiList(
    modifier: Modifier = Modifier,
    uiItemStates: ImmutableList<SearchUiItemState>,
    loadMore: () -> Unit,
    click: (id: String, routeId: Int, isEchoTicket: Boolean, isFavBus: Boolean, spmData: SearchUiItemState) -> Unit,
    ctaCardDismissedListener: (() -> Unit)? = {},
    onAction: ((Action) -> Unit)? = null,
    tupleCoachMarkState: TupleCoachMarkState? = null,
    filters: List<FilterData>? = null,
    contextualFilterActionListener: (InlineFilterAction) -> Unit,
    isFiltersAppliedOrClearAll: Boolean,
    isSplashRegistrationExperimentADefaultBranch: Boolean = false,
    isFavBusEnabled: Boolean = false,
    downtimeBannerInfo: DowntimeBannerInfo? = null,
    isPrimoRedirection: Boolean = false,
    busProviderName: String? = null,
    isFavouriteBannerEnabled: Boolean = false,
    fromFavPage: Boolean = false,
    isLoading: Boolean = false,
    isEchoFooterCoachMarkVisible: Boolean = false
) {
    // With no items nothing is composed, not even the sticky header, and the remembered states
    // below are skipped; they are created fresh once items arrive.
    if (uiItemStates.isEmpty()) return
    val lazyListState = rememberLazyListState()
    // Pagination anchor: the first visible index at the moment loadMore last fired. reachedBottom
    // stays false while the list is above this index.
    val firstVisibleItem = remember { mutableIntStateOf(0) }
    val idnContext = LocalContext.current
    // Runs on first composition and again whenever filters compares unequal to its previous value.
    // It resets the anchor and jumps to the top.
    LaunchedEffect(filters) {
        firstVisibleItem.intValue = 0
        lazyListState.scrollToItem(0)
    }
    // Unlike the filters effect, a change in refreshPagination resets only the anchor and leaves
    // the scroll position where it is.
    LaunchedEffect(isFiltersAppliedOrClearAll) {
        firstVisibleItem.intValue = 0
    }
    // Shared counter handed to group headers and SRPUIComponents; this function never reads it
    // itself.
    val headerVisibleState = remember { mutableStateOf(0) }
    // Paginate once the visible index passes the last load point and is deep enough into a page of 10
    val reachedBottom: State<Boolean> =
        remember {
            // Recomputed when the layout info or the anchor changes, and only a change in the
            // boolean reaches readers. With anchor 0, first visible index 5 gives false (5 % 10 =
            // 5), 6 gives true, 12 gives false and 16 gives true.
            derivedStateOf {
                val lastVisibleItem =
                    lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0
                lastVisibleItem >= firstVisibleItem.intValue && (lastVisibleItem % 10 >= 6)
            }
        }
    // Keyed on the boolean, so loadMore fires only when the value changes to true, not on every
    // frame while it stays true.
    LaunchedEffect(reachedBottom.value) {
        if (reachedBottom.value) {
            // Moves the anchor to the current first visible index. With 16, indices 16 to 19 keep
            // the value true, 20 turns it false, and 26 can trigger the next page. Scrolling back
            // to 15 turns it false.
            firstVisibleItem.intValue =
                lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()?.index
                    ?: firstVisibleItem.intValue
            val lastVisibleItemCount = lazyListState.layoutInfo.totalItemsCount
            loadMore()
        }
    }
    val isCoachMarkShownNow = remember { mutableStateOf(false) }
    // Runs once each time this enters composition. If the downtime banner's expiry lies in the
    // future, the sticky header is told to show its coach mark; a null banner or expiry becomes 0,
    // which is in the past. Nothing here sets the flag back to false.
    LaunchedEffect(Unit) {
        if ((downtimeBannerInfo?.expiryTime?.toLong() ?: 0L) -
            System.currentTimeMillis() > 0
        )
            isCoachMarkShownNow.value = true
    }
    // Passed to SRPUIComponents as isGps; this function creates the holder but never sets it.
    val showOverlayFilter = remember { mutableStateOf(false) }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // userScrollEnabled blocks only user gestures, so the scrollToItem call in the filters
        // effect still moves the list while scrolling is disabled.
        LazyColumn(
            modifier = Modifier.background(color = RColor.BACKGROUND.getColor()),
            state = lazyListState,
            userScrollEnabled = !isFavouriteBannerEnabled && !isLoading,
            contentPadding =
                if (isFavBusEnabled) {
                    // The 12.dp top inset applies only when isFavBusEnabled is true, which
                    // ScreenContent takes from isRescheduleFlow().
                    PaddingValues(top = 12.dp, bottom = 0.dp)
                } else {
                    PaddingValues(0.dp)
                }
        ) {
            // Always the first entry, at layout index 0. Because of this header and the contextual
            // filter entries, layout indices used for pagination run ahead of positions in
            // uiItemStates.
            stickyHeader {
                StickyHeader(isCoachMarkShownNow.value, downtimeBannerInfo, lazyListState)
            }
            // index is the position in uiItemStates, not the lazy layout index; it is what the
            // keys and wrappers below receive.
            uiItemStates.forEachIndexed { index, item ->
                val backgroundColor =
                    uiListBackgroundColor(item.sectionId, false, isSplashRegistrationExperimentADefaultBranch)
                when (item) {
                    is SearchUiItemState.PromoLoadingState -> {
                        // Fixed keys like this one hold up only if the list has at most one item
                        // of this type, because LazyColumn rejects duplicate keys.
                        item(key = "promoLoadingState") {
                            ComposableSingletonsSearchResultScreenIDNKt.lambda1(this)
                        }
                    }

                    is SearchUiItemState.TupleUiItemState -> {
                        // The tuple supplies its own key, which has to be unique across every
                        // entry in the list.
                        item(key = item.key) {
                            IdnTupleItemContent(
                                backgroundColor,
                                item,
                                click,
                                onAction,
                                isEchoFooterCoachMarkVisible
                            )(this)
                        }
                    }

                    is SearchUiItemState.TupleUILoadingState -> {
                        item(key = "TupleUILoadingState") {
                            ComposableSingletonsSearchResultScreenIDNKt.lambda2(this)
                        }
                    }

                    is SearchUiItemState.PreRegisterOopsUiState -> {
                        item(key = "PreRegistrationOops") {
                            WhatsAppPreRegisterOopsItem(item, onAction)(this)
                        }
                    }

                    is SearchUiItemState.ItemListHeaderMsgUiState -> {
                        // A header message with an empty msg adds no entry at all.
                        if (item.msg.isNotEmpty()) {
                            item(key = "ShortRouteHeaderTxt") {
                                ShortRouteResultHeader(item)(this)
                            }
                        }
                    }

                    is SearchUiItemState.ContextualFilterItemState -> {
                        // The filter bar needs non-null filters and no bus pass redemption from
                        // the core communicator; a null communicator counts as no redemption.
                        // isFavouriteBannerEnabled and isLoading must also both be false.
                        if (filters != null &&
                            AppCommunicatorHelper
                                .getCoreCommunicatorInstance()
                                ?.isBussPassRedemption() != true &&
                            !isFavouriteBannerEnabled &&
                            !isLoading
                        ) {
                            // Pinned as a second sticky header, followed by an item with no key.
                            // LazyColumn keys such an item by position, so its identity shifts
                            // when entries before it change.
                            stickyHeader {
                                ContextualFilterItem(
                                    onAction,
                                    filters,
                                    item,
                                    contextualFilterActionListener,
                                    busProviderName
                                )(this)
                            }
                            // Unkeyed entry placed right after the pinned filter bar.
                            item {
                                ComposableSingletonsSearchResultScreenIDNKt.lambda3(this)
                            }
                        }
                    }

                    is SearchUiItemState.AppInstallItemState -> {
                        item(key = "AppInstallComponent") {
                            AppInstallTupleItem(item, idnContext, onAction)(this)
                        }
                    }

                    is SearchUiItemState.RTPromoItemState -> {
                        // A promo without returnPromoData adds nothing; isRedDeal chooses between
                        // the two fixed keys and their two composables.
                        item.returnPromoData?.let { returnPromoData ->
                            if (returnPromoData.isRedDeal) {
                                item("RTPromoHeaderRedDeal") {
                                    ReturnPromoRedDealItem(item, onAction, returnPromoData)
                                }
                            } else {
                                item(key = "RTPromoHeaderOffer") {
                                    ReturnPromoOfferItem(item, onAction, returnPromoData, idnContext)
                                }
                            }
                        }
                    }

                    is SearchUiItemState.ProgrammeFeatureUiItemState -> {
                        // The key is built from the item together with its index in uiItemStates.
                        item(key = buildHashString(item, StringBuilder(), index)) {
                            // this@Box passes the enclosing Box scope to the wrapper, not the lazy
                            // item scope.
                            with(SrpListItemWrapper(index, backgroundColor, item, onAction, this@Box)) { invoke() }
                        }
                    }

                    is SearchUiItemState.CampaignTupleFilterCardUiItemState -> {
                        // Keyed the same way as programme feature rows, from the item and its
                        // index.
                        item(key = buildHashString(item, StringBuilder(), index)) {
                            with(SrpCampaignTupleItem(index, backgroundColor, item, onAction, this@Box)) { invoke() }
                        }
                    }

                    is SearchUiItemState.GroupHeaderItemState -> {
                        item(key = buildHashString(item, StringBuilder(), index)) {
                            // Gets the shared headerVisibleState holder, the same one
                            // SRPUIComponents receives.
                            IdnGroupHeaderItemContent(backgroundColor, item, headerVisibleState)(this)
                        }
                    }

                    is SearchUiItemState.EndUiItemState -> {
                        // A null ctaCardDismissedListener is replaced by a no-op, so the
                        // explore-more item always gets a callback.
                        item(key = buildHashString(item, StringBuilder(), index)) {
                            SrpExploreMoreListItem(
                                backgroundColor,
                                fromFavPage,
                                Modifier,
                                ctaCardDismissedListener ?: {}
                            )(this)
                        }
                    }

                    else -> {
                        // Every other subtype goes to SRPUIComponents, which is called in the list
                        // builder rather than inside an item block, so it adds its own entries. It
                        // receives the item, its index, the shared header counter and the overlay
                        // flag, with empty collections for red-deal visibility and animated
                        // tuples.
                        SRPUIComponents(
                            Modifier,
                            click,
                            onAction,
                            tupleCoachMarkState,
                            filters,
                            contextualFilterActionListener,
                            busProviderName,
                            srpOfferState = isPrimoRedirection,
                            item = item,
                            index = index,
                            sectionBackgroundColor = backgroundColor,
                            isGps = showOverlayFilter,
                            compositionCount = headerVisibleState,
                            fullyVisibleIndiesOfRedDealTuples = emptyList(),
                            animatedTuples = emptySet()
                        )
                    }
                }
            }
        }
    }
}
