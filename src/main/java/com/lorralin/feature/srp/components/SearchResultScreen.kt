/*
 * Renders the search results screen as a scaffold with a route header and a lazy list built from
 * SearchUiItemState entries. SearchResultScreen forwards everything to ScreenContent, which builds
 * the top bar from the header state and shows SrpUiList only when the state list has entries.
 * SrpUiList turns each state into list items, asks for the next page through loadMore as the user
 * scrolls down, and reports sponsored items in view through dispatch. Inline filter events pass
 * through performFilterAction, which turns them into screen actions on the same dispatch callback.
 * The remaining helpers pick section background colours, check connectivity and decide whether the
 * primo nudge may show.
 */
package com.lorralin.feature.srp.components

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.moengage.core.internal.utils.CoreUtils
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarSrpDataProperties
import com.belvalix.rubi.common.gems.topappbar.srp.RSrpTopAppBar
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.PrefUtil
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.FilterScreenActions
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.utils.SrpConstants
import kotlinx.collections.immutable.ImmutableList

/**
 * Wraps one list row in a Box that paints the given colour and adds only vertical padding; start
 * and end stay at 0dp, so horizontal spacing is left to the content.
 */
@Composable
fun SRPListItem(
    modifier: Modifier = Modifier,
    bottomPadding: Dp = 8.dp,
    topPadding: Dp = 0.dp,
    color: RColor = RColor.BACKGROUND,
    content: @Composable () -> Unit
) {
    Box(
        modifier
            .background(color = color.color)
            .padding(
                start = 0.dp,
                top = topPadding,
                end = 0.dp,
                bottom = bottomPadding
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}


/**
 * Lays out the scaffold: the top bar comes from headerState, and the body is SrpUiList fed with
 * the same callbacks. Filter actions from the list are routed through performFilterAction using
 * this screen's dispatch.
 */
@Composable
fun ScreenContent(
    headerState: SearchUiItemState.HeaderUiItemState?,
    state: ImmutableList<SearchUiItemState>,
    onBackPress: () -> Unit,
    loadMore: () -> Unit,
    click: (tag: String, position: Int) -> Unit,
    dispatch: (Action) -> Unit,
    contextualFilters: List<FilterData>? = null,
    lmbFiltersList: ImmutableList<FilterData>? = null,
    isOpenFilterEnabled: Boolean,
    coachMarkData: HashMap<String, Boolean>,
    searchId : String? = null,
    busCount : Int = 0,
    showCoachMark: Boolean = false
) {
    // The scaffold container is transparent, so the colour behind the rows comes from the
    // LazyColumn and SRPListItem backgrounds.
    val scaffoldBackgroundColor = RColor.TRANSPARENT.color

    Scaffold(
        topBar = {
            headerState?.let {

                // Built only when headerState is non-null; otherwise the top bar slot is empty.
                // The subtitle uses the plural resource with busCount as both quantity and format
                // argument, and a null date or day becomes an empty string.
                val topBarProperties = RTopAppBarSrpDataProperties(
                    source = headerState.source,
                    destination = headerState.destination,
                    subTitle = pluralStringResource(
                        R.plurals.srp_bus_count,
                        headerState.busCount,
                        headerState.busCount
                    ),
                    actionText = headerState.date ?: "",
                    actionSubText = headerState.day ?: ""
                )

                val designProperties = RTopAppBarDesignProperties(
                    clickDiffDuration = 1000L
                )

                RSrpTopAppBar(
                    dataProperties = topBarProperties,
                    designProperties = designProperties,
                    actionProvider = { onBackPress() }
                )
            }
        },
        containerColor = scaffoldBackgroundColor
    )
    { paddingValue ->

        if (state.isNotEmpty()) {
            // Skipped entirely when state is empty, which leaves the body blank. The scaffold
            // padding keeps the list below the top bar, and showCoachMark is passed both as
            // showCoachMark and as showNudge.
            SrpUiList(
                modifier = Modifier.padding(paddingValue),
                uiItemStates = state,
                loadMore = loadMore,
                click = click,
                dispatch = dispatch,
                coachMarkData = coachMarkData,
                contextualFilters = contextualFilters,
                lmbFiltersList = lmbFiltersList,
                contextualFilterActionListener = { performFilterAction(dispatch, it) },
                isOpenFilterEnabled = isOpenFilterEnabled,
                id = searchId,
                busCount = busCount,
                showCoachMark = showCoachMark,
                showNudge = showCoachMark
            )
        }
    }
}

/**
 * Entry point for the screen; it adds back handling and passes every argument through to
 * ScreenContent unchanged.
 */
@Composable
fun SearchResultScreen(
    headerState: SearchUiItemState.HeaderUiItemState?,
    state: ImmutableList<SearchUiItemState>,
    loadMore: () -> Unit,
    click: (tag: String, position: Int) -> Unit,
    dispatch: (Action) -> Unit,
    coachMarkData: HashMap<String, Boolean>,
    contextualFilters: List<FilterData>,
    lmbFiltersList: ImmutableList<FilterData>,
    onBackPress: () -> Unit,
    isOpenFilterEnabled: Boolean,
    searchId: String? = null,
    busCount: Int = 0,
    showCoachMark: Boolean = false,
) {
    // With enabled set to false the handler does not take system back presses, so onBackPress is
    // reached through the top bar action in ScreenContent.
    BackHandler(enabled = false) {
        onBackPress()
    }

    ScreenContent(
        headerState = headerState,
        state = state,
        onBackPress = onBackPress,
        loadMore = loadMore,
        click = click,
        dispatch = dispatch,
        contextualFilters = contextualFilters,
        lmbFiltersList = lmbFiltersList,
        isOpenFilterEnabled = isOpenFilterEnabled,
        coachMarkData = coachMarkData,
        searchId = searchId,
        busCount = busCount,
        showCoachMark = showCoachMark
    )

}

/**
 * Shows a section heading: the title resource is formatted with src and dst, and the subtitle
 * resource with busCount. The title is held to a single line.
 */
@Composable
fun SectionHeaderUiItem(
    modifier: Modifier = Modifier,
    itemState: SearchUiItemState.SectionHeaderUiItemState
) {
    RTitle(
        modifier = modifier,
        dataProperties = RTitleDataProperties(
            stringResource(
                itemState.title,
                itemState.src,
                itemState.dst
            ),
            stringResource(
                itemState.subTitle,
                itemState.busCount
            )
        ),
        properties = TitleContentProperties(
            title = TextDesignProperties(
                textMaxLine = TextLinePolicy.SINGLE_LINE,
                titleType = TitleStyle.STANDARD
            )
        )
    )
}

/**
 * Builds the lazy list of results and drives pagination and sponsored-view tracking from the
 * list's scroll state. lastIndex gates loadMore so that it fires again only after the user reaches
 * a later band of rows.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SrpUiList(
    modifier: Modifier = Modifier,
    uiItemStates: ImmutableList<SearchUiItemState>,
    loadMore: () -> Unit,
    click: (tag: String, position: Int) -> Unit,
    dispatch: ((Action) -> Unit)? = null,
    coachMarkData: HashMap<String, Boolean>? = hashMapOf(),
    contextualFilters: List<FilterData>? = null,
    lmbFiltersList: ImmutableList<FilterData>? = null,
    contextualFilterActionListener: (InlineFilterAction) -> Unit,
    isOpenFilterEnabled: Boolean,
    searchId: ImmutableList<FilterData>? = null,
    id: String? = null,
    busCount: Int = 0,
    showCoachMark: Boolean = false,
    showNudge: Boolean = false,
    isFooter: Boolean = false
) {

    // Scroll and layout state shared by the pagination check, the sponsored-item check and the
    // LazyColumn itself.
    val listState = rememberLazyListState()
    // Index of the last visible row when loadMore last fired; rows above it cannot trigger another
    // load until the value is reset.
    var lastIndex by remember {
        mutableStateOf(0)
    }

    // Setting lastIndex back to 0 whenever the filters, filter switch, LMB filters or search ids
    // change lets pagination restart from the top of the new list. Each of these effects also runs
    // once on first composition, which only writes the initial 0 again.
    LaunchedEffect(key1 = contextualFilters) {
        lastIndex = 0
    }

    LaunchedEffect(key1 = isOpenFilterEnabled) {
        lastIndex = 0
    }

    LaunchedEffect(key1 = lmbFiltersList) {
        lastIndex = 0
    }

    LaunchedEffect(key1 = searchId, key2 = id) {
        lastIndex = 0
    }

    var totalLoadedItemCount by remember {
        mutableStateOf(0)
    }
    // True when the last visible row is at or past lastIndex and sits in positions 6 to 9 of its
    // block of ten. For example, with lastIndex 0, a last visible index of 6 gives 6 % 10 = 6, so
    // the value is true; index 10 gives 0, so it is false; and index 16 after lastIndex became 6
    // gives true again. An empty layout counts as index 0, which is false.
    val shouldStartPaginate = remember {
        derivedStateOf {
            val lastVisibleIndex =
                listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            lastVisibleIndex >= lastIndex &&
                    lastVisibleIndex % 10 >= 6
        }
    }


    // Keyed on the boolean, so loadMore runs once per false-to-true change rather than once per
    // scrolled row. Scrolling from 6 to 9 keeps the value true and does not reload, while the
    // return to false at 10 arms the next trigger at 16.
    LaunchedEffect(key1 = shouldStartPaginate.value) {
        if (shouldStartPaginate.value) {
            // Records where the trigger happened, so scrolling back above this row cannot start
            // another load.
            lastIndex =
                listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                    ?: lastIndex
            listState.layoutInfo.totalItemsCount
            loadMore()
        }
    }

    // Keys of sponsored tuples whose top lies more than 400px above the viewport end
    val fullyVisibleIndies by remember {
        // Recomputed from layoutInfo whenever the visible rows or their offsets change.
        derivedStateOf {
            with(listState.layoutInfo) {
                return@with visibleItemsInfo.filter {
                    // For example, with viewportEndOffset 1800, an adTuple row at offset 1300
                    // gives 500 and is kept, while one at offset 1500 gives 300 and is dropped.
                    // Only rows whose key text starts with adTuple are considered.
                    if (it.key.toString().startsWith("adTuple") && (viewportEndOffset - it.offset) > 400) {
                        true
                    } else {
                        false
                    }
                }.map {
                    it.key
                }
            }
        }
    }
    // The action is sent from composition, so it repeats on each recomposition while any matching
    // key stays in range, not only when the set of keys changes.
    if (fullyVisibleIndies.isNotEmpty() && dispatch != null) {
        dispatch(SrpScreenAction.TriggerViewSponsorTrackingAction(fullyVisibleIndies))
    }

    // True when any RTCOopsUiState is present; in that case uiListBackgroundColor paints every
    // section in the alert colour.
    val hasOops = uiItemStates.indexOfFirst { it is SearchUiItemState.RTCOopsUiState } != -1

    Box(modifier = modifier) {
        LazyColumn(
            modifier = Modifier
                .background(color = RColor.BACKGROUND.color),
            state = listState,
            contentPadding = if (showNudge) {
                PaddingValues(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 0.dp)
            } else {
                PaddingValues(0.dp)
            }
        ) {
            // it.index is the position in uiItemStates, not in the LazyColumn. A contextual filter
            // state adds two rows, and a null filter list adds none, so the two numberings can
            // differ.
            val indexedItems = uiItemStates.withIndex()
            indexedItems.forEach {
                // Computed for every state, but only the section header and RTC group rows below
                // use it.
                val color = uiListBackgroundColor(it.value.sectionId, hasOops, showCoachMark)
                when (it.value) {

                    is SearchUiItemState.EndUiItemState -> {
                        // Keys made from hashCode plus position let two equal states at different
                        // positions keep distinct keys; a state with hash 123 at index 4 gets
                        // "1234".
                        item(key = it.value.hashCode().toString() + it.index) {
                        }
                    }

                    is SearchUiItemState.ContextualFilterItemState -> {
                        // When contextualFilters is null, this state produces no rows at all.
                        contextualFilters?.let { filters ->
                            stickyHeader {
                            }
                            item {
                            }
                        }
                    }

                    is SearchUiItemState.LoadingMoreUiItemState -> {
                        item {
                        }
                    }


                    is SearchUiItemState.TupleUiItemState -> {
                        // Tuples use their own key, so a tuple keeps its scroll identity when its
                        // position in the list changes.
                        item(key = (it.value as SearchUiItemState.TupleUiItemState).key)
                        {
                        }
                    }

                    is SearchUiItemState.SectionHeaderUiItemState -> {
                        Log.i("LIST_ITEMS", "LIST_ITEMS section -> ${it.value.sectionId}, background -> $color")
                        item(key = it.value.hashCode().toString() + it.index) {
                            // A section header gets 16dp above and no space below, on the
                            // background chosen by uiListBackgroundColor.
                            SRPListItem(topPadding = 16.dp, bottomPadding = 0.dp, color = color) {
                                SectionHeaderUiItem(
                                    itemState = it.value as SearchUiItemState.SectionHeaderUiItemState
                                )
                            }
                        }
                    }

                    is SearchUiItemState.RtcGroupUiItemState -> {
                        item(key = it.value.hashCode().toString() + it.index) {
                            SRPListItem(bottomPadding = 0.dp, color = color){
                            }
                        }
                    }

                    is SearchUiItemState.ProgrammeFeatureUiItemState -> {
                        item(key = it.value.hashCode().toString() + it.index) {
                        }
                    }

                    is SearchUiItemState.PilgrimagePackageUiItemState -> {
                        val packageDate = (it.value as SearchUiItemState.PilgrimagePackageUiItemState).packageDate
                        item {
                        }
                    }

                    is SearchUiItemState.PreviouslyViewedItemState -> {
                        item(key = it.value.hashCode().toString() + it.index) {
                        }
                    }

                    is SearchUiItemState.RTCConcessionUiItemState -> {
                        item(key = it.value.hashCode().toString() + it.index) {
                        }
                    }

                    is SearchUiItemState.GroupHeaderItemState -> {
                        Log.d("TAG", "SrpUiList: ${it.value.hashCode()}${it.index}   ${it.index}, ${it.value.hashCode()}")
                        item(key = it.value.hashCode().toString() + it.index) {
                        }
                    }

                    is SearchUiItemState.LmbFilterItemState -> {
                        item(key = it.value.hashCode().toString() + it.index) {
                        }
                    }

                    is SearchUiItemState.ProgrammeFeatureUiItemLoadingState -> {
                        // A fixed key means this state can appear at most once in the list,
                        // because LazyColumn requires unique keys; the same holds for each
                        // fixed-key state below.
                        item(key = "ProgrammeFeatureUiItemLoadingState") {
                        }
                    }

                    is SearchUiItemState.ContextualFilterLoadingItemState -> {
                        item(key = "ContextualFilterLoadingItemState") {
                        }
                    }
                    is SearchUiItemState.TupleUILoadingState -> {
                        item(key = "TupleUILoadingState") {
                        }
                    }
                    is SearchUiItemState.GroupTupleUILoadingState -> {
                        item(key = "GroupTupleUILoadingState") {
                        }
                    }
                    is SearchUiItemState.OopsUiState -> {
                        item(key = "OopsUiState") {
                        }
                    }
                    is SearchUiItemState.GroupsOopsUiState -> {
                        item(key = "GroupsOopsUiState") {
                        }
                    }

                    is SearchUiItemState.DisplayExactMatchOopsUiState -> {
                        item(key = "ExactMatchOopsUiState") {
                        }
                    }

                    is SearchUiItemState.OopsSuggestionUiState -> {
                        item(key = "OopsSuggestionUiState") {
                        }
                    }

                    is SearchUiItemState.FilterOopsUiState -> {
                        item(key = "OopsUiState") {
                        }
                    }

                    is SearchUiItemState.GroupsFilterOopsUiState -> {
                        item(key = "GroupsFilterOopsUiState") {
                        }
                    }

                    is SearchUiItemState.NoInternetUiState -> {
                        item(key = "NoInternetUiState") {
                        }
                    }

                    is SearchUiItemState.InternalServerErrorUiState -> {
                        item(key = "InternalServerError") {
                        }
                    }

                    is SearchUiItemState.GroupNoInternetUiState -> {
                        item(key = "GroupNoInternetUiState") {
                        }
                    }

                    is SearchUiItemState.FindMoreUiState -> {
                        // The empty string prefix makes the plus operators build a string from the
                        // hash and the position, giving the same result as the toString form used
                        // above.
                        item(key = "" + it.value.hashCode() + it.index) {
                        }
                    }

                    is SearchUiItemState.RtcInlineFilterUIState -> {
                        item(key = "" + it.value.hashCode() + it.index) {
                        }
                    }
                    is SearchUiItemState.CouponItemState -> {
                        item(key = "" + it.value.hashCode() + it.index) {
                        }
                    }
                    is SearchUiItemState.RtcEndOfListNudgeUiState -> {
                        item(key = "" + it.value.hashCode() + it.index) {
                        }
                    }
                    is SearchUiItemState.RTCOopsUiState -> {
                        item(key = "" + it.value.hashCode() + it.index) {
                        }
                    }
                    is SearchUiItemState.DisplayJourneyUiState -> {
                        item(key = "" + it.value.hashCode() + it.index) {
                        }
                    }
                    is SearchUiItemState.DisplaySingleLadyUiState -> {
                        item(key = "" + it.value.hashCode() + it.index) {
                        }
                    }
                    else -> {}
                }
            }


        }
    }
}

/**
 * Turns inline filter events into screen actions and ignores any other event type. A null dispatch
 * makes every branch do nothing.
 */
private fun performFilterAction(dispatch: ((Action) -> Unit)?, action: InlineFilterAction) {
    when (action) {
        is InlineFilterAction.AllFilterClicked -> {
            // Opens the filter bottom sheet with false, while a sort chip in the FilterClicked
            // branch opens it with true.
            dispatch?.invoke(FilterScreenActions.OpenFilterBottomSheet(false))
        }

        is InlineFilterAction.CoachMarkDismissed -> {
            // Coach mark shown and dismissed events both report the same coach mark name.
            dispatch?.invoke(SrpScreenAction.FilterCoachMarkDismissedAction("Single_seat_coach_mark"))
        }

        is InlineFilterAction.FilterCoachMarkShown -> {
            dispatch?.invoke(SrpScreenAction.FilterCoachMarkShownAction("Single_seat_coach_mark"))
        }

        is InlineFilterAction.FilterClicked -> {
            val data = action.data
            // Only a filter whose key is exactly "sort" opens the sheet; any other key is sent on
            // as a contextual filter click carrying the chip's data.
            if (data.key == "sort") {
                dispatch?.invoke(FilterScreenActions.OpenFilterBottomSheet(true))
            } else {
                dispatch?.invoke(FilterScreenActions.ContextualFilterClickedAction(data))
            }
        }

        else -> {}
    }
}

/**
 * Returns the alert surface when an RTC oops state is present, or for section 1 when no coach mark
 * is shown; every other case gets the normal background. For example, hasOops false, sectionId 1
 * and showCoachMark false give ALERTSURFACE, while sectionId 2 gives BACKGROUND.
 */
private fun uiListBackgroundColor(sectionId: Long, hasOops: Boolean, showCoachMark: Boolean): RColor {
    return if (!hasOops && (sectionId != 1L || showCoachMark)) {
        RColor.BACKGROUND
    } else {
        RColor.ALERTSURFACE
    }
}

/**
 * Reports whether the connectivity service knows of an active network.
 */
fun isActiveNetworkThere(context: Context): Boolean {
    val connectivityManager =
        CoreUtils.getSystemService(
            context,
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
    // From API 23 onward it only checks that activeNetwork is non-null, without inspecting its
    // capabilities. Older versions use the deprecated NetworkInfo check, where a null info counts
    // as offline.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = connectivityManager.activeNetwork
        network != null
    } else {
        connectivityManager.activeNetworkInfo?.isConnectedOrConnecting ?: false
    }
}

fun shouldShowPrimoNudge(
    context: Context?,
    tuplePosition: Int,
    coachMarkData: HashMap<String, Boolean>,
    index: Int
): Boolean {
    // Reads the stored count of times the primo coach mark nudge has been shown.
    val nudgeCount =
        PrefUtil.getCoachMarkNudgeCount(
            context,
            "Primo_coach_mark"
        )
    // Allowed only for tuple position 0, an index below 10, and a stored count still under
    // PRIMO_NUDGE_COUNT; failing any of these returns false.
    if (tuplePosition == 0 && index < 10 && nudgeCount < SrpConstants.PRIMO_NUDGE_COUNT) {
        // Any coach mark flagged true in coachMarkData blocks the nudge, so a map with one true
        // entry returns false. An empty or all-false map lets it show.
        for ((_, value) in coachMarkData) {
            if (value) return false
        }

        return true
    }

    return false
}
