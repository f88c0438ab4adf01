/*
 * Renders the India bus search results screen from a stream of SrpScreenState, as either one
 * results list or a two-page pager whose second page hosts a rail results fragment inside an
 * Android FragmentContainerView. initUi installs back handling and calls ScreenContent, which
 * collects the state and picks the tabbed or plain layout from state.showTabs. SRPTabPager owns
 * the pager state and keeps it in step with a tab index held by the caller through effects, while
 * TabView draws each tab and TabContent hosts a pager the user cannot swipe. INDSrpUiList builds
 * the LazyColumn, calls loadMore as scrolling reaches each new block of ten rows, reports visible
 * ad and animated tuples through dispatch, and maps each item state subtype to its row content.
 */
package com.lorralin.feature.srp.country.india.screens

import com.lorralin.streaks.ui.components.common.FreeCancellationCardType
import com.lorralin.streaks.ui.components.common.FreeCancellationCard
import com.lorralin.feature.srp.components.RtcGroupItem
import android.content.Context
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.srp.country.common.SRPSearchResultScreen
import com.lorralin.feature.srp.country.common.StickyHeader
import com.lorralin.feature.srp.country.common.TopAppBar
import com.lorralin.feature.srp.country.common.performFilterAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.extensions.isRescheduleFlow
import kotlinx.coroutines.flow.Flow
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.country.common.SRPUIComponents
import com.lorralin.feature.srp.country.common.uiListBackgroundColor
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.TupleCoachMarkState
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.feature.srp.utils.visibleItemsWithThreshold
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

/**
 * India variant of SRPSearchResultScreen that supplies its own ScreenContent and initUi
 * composables.
 */
class SearchResultScreenIND : SRPSearchResultScreen() {

    /**
     * Builds the Scaffold with the header bar and chooses the body. The tab index, selected date,
     * container view and fragment are remembered here, so they outlive recompositions and pager
     * page changes further down.
     */
    @Composable
    override fun ScreenContent(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        loadMore: () -> Unit,
        click: (buttonText: String, category: Int, isSaleOfSingles: Boolean, isPartially: Boolean, colorCombination: SearchUiItemState) -> Unit,
        dispatch: (action: Action) -> Unit,
        onBackPress: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        showSocialProof: Boolean,
        showFilterBar: Boolean
    ) {
        val context = LocalContext.current
        // Seeding with getState() lets the first frame draw the current snapshot before the flow
        // emits. Collection pauses while the lifecycle is below STARTED.
        val state by states.collectAsStateWithLifecycle(initialValue = getState())
        // Starts on page 0, the bus list. It is passed down as MutableState and written by
        // SRPTabContent on every page change, so the chosen tab survives recomposition.
        val tabIndex = remember { mutableIntStateOf(0) }
        // Seeded once from the doj at first composition. Without a remember key, later doj changes
        // do not reset it. It reaches loadTrainSrp as previousDoj.
        val selectedDate = remember { mutableStateOf(state.trainSrpData?.doj) }

        // A fragment container needs a view id for fragment transactions, and generateViewId gives
        // a unique one. Remembering it keeps one view instance, and so one id, across
        // recompositions.
        val view = remember { FragmentContainerView(context).apply { id = View.generateViewId() } }

        // Fetched once per composition lifetime. It is null when coreCommunicatorInstance is null,
        // because of the safe call.
        val fragment: Fragment? = remember { AppCommunicatorHelper.coreCommunicatorInstance?.getRailSRPFragment() }

        // testTagsAsResourceId makes the test tags below visible as resource ids to UI automation
        // tools outside Compose.
        Scaffold(modifier = Modifier.semantics {
            testTagsAsResourceId = true
        }.testTag("SrpTopBarUiId"), topBar = {
            state.searchHeaderUiItemState?.let { searchHeaderUiItemState ->
                TopAppBar(
                    headerUiState = searchHeaderUiItemState,
                    onBackPress = onBackPress,
                    dispatch = dispatch
                )
            }
        }, containerColor = RColor.TRANSPARENT.color) {
            // Both branches receive the Scaffold content padding through `it`, so neither draws
            // under the top bar.
            if (state.showTabs) {
                SRPTabContent(
                    state,
                    tabIndex,
                    it,
                    loadMore,
                    click,
                    dispatch,
                    downtimeBannerInfo,
                    showSocialProof,
                    showFilterBar,
                    selectedDate,
                    fragment,
                    view,
                    context
                )
            } else {
                // The listener is a fresh lambda on each composition here, unlike the remembered
                // one in the tabbed path. `isBttFlow == true` turns a null metaResponse into
                // false.
                INDSrpUiList(
                    modifier = Modifier.padding(it),
                    uiItemStates = state.searchUiItemList,
                    loadMore,
                    click,
                    dispatch,
                    tupleCoachMarkState = state.tupleCoachMarkState,
                    contextualFilters = state.contextualFilters,
                    contextualFilterActionListener = { performFilterAction(dispatch, it) },
                    lmbFilters = state.lmbFilters,
                    refreshPagination = state.refreshPagination,
                    appliedSortByValue = state.appliedSortByValue,
                    appliedFilterCount = state.appliedFilterCount,
                    useAlternateBackground = showFilterBar,
                    isRescheduleFlow = state.isRescheduleFlow(),
                    isSingleLadySelected = state.returnTripData.isSingleLadySelected,
                    downtimeBannerInfo = downtimeBannerInfo,
                    lastClickedItemPos = state.lastClickedItemPos,
                    isBttFlow = state.metaResponse?.isBttFlow == true,
                    showExtras = showSocialProof,
                    isSocialProofAnimationRequired = state.isSocialProofAnimationRequired,
                    animatedTuples = state.animatedTuples,
                    animateRedDeal = state.animateRedDeal,
                    inlineFilterStates = state.inlineFilterStates
                )
            }
        }

    }

