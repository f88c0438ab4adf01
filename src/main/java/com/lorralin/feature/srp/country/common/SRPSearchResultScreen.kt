/*
 * Renders the search result page: a Scaffold whose top bar comes from the header state and whose
 * body is a lazy list built from SrpScreenState.searchUiItemList. SRPSearchResultScreen collects
 * the state flow and hands each snapshot to SrpUiList. SrpUiList walks the item list in order and
 * calls SRPUIComponents once per item, which picks by the item's subtype which list entries to
 * emit and under which key. User input leaves only through the dispatch and click lambdas, and
 * performFilterAction turns inline filter taps into actions. SrpUiList also owns the scroll-driven
 * state: a pagination threshold that calls loadMore, sponsor and animation visibility reports, and
 * the downtime banner flag read by StickyHeader.
 */
package com.lorralin.feature.srp.country.common

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.alrovex.flywheel.Action
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState

import kotlinx.coroutines.flow.Flow
import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.moengage.core.internal.utils.CoreUtils
import com.belvalix.rubi.common.gems.bottomsheet.apprating.buildHashString
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarSrpDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.common.gems.topappbar.srp.RSrpTopAppBar
import com.belvalix.rubi.crystals.alerts.AlertsDataProperties
import com.belvalix.rubi.crystals.alerts.AlertsDesignProperties
import com.belvalix.rubi.crystals.alerts.RAlerts
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.ui.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.PrefUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.srp.components.AlternateRoutesAndDatesComboComponent
import com.lorralin.feature.srp.components.AlternativeOopsComponent
import com.lorralin.feature.srp.components.ContextualFilterComponent
import com.lorralin.feature.srp.components.EndOfListComponent
import com.lorralin.feature.srp.components.InterstitialCardComponent
import com.lorralin.feature.srp.components.JourneyStatusComponent
import com.lorralin.feature.srp.components.MoreResultOopsComponent
import com.lorralin.feature.srp.components.OfflineComponent
import com.lorralin.feature.srp.components.ShowFiltersOopsUiState
import com.lorralin.feature.srp.components.ShowInternalServerError
import com.lorralin.feature.srp.components.ShowOOpsStateForExactMatch
import com.lorralin.feature.srp.components.ShowOOpsUiState
import com.lorralin.feature.srp.entities.actions.FilterScreenAction
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.TupleCoachMarkState
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.feature.srp.utils.SrpConstants
import com.lorralin.feature.srp.utils.visibleItemsWithThreshold
import java.util.Objects

/**
 * Screen implementation whose initUi adds back handling and then delegates to ScreenContent; it is
 * open, so subclasses can override either composable while keeping the other.
 */
open class SRPSearchResultScreen : ISRPResultScreen{

    /**
     * Builds the Scaffold from the latest collected state, so every new SrpScreenState emitted on
     * states recomposes both the top bar and the list.
     */
    @Composable
    override fun ScreenContent(
        getState: () -> SrpScreenState,
        states: Flow<SrpScreenState>,
        loadMore: () -> Unit,
        click: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
        dispatch: (Action) -> Unit,
        onBackPress: () -> Unit,
        downtimeBannerInfo: DowntimeBannerInfo?,
        isFilterVisible: Boolean,
        showDivider: Boolean
    ) {
        // getState() supplies the first value, so the first frame shows the current state instead
        // of waiting for the flow to emit. Collection pauses while the lifecycle is below its
        // active state.
        val state = states.collectAsStateWithLifecycle(getState())
        // The top bar slot stays empty while searchHeaderUiItemState is null. isFilterVisible is
        // forwarded as srpOfferState, and inline filter taps are routed through
        // performFilterAction with the same dispatch.
        Scaffold(
            modifier = Modifier.testTag("SrpTopBarUiId"),
            topBar = {
                state.value.searchHeaderUiItemState?.let { headerUiItemState ->
                    TopAppBar(headerUiItemState, onBackPress, dispatch)
                }
            },
            containerColor = RColor.TRANSPARENT.color,
            content = { paddingValues ->
                SrpUiList(
                    Modifier.padding(paddingValues),
                    state.value,
                    loadMore,
                    click,
                    dispatch,
                    { performFilterAction(dispatch, it) },
                    showDivider,
                    downtimeBannerInfo = downtimeBannerInfo,
                    srpOfferState = isFilterVisible
                )
            }
        )
    }

