/*
 * Renders the search results screen for this country package: the screen class collects
 * SrpScreenState from a Flow, draws an optional top bar and passes the state's fields to
 * SGMYSrpUiList. SGMYSrpUiList turns the item list into a LazyColumn and picks a composable for
 * each SearchUiItemState subtype. It inserts an all-results title after hand-picked tuples and
 * pins the contextual filter bar as a sticky header. It also watches the scroll position to call
 * loadMore in steps, resets that tracking when filters or the scrollToTop flag change, and shows a
 * downtime banner while its expiry time is still ahead.
 */
package com.lorralin.feature.srp.country.sgmy.screens

import com.lorralin.feature.srp.country.common.SrpShimmerEffect
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.srp.components.AlternativeGridOopsComponent
import com.lorralin.feature.srp.components.ContextualFilterComponent
import com.lorralin.feature.srp.country.common.SRPListItem
import com.lorralin.feature.srp.country.common.SRPUIComponents
import com.lorralin.feature.srp.country.common.StickyHeader
import com.lorralin.feature.srp.country.common.uiListBackgroundColor
import com.lorralin.feature.srp.country.sgmy.components.AllResultsTitle
import com.lorralin.feature.srp.country.sgmy.components.PersonalizedSectionTitle
import com.lorralin.feature.srp.country.sgmy.components.SgmyTupleCard
import com.lorralin.feature.srp.entities.states.TupleCoachMarkState
import kotlinx.collections.immutable.ImmutableList

/**
 * Screen implementation that supplies the SRPSearchResultScreen hooks with a Scaffold whose body
 * is SGMYSrpUiList.
 */
class SearchResultScreenSGMY : SRPSearchResultScreen() {

    /**
     * Recomposes whenever the state flow emits. The top bar and list both read the same collected
     * state, so they always show one snapshot.
     */
    @Composable
    override fun ScreenContent(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        loadMore: () -> Unit,
        click: (uid: String, position: Int, isForward: Boolean, isClicked: Boolean, SearchUiItemState) -> Unit,
        dispatch: (Action) -> Unit,
        onBackPress: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        isFilterEnabled: Boolean,
        isPaginationEnabled: Boolean
    ) {
        // getState() seeds the first frame so the list can draw before the flow emits; collection
        // pauses when the lifecycle drops below the started state.
        val state = states.collectAsStateWithLifecycle(getState())
        val containerColor = RColor.TRANSPARENT.getColor()
        Scaffold(
            modifier = Modifier
                .semantics {
                    // Exposes the Compose test tags below as resource ids, so UI Automator style
                    // tests can find them.
                    testTagsAsResourceId = true
                }
                .testTag("SrpTopBarUiId"),
            containerColor = containerColor, topBar = {
            state.value.searchHeaderUiItemState?.let {
                // The top bar is only drawn when the state carries a header item; otherwise the
                // Scaffold has no top bar.
                TopAppBar(
                    headerUiState = it,
                    onBackPress = onBackPress,
                    dispatch = dispatch,
                )
            }
        }, content = { padding ->
            SGMYSrpUiList(
                Modifier.padding(padding),
                state.value.searchUiItemList,
                loadMore,
                click,
                dispatch,
                state.value.tupleCoachMarkState,
                filters = state.value.contextualFilters,
                { filterAction -> performFilterAction(dispatch, filterAction) },
                state.value.refreshPagination,
                state.value.appliedSortByValue,
                isPaginationEnabled,
                state.value.isRescheduleFlow(),
                downtimeBannerInfo = downtimeBannerInfo,
                isLiveTracking = isFilterEnabled,
                isDark = state.value.searchInputState?.passRedemptionInputData != null,
                headerState = state.value.searchHeaderUiItemState
            )
        })
    }


    /**
     * Entry point that registers a BackHandler and then renders ScreenContent with the given
     * callbacks.
     */
    @Composable
    override fun initUi(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        loadMore: () -> Unit,
        click: (uid: String, position: Int, isForward: Boolean, isClicked: Boolean, SearchUiItemState) -> Unit,
        dispatch: (Action) -> Unit,
        onBackPress: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        isFilterEnabled: Boolean,
        isPaginationEnabled: Boolean
    ) {
        BackHandler(false) { onBackPress() }
        ScreenContent(
            getState,
            states,
            loadMore,
            click,
            dispatch,
            onBackPress,
            downtimeBannerInfo,
            isFilterEnabled,
            false
        )
    }
}