    /**
     * Entry composable for the screen. It always passes false for showFilterBar, so
     * useAlternateBackground is false in both the tabbed and plain paths.
     */
    @Composable
    override fun initUi(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        loadMore: () -> Unit,
        click: (buttonText: String, category: Int, isSaleOfSingles: Boolean, isPartially: Boolean, colorCombination: SearchUiItemState) -> Unit,
        dispatch: (action: Action) -> Unit,
        onBackPress: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        showSocialProof: Boolean,
        showFilterBar: Boolean
    ) {
        // While this composable is in composition, the system back press is intercepted and routed
        // to onBackPress instead of the default handling.
        BackHandler {
            onBackPress.invoke()
        }

        return ScreenContent(
            getState,
            states,
            loadMore,
            click,
            dispatch,
            onBackPress,
            downtimeBannerInfo,
            showSocialProof,
            false
        )
    }
}

/**
 * Two-page layout: page 0 is the bus results list and page 1 shows the rail fragment container.
 * Page changes flow back into currentTabIndex, which SRPTabPager reads as selectedTab.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SRPTabContent(
    state: SrpScreenState,
    currentTabIndex: MutableState<Int>,
    paddingValues: PaddingValues,
    loadMore: () -> Unit,
    click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
    dispatch: (Action) -> Unit,
    downtimeBannerInfo: DowntimeBannerInfo?,
    showExtras: Boolean,
    useAlternateBackground: Boolean,
    previousDoj: MutableState<String?>,
    trainSrpFragment: Fragment?,
    fragment: FragmentContainerView,
    context: Context,
) {
    Column(modifier = Modifier.padding(paddingValues)) {
        // A null showTrains means train availability is not known yet. SRPTabPager shows a spinner
        // on the train tab until that value or an error arrives.
        SRPTabPager(
            firstTabText = AppUtils.getStringResource(R.string.buses_srp),
            showTrains = state.trainSrpData?.showTrainsOnBusSrp,
            selectedTab = currentTabIndex.value,
            onPageChanged = { page ->
                currentTabIndex.value = page
                if (!state.srpTabStatus.isNullOrEmpty()) {
                    // Sent only when srpTabStatus is non-empty. The elvis only satisfies the
                    // nullable type, because the check above already excludes null. onPageChanged
                    // also runs once for the initial page, so this event fires on first display as
                    // well as on tab taps.
                    dispatch(SrpAnalyticsAction.RailSrpEvent("Tab clicked", page, state.srpTabStatus ?: ""))
                }
            },
            pageContent = { page, pagerState ->
                if (page == 0) {
                    // Keyed on dispatch, so the same listener instance is reused until dispatch
                    // itself changes.
                    val contextualFilterActionListener = remember(dispatch) {
                        { action: InlineFilterAction -> performFilterAction(dispatch, action) }
                    }
                    // Same list as the plain layout, but it fills the pager page instead of using
                    // Scaffold padding, which the enclosing Column already applied.
                    INDSrpUiList(
                        modifier = Modifier.fillMaxSize(),
                        uiItemStates = state.searchUiItemList,
                        loadMore = loadMore,
                        click = click,
                        dispatch = dispatch,
                        tupleCoachMarkState = state.tupleCoachMarkState,
                        contextualFilters = state.contextualFilters,
                        contextualFilterActionListener = contextualFilterActionListener,
                        lmbFilters = state.lmbFilters,
                        refreshPagination = state.refreshPagination,
                        appliedSortByValue = state.appliedSortByValue,
                        appliedFilterCount = state.appliedFilterCount,
                        useAlternateBackground = useAlternateBackground,
                        isRescheduleFlow = state.isRescheduleFlow(),
                        isSingleLadySelected = state.returnTripData.isSingleLadySelected,
                        downtimeBannerInfo = downtimeBannerInfo,
                        lastClickedItemPos = state.lastClickedItemPos,
                        isBttFlow = state.metaResponse?.isBttFlow ?: false,
                        showExtras = showExtras,
                        isSocialProofAnimationRequired = state.isSocialProofAnimationRequired,
                        animatedTuples = state.animatedTuples,
                        animateRedDeal = state.animateRedDeal,
                        inlineFilterStates = state.inlineFilterStates,
                    )
                } else {
                    // The pager keeps no off-screen pages, so leaving page 1 disposes this effect.
                    // loadTrainSrp therefore runs when the page first appears, again on each
                    // return to it, and whenever doj changes while it is shown.
                    LaunchedEffect(state.trainSrpData?.doj) {
                        loadTrainSrp(state, dispatch, previousDoj, trainSrpFragment, fragment, context, pagerState)
                    }
                    Box(modifier = Modifier.fillMaxSize()) {
                        // The factory hands back the container remembered in ScreenContent instead
                        // of creating a view, so the fragment host keeps the same id each time the
                        // page is shown.
                        AndroidView(factory = { fragment }, modifier = Modifier.fillMaxSize())
                    }
                }
            },
            isTrainTabDisabled = state.trainSrpData?.showTrainsOnBusSrp != true,
            isTrainError = state.trainSrpData?.isError == true,
        )
    }
}

/**
 * Two-tab header plus pager. The page count is fixed at 2, so tab indices are only ever 0 or 1.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SRPTabPager(
    firstTabText: String,
    showTrains: Boolean?,
    selectedTab: Int,
    onPageChanged: (Int) -> Unit,
    pageContent: @Composable PagerScope.(Int, PagerState) -> Unit,
    isTrainTabDisabled: Boolean,
    isTrainError: Boolean,
) {
    // Starts true and is only ever set to false below. Once the train data or an error has
    // arrived, the spinner does not come back inside this composable.
    val isTrainTabLoading = remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    // initialPage comes from the caller's index, so a screen that was on tab 1 reopens on tab 1.
    val pagerState = rememberPagerState(initialPage = selectedTab, pageCount = { 2 })

    // Reports each change of the current page upward, including the initial value on first
    // composition.
    LaunchedEffect(pagerState.currentPage) {
        onPageChanged(pagerState.currentPage)
    }
    // Jumps without animation when the caller changes the index. A tap on the train tab runs:
    // animateScrollToPage(1), then currentPage becomes 1, then onPageChanged(1) sets the index to
    // 1, then selectedTab is 1, and scrollToPage(1) finds the pager already there. The scroll is
    // launched in the remembered scope, so a restart of this effect does not cancel it.
    LaunchedEffect(selectedTab) {
        coroutineScope.launch { pagerState.scrollToPage(selectedTab) }
    }
    // For example, showTrains = false with no error stops the spinner and shows the no_trains
    // text, while showTrains = null with no error keeps the spinner.
    LaunchedEffect(showTrains, isTrainError) {
        if (showTrains != null || isTrainError) {
            isTrainTabLoading.value = false
        }
    }

    val trainsTabText = AppUtils.getStringResource(
        if (showTrains == true) R.string.trains else R.string.no_trains
    )
    Column {
        // Indexing tabPositions with currentPage stays in range, because the pager has two pages
        // and the row has two tabs.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            containerColor = RColor.COMPONENT.getColor(),
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                    color = RColor.PRIMARY.getColor()
                )
            },
            divider = {},
        ) {
            // The bus tab has no disabled or loading state, so a tap on it always animates to page
            // 0.
            TabView(
                isSelected = pagerState.currentPage == 0,
                text = firstTabText,
                onClick = { coroutineScope.launch { pagerState.animateScrollToPage(0) } }
            )
            // TabView only dims a disabled tab, so the guard in onClick is what actually blocks
            // moving to page 1 when trains are unavailable.
            TabView(
                isDisabled = isTrainTabDisabled,
                isSelected = pagerState.currentPage == 1,
                isLoading = isTrainTabLoading.value,
                text = trainsTabText,
                onClick = {
                    if (!isTrainTabDisabled) {
                        coroutineScope.launch { pagerState.animateScrollToPage(1) }
                    }
                }
            )
        }
        Divider()
        // Page content gets the pager state too, which lets page 1 pass it into loadTrainSrp.
        TabContent(pagerState, pageContent)
    }
}

/**
 * Draws one fixed-height tab. While loading, a small spinner replaces the label. When disabled,
 * the label is drawn at 50% alpha, but clicks still reach onClick, so callers must guard it
 * themselves.
 */