    /**
     * Entry point for the screen: it registers back handling and then draws ScreenContent, passing
     * false for showDivider whatever the caller supplied.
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
        isFilterVisible: Boolean,
        showDivider: Boolean
    ) {
        // BackHandler intercepts the system back press for as long as this composable stays in
        // composition and sends it to the same onBackPress that the top bar's navigation icon
        // uses.
        BackHandler(onBack = onBackPress)
        ScreenContent(
            getState, states, loadMore, click, dispatch, onBackPress, downtimeBannerInfo, isFilterVisible, false
        )
    }
}

/**
 * Design-time preview of the top bar with fixed source and destination text and no-op callbacks,
 * so no calendar action can be dispatched from it.
 */
@Preview
@Composable
fun PreviewTopAppBar() {
    TopAppBar(
        SearchUiItemState.HeaderUiItemState(
            source = "source",
            destination = "destination"
        ), {}, {}
    )
}

/**
 * Wraps one list entry in a Box with a background colour and padding. Despite its name, endPadding
 * is passed as the bottom padding argument and topPadding as the top, so with the defaults an
 * entry gets 8.dp below it and nothing on its sides.
 */
@Composable
fun SRPListItem(
    modifier: Modifier = Modifier,
    endPadding: Dp = 8.dp,
    topPadding: Dp = 0.dp,
    backgroundColor: RColor = RColor.BACKGROUND,
    content: @Composable () -> Unit
) {
    // background is applied before padding, so the padded strip also takes backgroundColor;
    // reversing the two modifiers would leave the gap uncoloured.
    Box(
        modifier = modifier
            .background(backgroundColor.getColor())
            .padding(0.dp, topPadding, 0.dp, endPadding)
    ) {
        content()
    }
}

/**
 * Adds the lazy list entries for a single search result [item].
 */
fun androidx.compose.foundation.lazy.LazyListScope.SRPUIComponents(
    modifier: Modifier,
    click: (String,Int,Boolean,Boolean,SearchUiItemState) -> Unit,
    dispatch: ((Action) -> Unit)? = null,
    coachMarkData: TupleCoachMarkState? = null,
    filters: List<FilterData>? = null,
    contextualFilterActionListener: (InlineFilterAction) -> Unit,
    sortByValue: String? = null,
    appliedFilterCount: Int = 0,
    isGreyedRatingsEnabled: Boolean = false,
    srpOfferState: Boolean = false,
    item: SearchUiItemState,
    index: Int,
    sectionBackgroundColor: RColor,
    isGps: MutableState<Boolean>,
    compositionCount: MutableState<Int>,
    fullyVisibleIndiesOfRedDealTuples: List<Int>,
    animatedTuples: Set<Int>,
    refreshPagination: Boolean? = null,
) {
    // Each branch tests one subtype, and the first match decides what is emitted. A subtype with
    // no branch adds nothing to the list. Branches that call item or stickyHeader without a key
    // fall back to position-based keys.
    if (item is SearchUiItemState.EndUiItemState) {
        item(
            key = buildHashString(item, StringBuilder(), index)
        ) {
            SRPListItem(backgroundColor = sectionBackgroundColor) {
                EndOfListComponent()
            }
        }
    } else if (item is SearchUiItemState.ContextualFilterItemState) {
        // When filters is null nothing is emitted for this item. When the core communicator
        // reports bus pass redemption, the return ends this call, so no filter bar and no shimmer
        // row are added.
        if (filters != null){
            val appCommunicatorInstance = AppCommunicatorHelper.coreCommunicatorInstance
            if (appCommunicatorInstance?.isBussPassRedemption() == true){
                return
            }else{
                // The filter bar is a sticky header, so it pins to the top once scrolled past. The
                // shimmer row after it is emitted every time this branch runs.
                stickyHeader {
                    ContextualFilterComponent(
                        modifier = Modifier.testTag("SrpContxlFilterUiId"),
                        function = dispatch,
                        bottomFilters = filters, count = item.filterCount,
                        contextualFilterActionListener = contextualFilterActionListener,
                        sortTitle = sortByValue,
                    )
                }
                item { SrpShimmerEffect.RedSwitchShimmer() }
            }
        }
    } else if (item is SearchUiItemState.LoadingMoreUiItemState) {
        // Spinner row shown while the next page loads; it has no explicit key.
        item { SRPLoadingItemUI() }
    } else if (item is SearchUiItemState.TupleUiItemState) {
        // eta counts as enabled only when it is positive
        val etaEnabled = item.tupleItemState.eta ?: 0
        // isGps is one state shared by every tuple in the pass. Each tuple overwrites it, so after
        // the list is built it holds the value from the last TupleUiItemState. It is true when
        // that tuple has live tracking or a positive eta.
        isGps.value = item.tupleItemState.isLiveTracking || etaEnabled > 0
        // With the flag off this is always true. With it on it is true unless ab contains
        // "GREYED_RATINGS"; a null ab also gives true. For example, ab = ["X", "GREYED_RATINGS"]
        // gives false.
        val showGreyedRatings = if (isGreyedRatingsEnabled) {
            item.tupleItemState.ab?.all { it != "GREYED_RATINGS" } ?: true
        } else true
        val tupleUiItemState = item
        item(
            key = tupleUiItemState.key
        ) {
            val context = LocalContext.current
            // Both nudge flags are remembered without keys, so they are computed once when the
            // entry first enters composition and are not recomputed while it stays composed, even
            // if coachMarkData changes.
            val showSepPrimoNudge = remember { mutableStateOf(shouldShowPrimoNudge(
                context, tupleUiItemState.tupleItemState.tuplePos, coachMarkData, index
            )) }
            // This is evaluated only when the primo nudge is off, so at most one of the two nudges
            // starts out true for a given tuple.
            val showEnhancedRedDealNudge = remember { mutableStateOf(
                !showSepPrimoNudge.value && shouldShowEnhancedRedDealNudge(
                    context = context,
                    tuplePosition = tupleUiItemState.tupleItemState.tuplePos,
                    coachMarkData = coachMarkData,
                    index = index
                )
            ) }

            SRPListItem(backgroundColor = sectionBackgroundColor) {
                // The visible route ids and the animated tuple set come from SrpUiList's scroll
                // tracking, so the tuple can tell whether it is currently on screen and whether it
                // has already animated.
                TupleItemContent(animatedTuples = animatedTuples, item = tupleUiItemState, fullyVisibleIndiesOfRedDealTuples = fullyVisibleIndiesOfRedDealTuples, dispatch = dispatch, click = click,
                    showSepPrimoNudge = showSepPrimoNudge, showEnhancedRedDealNudge = showEnhancedRedDealNudge,
                    isGreyedRatingsEnabled = isGreyedRatingsEnabled, greyedRatingsDiscount = showGreyedRatings,
                    refreshPagination = refreshPagination)
            }
        }
    } else if (item is SearchUiItemState.SectionHeaderUiItemState) {
        item.sectionId
        Objects.toString(sectionBackgroundColor)
        item(
            key = buildHashString(item, StringBuilder(), index)
        ) {
            SRPListItem(backgroundColor = sectionBackgroundColor) {
                SectionHeaderUiItem(itemState = item)
            }
        }
    } else if (item is SearchUiItemState.ProgrammeFeatureUiItemState) {
        item(
            key = buildHashString(item, StringBuilder(), index)
        ) {
            // The first entry in the list drops the bottom gap. At index 0 endPadding is 0.dp; at
            // any other index it is 8.dp.
            SRPListItem(endPadding = if (index == 0) 0.dp else 8.dp, backgroundColor = sectionBackgroundColor) {
                ProgrammeFeatureSectionContent(item, { dispatch?.invoke(it) }, index).Content()
            }
        }
    } else if(item is SearchUiItemState.CampaignTupleFilterCardUiItemState) {
        item(
            key = buildHashString(item, StringBuilder(), index)
        ) {
            SRPListItem(endPadding = if (index == 0) 0.dp else 8.dp, backgroundColor = sectionBackgroundColor){
                CampaignTupleContent(item, { dispatch?.invoke(it) }, index).Content()
            }
        }
    } else if (item is SearchUiItemState.SrpOffersUiItemState){
        val appCommunicatorInstance = AppCommunicatorHelper.coreCommunicatorInstance
        // The offer card is emitted only for the "V2" variant or when greyed ratings are enabled.
        // SrpUiList never passes isGreyedRatingsEnabled, so from there only the variant check
        // decides.
        if (appCommunicatorInstance?.getSrpOfferVariant() == "V2" || isGreyedRatingsEnabled){
            item(
                key = buildHashString(item, StringBuilder(), index)) {
                SRPListItem(endPadding = 16.dp, backgroundColor = sectionBackgroundColor, topPadding = 8.dp) {
                    SrpOfferContent(item, srpOfferState) { dispatch?.invoke(it) }.Content()
                }
            }
        }
    } else if (item is SearchUiItemState.PreviouslyViewedItemState) {
        item(
            key = buildHashString(item, StringBuilder(), index)
        ) {
            SRPListItem(backgroundColor = sectionBackgroundColor) {
                PreviouslyViewedItemContent(index, click, dispatch, item, animatedTuples)
            }
        }
    } else if (item is SearchUiItemState.GroupHeaderItemState){
        val groupItem = item
        groupItem.hashCode()
        groupItem.hashCode()
        item(
            key = buildHashString(groupItem, StringBuilder(), index)
        ) {
            SRPListItem(
                modifier = Modifier.testTag("SrpGrpHeaderUiId"),
                backgroundColor = sectionBackgroundColor
            ) {
                SrpGroupHeaderContent(compositionCount, groupItem)()
            }
        }
    } else if(item is SearchUiItemState.ProgrammeFeatureUiItemLoadingState){
        // Loading and error states below use fixed string keys, which assumes each such state
        // appears at most once per list, because LazyColumn needs keys to be unique.
        item(
            key = "ProgrammeFeatureUiItemLoadingState"
        ) {
            SrpShimmerEffect.FeatureUiShimmerEffect()
        }
    } else if(item is SearchUiItemState.ContextualFilterLoadingItemState){
        item(
            key = "ContextualFilterLoadingItemState"
        ) {
            SrpShimmerEffect.FilterUiShimmerEffect()
        }
    } else if(item is SearchUiItemState.TupleUILoadingState){
        item(
            key = "TupleUILoadingState"
        ) {
            SrpShimmerEffect.TupleUiShimmerEffect()
        }
    } else if(item is SearchUiItemState.GroupTupleUILoadingState){
        item(
            key = "GroupTupleUILoadingState"
        ) {
            SrpShimmerEffect.GroupTupleShimmerEffect()
        }
    } else if(item is SearchUiItemState.OopsUiState){
        item(
            key = "OopsUiState"
        ) {
            ShowOOpsUiState(modifier)
        }
    } else if(item is SearchUiItemState.GroupsOopsUiState){
        item(
            key = "GroupsOopsUiState"
        ) {
            ShowOOpsUiState(modifier)
        }
    } else if (item is SearchUiItemState.DisplayExactMatchOopsUiState) {
        item(key = "ExactMatchOopsUiState") {
            ShowOOpsStateForExactMatch(source = item.source, destination = item.destination)
        }
    } else if (item is SearchUiItemState.OopsSuggestionUiState) {
        item(
            key = "OopsSuggestionUiState"
        ) {
            // When dispatch is null the entry is still emitted but draws nothing, because its
            // content exists only inside the let.
            dispatch?.let {
                AlternativeOopsComponent(
                    modifier = Modifier.testTag("SrpAltOopsUiId"),
                    it,
                    item.rails,
                    item.bus,
                    item.date
                )
            }
        }
    } else if (item is SearchUiItemState.OopsRoutesAndDatesSuggestionUiState) {
        item("OopsRoutesAndDatesSuggestionUiState") {
            dispatch?.let {
                AlternateRoutesAndDatesComboComponent(state = item, dispatch = it)
            }
        }
    } else if(item is SearchUiItemState.FilterOopsUiState){
        item(
            key = "OopsUiState"
        ) {
            dispatch?.let { ShowFiltersOopsUiState(it, ClearFiltersOopsHandler(it)) }
        }
    } else if(item is SearchUiItemState.GroupsFilterOopsUiState){
        item(
            key = "GroupsFilterOopsUiState"
        ) {
            dispatch?.let { ShowFiltersOopsUiState(it, GroupClearFiltersOopsHandler(it)) }
        }
    } else if(item is SearchUiItemState.NoInternetUiState){
        item(
            key = "NoInternetUiState"
        ) {
            val context = LocalContext.current
            // A retry is sent only when an active network exists; otherwise a no-internet nudge is shown.
            OfflineComponent(ErrorScreenRefreshHandler(context, dispatch))
        }
    } else if(item is SearchUiItemState.InternalServerErrorUiState){
        item(
            key = "InternalServerError"
        ) {
            // OopsRefreshHandler gets the nullable dispatch as it is; the handler, not this
            // branch, deals with a null value.
            ShowInternalServerError(OopsRefreshHandler(dispatch))
        }
    } else if(item is SearchUiItemState.GroupNoInternetUiState){
        item(
            key = "GroupNoInternetUiState"
        ) {
            OfflineComponent(GroupNoInternetHandler(dispatch, item))
        }
    } else if (item is SearchUiItemState.FindMoreUiState) {
        // Keys built from the item and its index let two FindMore entries at different positions
        // coexist, unlike the fixed-key error states above.
        item(key = buildHashString(item, StringBuilder(), index)) {
            dispatch?.let {
                MoreResultOopsComponent(
                    modifier = Modifier.testTag("SrpFindMoreUiId"),
                    dispatch = it,
                    isFilterApplied = item.showModifyFilters
                )
            }
        }
    } else if (item is SearchUiItemState.CouponItemState) {
        item(key = buildHashString(item, StringBuilder(), index)) {
            SRPListItem(backgroundColor = sectionBackgroundColor) {
                SrpCouponContent(item)()
            }
        }
    } else if (item is SearchUiItemState.DisplayJourneyUiState) {
        item(key = buildHashString(item, StringBuilder(), index)) {
            JourneyStatusComponent(item.bookingType)
        }
    } else if (item is SearchUiItemState.InterstitialCardItemState){
        item(key = buildHashString(item, StringBuilder(), index)) {
            InterstitialCardComponent(item.interstitialCard, item.baseUrl, dispatch)
        }
    }
}

/**
 * Centred two-line header: the title is formatted with source and destination, and the subtitle
 * with the bus count.
 */
@Composable
fun SectionHeaderUiItem(
    modifier: Modifier = Modifier,
    itemState : SearchUiItemState.SectionHeaderUiItemState
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The app context is tried first. Only when AppUtils returns null does it fall back to
        // Compose's stringResource, which resolves through the current composition's resources.
        RText(
            text = AppUtils.getAppContext()?.getString(itemState.title, itemState.src, itemState.dst)
                ?: stringResource(id = itemState.title, itemState.src, itemState.dst),
            color = RColor.PRIMARYTEXT.getColor(),
            style = MaterialTheme.localTypography.body_b
        )
        RText(
            text = AppUtils.getAppContext()?.getString(itemState.subTitle, itemState.busCount)
                ?: stringResource(id = itemState.subTitle, itemState.busCount),
            color = RColor.SECONDARYTEXT.getColor(),
            style = MaterialTheme.localTypography.subhead_r
        )
    }
}