/**
 * Builds the result list; it renders nothing when uiItemStates is empty, not even the sticky
 * header. The remembered states below survive recomposition and are shared across all items of one
 * list.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SGMYSrpUiList(
    modifier: Modifier = Modifier,
    uiItemStates: ImmutableList<SearchUiItemState>,
    loadMore: () -> Unit,
    click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
    onActionClick: ((Action) -> Unit)? = null,
    coachMarkState: TupleCoachMarkState? = null,
    filters: List<FilterData>? = null,
    contextualFilterActionListener: (action: InlineFilterAction) -> Unit,
    scrollToTop: Boolean,
    filterTag: String? = null,
    showStickyHeader: Boolean = false,
    isCompact: Boolean = false,
    downtimeBannerInfo: DowntimeBannerInfo? = null,
    isLiveTracking: Boolean = false,
    isDark: Boolean = false,
    headerState: SearchUiItemState.HeaderUiItemState? = null,
) {
    // Set while hand-picked tuples are being listed, so the "all results" title goes after them
    var isFirstItem = remember { false }
    // Set from the tuple at tuplePos 0; it enables the personalised title on the filter header.
    val hasPerzHandPicked = remember { mutableStateOf(false) }
    val isPerzV1 =
        AppCommunicatorHelper.coreCommunicatorInstance?.getMyPerzVariant() == "V1"
    // Index in uiItemStates of the first non-hand-picked tuple that follows hand-picked ones.
    // Int.MAX_VALUE stays as the threshold when no such title was emitted.
    var headerIndex by remember {
        mutableIntStateOf(Int.MAX_VALUE)
    }
    if (uiItemStates.isEmpty()) return
    val listState = rememberLazyListState()
    // Highest last-visible index at which a page was requested. It keeps pagination from firing
    // again while the user scrolls back up.
    var listLastVisibleIndex by remember {
        mutableIntStateOf(0)
    }
    // A new filter list restarts paging and jumps the list back to the first item.
    LaunchedEffect(key1 = filters) {
        listLastVisibleIndex = 0
        listState.scrollToItem(0)
    }
    // A change of scrollToTop only resets the paging marker and does not move the list.
    LaunchedEffect(key1 = scrollToTop) {
        listLastVisibleIndex = 0
    }
    val selectedChipFilterTag = remember { mutableStateOf(0) }
    // Ask for the next page once the last visible item has moved past the last requested position
    // and sits in the back part of a block of ten items
    val shouldStartPaginate = remember {
        // Example: the marker is 0 and the user scrolls so item 6 is last visible; 6 >= 0 and 6 %
        // 10 = 6, so this is true. At 10 it is false again (10 % 10 = 0), at 16 true again, and
        // back at 8 false because 8 < 16.
        derivedStateOf {
            val lastVisibleIndex =
                listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            (lastVisibleIndex >= listLastVisibleIndex && (lastVisibleIndex % 10) >= 6)
        }
    }

    // Keyed on the boolean, so loadMore runs once per false-to-true change, not on every scroll
    // frame.
    LaunchedEffect(key1 = shouldStartPaginate.value) {
        if (shouldStartPaginate.value) {
            // Records where this request fired, so the next one needs the list to reach at least
            // this index again.
            listLastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: listLastVisibleIndex
            val layoutInfo = listState.layoutInfo
            val totalItemsNumber = layoutInfo.totalItemsCount
            loadMore()
        }
    }

    val showDowntimeBanner = remember { mutableStateOf(false) }
    // Runs once per composition of this list. The banner is only turned on if expiryTime is later
    // than System.currentTimeMillis() at that moment.
    LaunchedEffect(key1 = Unit) {
        downtimeBannerInfo?.apply {
            if (this.expiryTime.toLong() - System.currentTimeMillis() > 0) {
                showDowntimeBanner.value = true
            }
        }
    }

    // Shared MutableState passed to every item that goes through SRPUIComponents.
    val isTupleExpanded = remember { mutableStateOf(false) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Top padding of 12dp applies in compact or dark mode; otherwise there is no padding.
        LazyColumn(
            state = listState,
            modifier = Modifier.background(RColor.BACKGROUND.color),
            contentPadding = if (isCompact || isDark) PaddingValues(top = 12.dp, bottom = 0.dp)
            else PaddingValues(0.dp)
        ) {
            // The first sticky header always exists and carries the downtime banner state and the
            // list state.
            stickyHeader {
                StickyHeader(showDowntimeBanner.value, downtimeBannerInfo, listState)
            }
            uiItemStates.forEachIndexed { index, state ->
                val sectionColor = uiListBackgroundColor(
                    state.sectionId, false,
                    showStickyHeader
                )
                when (state) {
                    is SearchUiItemState.TupleUiItemState -> {
                        // isFirstItem is a plain local, reset to false on each composition, so
                        // tracking runs within one pass over the list.
                        val tuple = state.tupleItemState
                        if (tuple.tuplePos == 0 && isPerzV1) {
                            hasPerzHandPicked.value = tuple.isPerzHandPickedInv
                        }
                        // Example under V1: tuples flagged [true, true, false]. The first sets the
                        // flag, and the third emits the title before itself and sets headerIndex
                        // to 2.
                        if (tuple.isPerzHandPickedInv && !isFirstItem && isPerzV1) {
                            isFirstItem = true
                        }
                        if (!tuple.isPerzHandPickedInv && isFirstItem) {
                            isFirstItem = false
                            headerIndex = index
                            item {
                                AllResultsTitle(
                                    sectionBackgroundColor = sectionColor,
                                    headerState = headerState
                                )
                            }
                        }
                        item(key = state.key) {
                            // Hand-picked tuples get the success surface colour under V1; all
                            // other tuples use the section colour.
                            SRPListItem(backgroundColor = if (tuple.isPerzHandPickedInv && isPerzV1) RColor.SUCCESSSURFACE else sectionColor) {
                                SgmyTupleCard(
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    itemState = state,
                                    click = click,
                                    function = onActionClick,
                                    index = tuple.tuplePos,
                                )
                            }
                        }
                    }

                    is SearchUiItemState.TupleUILoadingState -> {
                        item(key = "TupleUILoadingState") {
                            SrpShimmerEffect.TupleUiShimmerEffect()
                        }
                    }

                    is SearchUiItemState.OopsSuggestionUiState -> {
                        // If onActionClick is null, this item takes a slot in the list but draws
                        // nothing.
                        item(key = "GridOopsSuggestionUiState") {
                            onActionClick?.let {
                                AlternativeGridOopsComponent(
                                    alternates = state.bus,
                                    onAction = it
                                )
                            }
                        }
                    }

                    is SearchUiItemState.ContextualFilterItemState -> {
                        // Skips the filter bar when there are no filters or when the core
                        // communicator reports bus pass redemption.
                        if (filters == null || AppCommunicatorHelper.coreCommunicatorInstance?.isBussPassRedemption() == true) return@forEachIndexed
                        stickyHeader {
                            // The sort chip is highlighted only when no filter is applied and no
                            // sort tag is set.
                            val isSorted = state.filterCount == 0 && filterTag.isNullOrEmpty()
                            // Pins the filter bar. headerIndex and hasPerzHandPicked let the title
                            // react to scrolling past the all-results point.
                            PersonalizedSectionTitle(
                                state = listState,
                                threshold = headerIndex,
                                isEnabled = hasPerzHandPicked.value,
                                isHighlighted = isSorted
                            ) {
                                ContextualFilterComponent(
                                    modifier = Modifier.testTag("SrpContxlFilterUiId"),
                                    function = onActionClick,
                                    bottomFilters = filters,
                                    count = state.filterCount,
                                    contextualFilterActionListener = contextualFilterActionListener,
                                    sortTitle = filterTag
                                )
                            }
                        }
                    }

                    else -> {
                        // Every other item type is delegated with its index and section colour.
                        // Empty lists are passed for red-deal visibility and animated tuples.
                        SRPUIComponents(
                            modifier = Modifier,
                            click = click,
                            dispatch = onActionClick,
                            coachMarkData = coachMarkState,
                            filters = filters,
                            contextualFilterActionListener = contextualFilterActionListener,
                            sortByValue = filterTag,
                            srpOfferState = isLiveTracking,
                            item = state,
                            index = index,
                            sectionBackgroundColor = sectionColor,
                            isGps = isTupleExpanded,
                            compositionCount = selectedChipFilterTag,
                            fullyVisibleIndiesOfRedDealTuples = emptyList(),
                            animatedTuples = emptySet(),
                        )
                    }
                }
            }
        }
    }
}