@Composable
private fun TabView(
    isDisabled: Boolean = false,
    isSelected: Boolean,
    isLoading: Boolean = false,
    text: String,
    onClick: () -> Unit,
) {
    Tab(
        selected = isSelected,
        onClick = onClick,
        modifier = Modifier.height(48.dp),
        text = {
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
            } else {
                Text(
                    text = text,
                    modifier = Modifier.alpha(if (isDisabled) 0.5f else 1f),
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    )
}

/**
 * Full-width pager that the user cannot swipe, so pages move only through tab taps or selectedTab
 * changes. With beyondViewportPageCount = 0, only the visible page stays composed, and key = { it
 * } uses the page index as the key.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabContent(
    pagerState: PagerState,
    pageContent: @Composable PagerScope.(Int, PagerState) -> Unit,
) {
    HorizontalPager(
        state = pagerState,
        contentPadding = PaddingValues(0.dp),
        pageSize = PageSize.Fill,
        beyondViewportPageCount = 0,
        pageSpacing = 0.dp,
        verticalAlignment = Alignment.Top,
        userScrollEnabled = false,
        reverseLayout = false,
        key = { it },
    ) { page ->
        pageContent(page, pagerState)
    }
}

/**
 * Results list shared by both layouts. When uiItemStates is empty nothing is drawn, not even the
 * downtime banner.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun INDSrpUiList(
    modifier: Modifier = Modifier,
    uiItemStates: ImmutableList<SearchUiItemState>,
    loadMore: () -> Unit,
    click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
    dispatch: ((Action) -> Unit)? = null,
    tupleCoachMarkState: TupleCoachMarkState? = null,
    contextualFilters: List<FilterData>? = null,
    contextualFilterActionListener: (InlineFilterAction) -> Unit,
    lmbFilters: ImmutableList<FilterData>? = null,
    refreshPagination: Boolean,
    inlineFilters: ImmutableList<FilterData>? = null,
    appliedSortByValue: String? = null,
    appliedFilterCount: Int = 0,
    useAlternateBackground: Boolean = false,
    isRescheduleFlow: Boolean = false,
    isSingleLadySelected: Boolean = false,
    downtimeBannerInfo: DowntimeBannerInfo? = null,
    lastClickedItemPos: Int = 0,
    isBttFlow: Boolean,
    showExtras: Boolean = false,
    isSocialProofAnimationRequired: Boolean = false,
    animatedTuples: Set<Int>,
    animateRedDeal: Boolean? = null,
    addTopPadding: Boolean = false,
    inlineFilterStates: Map<String, Boolean>? = null,
) {
    // All remembered state below lives inside this branch. If the list becomes empty, that state
    // is dropped, and lastPaginatedIndex starts from 0 again once items come back.
    if (uiItemStates.isNotEmpty()) {
        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        // Last visible index at which loadMore fired. It stops a second call until scrolling
        // passes that point.
        var lastPaginatedIndex by remember { mutableIntStateOf(0) }

        // Pagination starts over whenever the applied filters change
        LaunchedEffect(contextualFilters, refreshPagination, lmbFilters, inlineFilters) {
            lastPaginatedIndex = 0
        }
        val searchText = remember { mutableStateOf("") }
        // One flag shared by the LMB filter row and the generic rows from SRPUIComponents.
        val lmbFilterState = remember { mutableStateOf(false) }
        val selectedItemState = remember { mutableStateOf(0) }

        val shouldStartPaginate by remember {
            derivedStateOf {
                val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                // Example: with lastPaginatedIndex = 0, a last visible index of 6 gives 6 >= 0 and
                // 6 % 10 = 6, so the value is true. Index 10 gives 0, so false. Index 16 is true
                // again once 16 >= 6. A list whose last index is below 6 never triggers.
                lastVisibleIndex >= lastPaginatedIndex && lastVisibleIndex % 10 >= 6
            }
        }
        // Keyed on the boolean, so loadMore runs only on a false-to-true change. Scrolling from 6
        // to 9 keeps the value true and triggers nothing more.
        LaunchedEffect(shouldStartPaginate) {
            if (shouldStartPaginate) {
                // Records the index that triggered the call, for example 16. Scrolling back to 7
                // then gives 7 < 16 and cannot trigger again. If nothing is visible, the old value
                // is kept.
                lastPaginatedIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: lastPaginatedIndex
                listState.layoutInfo.totalItemsCount
                loadMore()
            }
        }

        var showDowntimeBanner by remember { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            // Checked once, on first composition of the list, using the value converted with
            // toLong. An expiry 60000 ms ahead gives 60000 > 0 and shows the banner. The banner is
            // not hidden when the time later passes, and later changes to downtimeBannerInfo are
            // ignored.
            if (downtimeBannerInfo != null && downtimeBannerInfo.expiryTime.toLong() - System.currentTimeMillis() > 0L) {
                showDowntimeBanner = true
            }
        }

        // Keys of ad tuples that are visible for more than 400px above the viewport end
        val fullyVisibleIndies = remember {
            derivedStateOf {
                val layoutInfo = listState.layoutInfo
                // Example: with viewportEndOffset 2000, an ad row at offset 1500 gives 500 > 400
                // and is kept, while one at offset 1700 gives 300 and is dropped.
                layoutInfo.visibleItemsInfo
                    .filter { it.key.toString().contains("adTuple") && layoutInfo.viewportEndOffset - it.offset > 400 }
                    .map { it.key }
            }
        }
        // This runs in the composition body, not in an effect, so the same keys are dispatched
        // again on each recomposition of this list while any of them stays visible.
        if (fullyVisibleIndies.value.isNotEmpty()) {
            dispatch?.invoke(SrpScreenAction.TriggerViewSponsorTrackingAction(fullyVisibleIndies.value))
        }

        // Only String keys that yield a route id are kept. The list is recomputed on every
        // composition pass and dispatched, while non-empty, only when its ids change.
        val animatedRouteIds = listState.visibleItemsWithThreshold(0.5f)
            .filterIsInstance<String>()
            .mapNotNull { SrpUtils.extractRouteIdFromKey(it) }
        // The same list is also passed into SRPUIComponents for every generic row.
        LaunchedEffect(animatedRouteIds) {
            if (animatedRouteIds.isNotEmpty()) {
                dispatch?.invoke(SrpScreenAction.RequestUpdateTupleAnimationStateAction(animatedRouteIds))
            }
        }

        // A single RTCOopsUiState anywhere in the list changes the background chosen by
        // uiListBackgroundColor for every row.
        val rtcOopsState = isRTCOopsState(uiItemStates)
        // The effect enters composition only once the condition holds, and then runs once.
        // Position 0 is never restored because the list already starts there. If the condition
        // turns false and true again, the effect re-enters and scrolls again.
        if (isBttFlow && lastClickedItemPos > 0) {
            LaunchedEffect(Unit) {
                scope.launch { listState.scrollToItem(lastClickedItemPos) }
            }
        }

        Box(modifier = modifier) {
            // Rows get 12 dp of top padding in the reschedule flow or when addTopPadding is set.
            // Otherwise the padding is zero.
            LazyColumn(
                modifier = Modifier.background(RColor.BACKGROUND.getColor()),
                state = listState,
                contentPadding = if (!isRescheduleFlow && !addTopPadding) PaddingValues(0.dp)
                else PaddingValues(top = 12.dp, bottom = 0.dp),
            ) {
                // The sticky header slot is always added. It only has content when the banner is
                // active, and then it stays pinned above the rows.
                stickyHeader {
                    if (showDowntimeBanner && downtimeBannerInfo != null) {
                        StickyHeader(true, downtimeBannerInfo, listState)
                    }
                }
                uiItemStates.forEachIndexed { index, uiItemState ->
                    val color = uiListBackgroundColor(uiItemState.sectionId, rtcOopsState, useAlternateBackground)
                    // Keys combine sectionId with position, so sectionId "x" at index 3 gives
                    // "x3". Inserting a row earlier in the list shifts the keys of every row after
                    // it.
                    val key = "${uiItemState.sectionId}$index"
                    when (uiItemState) {
                        is SearchUiItemState.DepartedBusesUiItemState -> item(key = key) {
                            SearchUiItemListEntry(color, uiItemState, click).invoke(this)
                        }
                        is SearchUiItemState.RtcGroupUiItemState -> item(key = key) {
                            // Group taps reach click with both boolean flags false and the group
                            // state as the last argument.
                            RtcGroupItem(color, uiItemState) { id, position -> click(id, position, false, false, uiItemState) }(this)
                        }
                        is SearchUiItemState.RTCConcessionUiItemState -> item(key = key) {
                            OfferSrpItemLambda(index, color, dispatch, uiItemState).invoke(this)
                        }
                        is SearchUiItemState.RTCOopsUiState -> item(key = key) {
                            OopsSrpItemLambda(color, uiItemState).invoke(this)
                        }
                        is SearchUiItemState.DisplaySingleLadyUiState -> item(key = key) {
                            SingleLadyQuotaLambda(uiItemState, isSingleLadySelected, dispatch).invoke(this)
                        }
                        is SearchUiItemState.RtcEndOfListNudgeUiState -> item(key = key) {
                            RtcEndOfListNudgeLambda(uiItemState, Modifier, dispatch).invoke()
                        }
                        is SearchUiItemState.RtcInlineFilterUIState -> item(key = key) {
                            IndSrpRtcListItemContent(color, inlineFilters, dispatch, uiItemState, index)
                        }
                        is SearchUiItemState.LmbFilterItemState -> item(key = key) {
                            IndSrpLmbListItemContent(color, lmbFilters, dispatch, uiItemState, index, lmbFilterState, isBttFlow)
                        }
                        is SearchUiItemState.FreeBusChangeUIState -> item(key = key) {
                            IndSrpFreeBusListItemContent(uiItemState)
                        }
                        is SearchUiItemState.FreeCancellationCardUIState -> item(key = key) {
                            // The card reads nothing from the item state. Only the SRP card type
                            // is passed.
                            FreeCancellationCard(FreeCancellationCardType.SRP)
                        }
                        is SearchUiItemState.StageCarriageCardUIState -> item(key = key) {
                            StageCarriageItem(uiItemState).invoke(this)
                        }
                        is SearchUiItemState.SocialProofingItemState -> item(key = key) {
                            SocialProofingItem(uiItemState, isSocialProofAnimationRequired, dispatch).invoke(this)
                        }
                        is SearchUiItemState.PilgrimagePackageUiItemState -> {
                            val packageDate = uiItemState.packageDate
                            // This item passes no key, so LazyColumn falls back to keying it by
                            // its position.
                            item {
                                with(PackageCardItem(packageDate, dispatch)) { Content() }
                            }
                        }
                        is SearchUiItemState.StreaksCarouselItemState -> item(key = key) {
                            with(StreakCarouselListItem(color, uiItemState, dispatch, index)) { Content() }
                        }
                        is SearchUiItemState.SrpInlineFilterCards -> item(key = key) {
                            with(InlineFilterListItem(color, uiItemState, inlineFilterStates, contextualFilters, dispatch)) { Content() }
                        }
                        else -> SRPUIComponents(
                            Modifier,
                            click,
                            dispatch,
                            tupleCoachMarkState,
                            contextualFilters,
                            contextualFilterActionListener,
                            appliedSortByValue,
                            appliedFilterCount,
                            isBttFlow,
                            showExtras,
                            uiItemState,
                            index,
                            color,
                            lmbFilterState,
                            selectedItemState,
                            animatedRouteIds,
                            animatedTuples,
                            animateRedDeal,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Linear scan that returns true as soon as any RTCOopsUiState is present. An empty list gives
 * false.
 */
fun isRTCOopsState(items: ImmutableList<SearchUiItemState>): Boolean {
    return items.indexOfFirst { it is SearchUiItemState.RTCOopsUiState } != -1
}