/**
 * Turns the screen state into the scrolling list and keeps the scroll-derived bookkeeping. All
 * remembered state lives inside the non-empty branch, so it is reset whenever the list becomes
 * empty.
 */
@Composable
fun SrpUiList(
    modifier: Modifier = Modifier,
    state:SrpScreenState,
    loadMore: () -> Unit,
    click: (String,Int,Boolean,Boolean,SearchUiItemState) -> Unit,
    dispatch: ((Action) -> Unit)? = null,
    contextualFilterActionListener:(InlineFilterAction) -> Unit,
    isGroupFlow: Boolean = false,
    greyedRatingsDiscount: Boolean = false,
    downtimeBannerInfo: DowntimeBannerInfo? = null,
    srpOfferState: Boolean = false
) {
    // An empty searchUiItemList renders nothing at all: no list, no banner and no pagination
    // tracking.
    if (state.searchUiItemList.isNotEmpty()){
        val lazyListState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()

        // Index of the first visible item when the last page request was made; pagination fires
        // only at or beyond it.
        var hasStartedPaginate by remember {
            mutableIntStateOf(0)
        }

        LaunchedEffect(state.refreshPagination, state.contextualFilters, state.lmbFilters, state.rtcInlineFilters) {
            // A new refreshPagination value or a change in the applied filters resets the threshold
            // to 0, so pagination can fire again from the top of a fresh list.
            hasStartedPaginate = 0
        }

        // One flag shared by every tuple entry through SRPUIComponents, remembered so it survives
        // recomposition.
        val isGps = remember {
            mutableStateOf(false)
        }
        // Counter passed to every group header entry, remembered across recompositions of the
        // list.
        val compositionCount = remember {
            mutableStateOf(0)
        }
        // derivedStateOf reads both the scroll layout and hasStartedPaginate, so it recomputes
        // when either changes but notifies readers only when the boolean flips.
        val shouldStartPaginate = remember {
            derivedStateOf {
                val layoutItems = lazyListState.firstVisibleItem
                val lastItem = layoutItems?.index ?: 0
                // The index used is the first visible item, not the last. With hasStartedPaginate
                // = 0, index 16 gives 16 >= 0 and 16 % 10 = 6, so true. Index 20 gives 0, so
                // false. After a fetch at 16, scrolling back to index 6 fails because 6 < 16.
                lastItem >= hasStartedPaginate && lastItem % 10 >= 6
            }
        }

        // Keyed on the boolean value, so the effect reruns only when it flips. Staying within
        // indices 16 to 19 therefore calls loadMore once, and a flip back to false runs the effect
        // without doing anything.
        LaunchedEffect(key1 = shouldStartPaginate.value) {
            if (shouldStartPaginate.value) {
                // The threshold moves to the current first visible index, or stays put if nothing
                // is laid out. Later requests then need an index at least this far down that also
                // lands in a 6 to 9 slot of its block of ten.
                hasStartedPaginate = lazyListState.firstVisibleItem?.index ?: hasStartedPaginate
                val totalItemsCount = lazyListState.layoutInfo.totalItemsCount
                loadMore()
            }
        }

        var showStickyHeader by remember {
            mutableStateOf(false)
        }

        // Show downtime banner only if expiry time is not passed
        LaunchedEffect(Unit) {
            // The check runs once when the list first enters composition. A banner whose expiry
            // passes while it is on screen stays visible, and a null downtimeBannerInfo never
            // shows it.
            downtimeBannerInfo?.let {
                val expiryTime = it.expiryTime
                val currentTime = System.currentTimeMillis()
                // expiryTime is compared with System.currentTimeMillis(), so it is expected to be
                // in epoch milliseconds. For example, expiry 5000 and now 4000 gives 1000 > 0, so
                // the banner is shown.
                val isBannerValid = (expiryTime.toLong() - currentTime) > 0
                if (isBannerValid) {
                    showStickyHeader = true
                }
            }
        }

        // Keys of visible sponsor entries that sit well inside the viewport, recomputed only when
        // the layout info changes.
        val sponsorVisibleKeys by remember {
            derivedStateOf {
                lazyListState.layoutInfo.visibleItemsInfo
                    .filter {
                        // An entry counts when its key text contains "adTuple" and its top is more
                        // than 400 px above the viewport end. With viewportEndOffset 2000, offset
                        // 1500 gives 500 and counts; offset 1700 gives 300 and does not.
                        it.key.toString().contains("adTuple")
                                && lazyListState.layoutInfo.viewportEndOffset - it.offset > 400
                    }
                    .map { it.key }
            }

        }
        // This dispatch runs directly during composition, not in an effect, so it repeats on every
        // recomposition while any sponsor key qualifies.
        if(sponsorVisibleKeys.isNotEmpty()) {
            dispatch?.invoke(SrpScreenAction.TriggerViewSponsorTrackingAction(sponsorVisibleKeys))
        }
        // Only string keys are kept, and keys from which SrpUtils cannot extract a route id are
        // dropped by mapNotNull. The result feeds both the animation request and each tuple's
        // visibility input.
        var visibleKeys = lazyListState.visibleItemsWithThreshold(0.5f).filterIsInstance<String>()
            .mapNotNull { SrpUtils.extractRouteIdFromKey(it) }
        visibleKeys.toString()
        // The effect is keyed on the list's contents, so it restarts and dispatches again whenever
        // the set of visible route ids changes and is not empty.
        LaunchedEffect(visibleKeys) {
            if (visibleKeys.isNotEmpty()) {
                dispatch?.invoke(SrpScreenAction.RequestUpdateTupleAnimationStateAction(visibleKeys))
            }
        }
        // A 12.dp top inset is added only when greyedRatingsDiscount is set; the default adds
        // none.
        val contentPaddings = if (greyedRatingsDiscount) {
            PaddingValues(0.dp, 12.dp, 0.dp, 0.dp)
        } else {
            PaddingValues(0.dp)
        }

        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(
                modifier = Modifier
                    .background(RColor.BACKGROUND.getColor()),
                state = lazyListState,
                contentPadding = contentPaddings
            ) {
                // The banner sticky header is always the first entry (index 0), even when hidden,
                // so every item index the pagination logic reads is shifted by one.
                stickyHeader {
                    StickyHeader(showStickyHeader, downtimeBannerInfo, lazyListState)
                }
                // Items are added in list order. Each one's background depends only on its
                // sectionId and the group flag, because isRTCOopsState is always false here.
                state.searchUiItemList.forEachIndexed { index, uiItemState ->
                    val sectionBackgroundColor = uiListBackgroundColor(
                        sectionId = uiItemState.sectionId,
                        isRTCOopsState = false,
                        isGroupFlow = isGroupFlow
                    )
                    SRPUIComponents(
                        modifier = Modifier,
                        click = click,
                        dispatch = dispatch,
                        coachMarkData = state.tupleCoachMarkState,
                        filters = state.contextualFilters,
                        contextualFilterActionListener = contextualFilterActionListener,
                        sortByValue = state.appliedSortByValue,
                        srpOfferState = srpOfferState,
                        item = uiItemState,
                        index = index,
                        sectionBackgroundColor = sectionBackgroundColor,
                        isGps = isGps,
                        compositionCount = compositionCount,
                        fullyVisibleIndiesOfRedDealTuples = visibleKeys,
                        animatedTuples = state.animatedTuples
                    )
                }
            }
        }
    }
}

/**
 * Downtime banner that animates in and out with showStickyHeader and pulls the list back to its
 * top when it appears.
 */
@Composable
fun StickyHeader(
    showStickyHeader:Boolean,
    downtimeBannerInfo: DowntimeBannerInfo? = null,
    state: LazyListState
) {
    // AnimatedVisibility keeps the content composed during the exit animation, and removes it
    // afterwards.
    AnimatedVisibility(
        visible = showStickyHeader,
        enter = fadeIn() + slideInVertically(),
        exit = fadeOut() + slideOutVertically()
    ) {
        // The effect starts when the content enters composition, so the scroll to the top happens
        // on each appearance of the banner, not on every recomposition.
        LaunchedEffect(Unit) {
            state.stickyHeaderScrollEffect()
        }
        // A null banner info or message gives an empty title, and the alert is still drawn. The
        // alert cannot be dismissed by the user.
        val message = downtimeBannerInfo?.message ?: ""
        RAlerts(
            dataProperties = AlertsDataProperties(
                title = message,
                leadingIcon = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.stop_server_down,
                    tint = RColor.UNSPECIFIED
                ),
                isDismissible = false
            ),
            designProperties = AlertsDesignProperties(
                backGroundColor = RColor.ALERT
            )
        )
    }
}

/**
 * Maps the header state to the design system's SRP app bar and turns its callbacks into back
 * presses or calendar requests.
 */
@Composable
fun TopAppBar(
    headerUiState: SearchUiItemState.HeaderUiItemState,
    onBackPress: () -> Unit,
    dispatch: (Action) -> Unit,
    isPrimoPlanCardExperiment: Boolean = false
) {
    // type selects the subtitle: 0 gives a plural string that uses busCount as both quantity and
    // format argument (null if subTitle is null), and 1 gives annotated text from rtcName. Any
    // other type gives neither. A missing date or day becomes an empty string.
    val dataProperties = headerUiState.run {
        RTopAppBarSrpDataProperties(
            source,
            destination,
            if (type == 0) subTitle?.let { pluralStringResource(id = it, busCount, busCount) } else null,
            date ?: "",
            day ?: "",
            if (type == 1) SrpUtils.getAnnotatedText(rtcName ?: "", busCount) else null
        )
    }
    // clickDiffDuration is 1000L milliseconds, passed on to the app bar. The action view is shown
    // under the same condition that later allows the calendar to open.
    RSrpTopAppBar(
        designProperties = RTopAppBarDesignProperties(
            clickDiffDuration = 1000L,
            showActionView = !headerUiState.isFromBoCard || isPrimoPlanCardExperiment
        ),
        dataProperties = dataProperties
    ) {
        when (it) {
            is RTopAppBarActions.NavigationItemClicked -> onBackPress()
            is RTopAppBarActions.OnPrimaryActionClicked -> {
                // For example, isFromBoCard = true with the experiment flag off hides the action
                // and also ignores the click. With the flag on, the calendar opens and still
                // receives isFromBOCard = true.
                if (!headerUiState.isFromBoCard || isPrimoPlanCardExperiment) {
                    dispatch(SrpNavigateAction.OpenCalendarBottomSheetDialog(isFromBOCard = headerUiState.isFromBoCard))
                }
            }
            else -> {}
        }
    }
}

/**
 * Reports whether the system currently has an active network, looking up the connectivity service
 * through CoreUtils.
 */
fun isActiveNetworkThere(context: Context): Boolean {
    val connectivityManager =
        CoreUtils.getSystemService(context, Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // This checks only that an active network exists, not that it can actually reach the internet.
    return connectivityManager.activeNetwork != null
}

/**
 * Turns one inline filter event into zero or more actions. A null dispatch makes every branch a
 * no-op, and unhandled action types are ignored.
 */
fun performFilterAction(dispatch: ((Action) -> Unit)?, action: InlineFilterAction) {
    when (action) {
        is InlineFilterAction.AllFilterClicked -> {
            dispatch?.invoke(FilterScreenAction.OpenFilterBottomSheetAction(isSortBySelected = false))
        }

        is InlineFilterAction.CoachMarkDismissed -> dispatch?.invoke(SrpScreenAction.FilterCoachMarkDismissedAction(action.key))
        is InlineFilterAction.FilterCoachMarkShown -> { }
        is InlineFilterAction.FilterClicked -> {
            // The key picks the destination: "sort" opens the filter sheet with sort selected, "0"
            // opens the direct filter sheet with the tapped data, and any other key is sent as a
            // contextual filter click.
            when (action.data.key) {
                "sort" -> {
                    dispatch?.invoke(FilterScreenAction.OpenFilterBottomSheetAction(isSortBySelected = true))
                }
                "0" ->{
                    dispatch?.invoke(FilterScreenAction.OpenDirectFilterBottomSheetAction(action.data))
                }
                else -> {
                    dispatch?.invoke(FilterScreenAction.ContextualFilterClickedAction(action.data))
                }
            }
            // This runs after the routing above, so key "21" produces three actions:
            // ContextualFilterClickedAction, PrimoFilterAppliedAction, then
            // SrpRedDealFilterClickAction("21").
            if (action.data.key == "21") {dispatch?.invoke(SrpAnalyticsAction.PrimoFilterAppliedAction)}
            // Sent for every FilterClicked, including "sort" and "0", always last.
            dispatch?.invoke(SrpScreenAction.SrpRedDealFilterClickAction(action.data.key))
        }
        else -> {}
    }
}

/**
 * True only when the coach mark map holds ENHANCED_RED_DEAL_COACH_MARK, displayAvailable is false,
 * the stored show count is below ENHANCED_RED_DEAL_NUDGE_COUNT, and no entry in the map is marked
 * shown.
 */
fun shouldShowEnhancedRedDealNudge(
    context: Context?,
    tuplePosition: Int,
    coachMarkData: TupleCoachMarkState?,
    index: Int
): Boolean {
    val nudgeKey = "ENHANCED_RED_DEAL_COACH_MARK"

    // A null coachMarkData or a null coachMarkState skips this block and yields false.
    coachMarkData?.coachMarkState?.let { states ->
        val shouldShow = states.containsKey(nudgeKey) &&
                !coachMarkData.displayAvailable &&
                PrefUtil.getCoachMarkNudgeCount(context, nudgeKey) < SrpConstants.ENHANCED_RED_DEAL_NUDGE_COUNT
        // Any entry already marked shown blocks this nudge, including entries for other coach
        // marks.
        return shouldShow && states.entries.none { it.value.isShown }
    }
    return false
}

/**
 * Same checks as the enhanced nudge but with the Primo_coach_mark key and PRIMO_NUDGE_COUNT, plus
 * a position rule.
 */
fun shouldShowPrimoNudge(
    context: Context?,
    tuplePosition: Int,
    coachMarkData: TupleCoachMarkState?,
    index: Int
): Boolean {
    val primoKey = "Primo_coach_mark"


    coachMarkData?.coachMarkState?.let { states ->
        val shouldShow = states.containsKey(primoKey) &&
                !coachMarkData.displayAvailable &&
                PrefUtil.getCoachMarkNudgeCount(context, primoKey) < SrpConstants.PRIMO_NUDGE_COUNT
        // Only a tuple with tuplePos 0 within the first ten list entries qualifies. Index 4 passes
        // and index 12 fails, and so does any tuplePos other than 0.
        val shouldShowForPosition = tuplePosition == 0 && index < 10
        return shouldShow && shouldShowForPosition && states.entries.none { it.value.isShown }
    }
    return false
}

/**
 * Chooses the section background: the alert surface colour for flagged error states or section 1
 * outside the group flow, and the regular background otherwise.
 */
fun uiListBackgroundColor(sectionId: Long, isRTCOopsState: Boolean, isGroupFlow: Boolean): RColor {
    // && binds tighter than ||. For example, sectionId 1 with isGroupFlow false gives
    // ALERTSURFACE, and the same section with isGroupFlow true gives BACKGROUND unless
    // isRTCOopsState is set.
    return if(isRTCOopsState|| sectionId == 1L && !isGroupFlow) RColor.ALERTSURFACE else RColor.BACKGROUND
}

/** The first item the list shows now, or null while nothing is laid out. */
private val LazyListState.firstVisibleItem: androidx.compose.foundation.lazy.LazyListItemInfo?
    get() = layoutInfo.visibleItemsInfo.firstOrNull()

/** Brings the list back to its top when the sticky banner appears, as StickyHeaderScrollToTop does. */
private suspend fun LazyListState.stickyHeaderScrollEffect() {
    // scrollToItem jumps without animation. Index 0 is the banner's sticky header entry in
    // SrpUiList, so the banner ends up at the top of the viewport.
    scrollToItem(index = 0)
}
