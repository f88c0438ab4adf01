/*
 * Draws a grouped search results screen in Jetpack Compose, plus a horizontal row of concession
 * offer cards that open a modal detail sheet. RTCScreen collects SrpScreenState from a Flow and
 * turns back presses, tuple clicks and filter taps into dispatched Actions. It then hands the
 * state to RTCScreenContent, which draws the header bar and the result list. In
 * RTCOfferCardUiState, a card click stores the clicked position and a visibility flag in saveable
 * state. That makes openRTCOfferBottomSheet compose, showing DetailView at that offer; the sheet
 * calls its close callback after hiding, which clears the flag.
 */
package com.lorralin.feature.srp.country.india.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.bus.gems.rtcstack.RTCConcessionCard
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarSrpDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.common.gems.topappbar.srp.RSrpTopAppBar
import com.belvalix.rubi.common.offerDetailsView.OfferDetailsDataProperties
import com.belvalix.rubi.common.offerDetailsView.OfferDetailsView
import com.belvalix.rubi.common.offerDetailsView.OfferItem
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.extensions.singleItemMatchParent
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.srp.searchV3.RtcOfferResponse
import com.lorralin.core.entities.srp.searchV3.baseUrl
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.country.india.screens.INDSrpUiList
import com.lorralin.feature.srp.entities.actions.FilterScreenAction
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.srpFilterModifiesFilters
import com.lorralin.feature.srp.helpers.SrpUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Wraps OfferDetailsView around the given offers and opens it at selectedIndex. The trailing
 * lambda is empty, so calls from the view into it do nothing.
 */
@Composable
fun DetailView(
    offersData: List<OfferItem>,
    selectedIndex: Int
) {
    OfferDetailsView(
        OfferDetailsDataProperties(
            offerItems = offersData,
            ),
        index = selectedIndex
    ) {
    }
}

@Composable
fun RTCOfferCardUiState(
    modifier: Modifier = Modifier,
    data: RtcOfferResponse,
    dispatch: (Action) -> Unit,
    rtcName: String,
    offerListItem: List<OfferItem>,
    index: Int
) {
    // The icon URL below is this prefix plus the icon name plus ".svg": an icon "abc" becomes
    // prefix + "abc.svg". A null or empty icon gives an empty URL.
    val rtcConcessionAsset = data.baseUrl()
    // Both values use rememberSaveable, so an open sheet and its selected offer survive activity
    // recreation.
    val showBottomSheet = rememberSaveable{ mutableStateOf(false) }
    // -1 means no offer has been selected yet
    val pos = rememberSaveable{ mutableIntStateOf(-1) }

    Column(verticalArrangement = Arrangement.Top) {
        LazyRow(
            modifier = modifier
                .testTag("SrpRtcOfferUiId")
                .background(RColor.COMPONENT.getColor()),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            contentPadding = PaddingValues(16.dp)
        ) {
            // Each card's id is its index in data.offers.
            itemsIndexed(data.offers){ offerIndex, rtcOffer ->
                val rtcIcon = if (!rtcOffer.icon.isNullOrEmpty())
                    rtcConcessionAsset + rtcOffer.icon + ".svg"  else ""
                // The click handler casts whatever the card passes back to Int and stores it as
                // the selected position; a non-Int value would throw ClassCastException. The click
                // also logs an analytics event and raises the sheet flag.
                RTCConcessionCard(
                    modifier = Modifier
                        .testTag("SrpRtcConcessionUiId")
                        .then(
                            singleItemMatchParent(
                        data.offers.size
                    )
                ).width(192.dp),
                    url = rtcIcon,
                    rtcText = rtcOffer.desc1 ?: "",
                    backgroundColor = rtcOffer.color,
                    onClick = { clickedPos ->
                        dispatch(SrpAnalyticsAction.RTCOffersTriggerEventAction("clicked"))
                        showBottomSheet.value = true
                        pos.intValue = clickedPos as Int
                    },
                    id = offerIndex
                )
            }
        }
        // The divider is drawn only under the row whose index is 0.
        if (index == 0)
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(RColor.DIVIDER.getColor()))
    }

   // The sheet composes only after a click has recorded a position, since the initial -1 fails
   // this test. The close lambda clears the flag, so the next click composes a fresh sheet.
   if (showBottomSheet.value && pos.intValue > -1) {
        openRTCOfferBottomSheet(
            rtcName, offerListItem, position = pos.intValue
        ) {showBottomSheet.value = false}
   }

}

@Composable
fun RTCScreen(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (Action) -> Unit,
    contextualFilters: List<FilterData>,
    filtersApplied: Boolean
) {
    // Seeding with getState() gives the first frame the current state before the Flow emits.
    val state by states.collectAsStateWithLifecycle(initialValue = getState())
    // This becomes true once any filter chip or the all-filters entry is tapped, and it travels
    // with the close action on back.
    var isFilterApplied by remember { mutableStateOf(false) }

    // This one lambda serves both system back and the top bar's navigation icon. When
    // searchInputState is null, isFromRTCHomeScreen is false.
    val onBackPress = {
        dispatch(
            SrpNavigateAction.CloseRTCDetailsScreenAction(
                isFilterApplied =isFilterApplied,
                isFromRTCHomeScreen = state.searchInputState?.isFromRTCHomePage ?: false
            )
        )
    }
    // While this screen is composed, system back goes through onBackPress instead of the default
    // handler.
    BackHandler { onBackPress() }
    // The tuple click callback ignores its pos, hasAc and hasCharger arguments. It dispatches
    // OnTupleClickAction with pos fixed at 0 and isFromGroup set to true.
    RTCScreenContent(
        state = state,
        onBack = onBackPress,
        onLoadMore = { dispatch(SrpScreenAction.GroupLoadMoreAction()) },
        onTupleClick = { id: String, pos: Int, hasAc: Boolean, hasCharger: Boolean, uiItemState: SearchUiItemState->
            dispatch(SrpScreenAction.OnTupleClickAction(id = id, pos = pos, isFromGroup = true,
                itemState = uiItemState))
        },
        dispatch = dispatch,
        filters = contextualFilters,
        onFilterSheetVisible = { isFilterApplied = it },
        filtersApplied
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RTCScreenContent(
    state: SrpScreenState,
    onBack: () -> Unit,
    onLoadMore: () -> Unit,
    onTupleClick: (String, Int, Boolean, Boolean, SearchUiItemState) -> Unit,
    dispatch: (Action) -> Unit,
    filters: List<FilterData>,
    onFilterSheetVisible: (Boolean) -> Unit,
    filtersApplied: Boolean
) {
    Scaffold(
        modifier = Modifier
            .background(RColor.BACKGROUND.getColor())
            .testTag("rtcScreenContentId"),
        topBar = {
            state.groupHeaderUiItemState?.let {
                // The top bar is drawn only when groupHeaderUiItemState is non-null. Its overline
                // combines rtcName (empty if null) with busCount.
                val annotatedText = SrpUtils.getAnnotatedText(it.rtcName.orEmpty(), it.busCount)
                RSrpTopAppBar(dataProperties = RTopAppBarSrpDataProperties(
                    source = it.source,
                    destination = it.destination,
                    actionText = it.date.orEmpty(),
                    actionSubText = it.day.orEmpty(),
                    overLine = annotatedText
                ),
                    designProperties = RTopAppBarDesignProperties(clickDiffDuration = 1000L),
                    actionProvider = {
                        when (it) {
                            is RTopAppBarActions.NavigationItemClicked -> {
                                // The navigation icon takes the same back path as the system back
                                // key.
                                onBack()
                            }

                            is RTopAppBarActions.OnPrimaryActionClicked -> {
                                // The primary action opens the calendar sheet by dispatching it;
                                // no local state changes.
                                dispatch(SrpNavigateAction.OpenCalendarBottomSheetDialog())
                            }

                            else -> {}
                        }
                    }
                )
            }
        }) { innerPadding ->
        if (state.groupSearchUiItemList.isNotEmpty()){
            // An empty groupSearchUiItemList leaves the scaffold body blank.
            INDSrpUiList(
                modifier = Modifier.padding(innerPadding),
                uiItemStates = state.groupSearchUiItemList,
                loadMore = onLoadMore,
                click = onTupleClick,
                dispatch = dispatch,
                contextualFilters = filters,
                contextualFilterActionListener = { action: InlineFilterAction ->
                    when (action) {
                        is InlineFilterAction.AllFilterClicked -> {
                            // The parent is told before the dispatch, so isFilterApplied is
                            // already true by the next back press.
                            onFilterSheetVisible(true)
                            dispatch(FilterScreenAction.OpenFilterBottomSheetAction(isSortBySelected = false))
                        }

                        is InlineFilterAction.FilterClicked -> {
                            onFilterSheetVisible(true)
                            // A chip whose key is "sort" opens the filter sheet with sort
                            // preselected. Any other chip dispatches its own data as a contextual
                            // filter action.
                            if (action.data.key ==  "sort")
                                dispatch(FilterScreenAction.OpenFilterBottomSheetAction(isSortBySelected = true))
                            else
                                dispatch(FilterScreenAction.RTCContextualFilterClickedAction(action.data))
                        }

                        else -> {}
                    }
                },
                refreshPagination = state.refreshPagination,
                inlineFilters = state.rtcInlineFilters,
                appliedSortByValue = state.appliedSortByValue,
                appliedFilterCount = state.appliedFilterCount,
                isSingleLadySelected = state.returnTripData.isSingleLadySelected,
                lastClickedItemPos = state.lastClickedItemPos,
                isBttFlow = state.srpFilterModifiesFilters().isBTTFlow,
                animatedTuples = state.animatedTuples,
                animateRedDeal = state.animateRedDeal,
            )
        }
    }
}

/**
 * Shows the chosen offers in a modal sheet and reports closing through close only after the hide
 * animation finishes.
 */
@Composable
fun openRTCOfferBottomSheet(
    rtcName: String, offersData: List<OfferItem>, position: Int, close: () -> Unit
) {
    // This local flag starts true and stays saveable, so the sheet remains open across recreation
    // until it is dismissed.
    val openBottomSheet = rememberSaveable { mutableStateOf(true) }
    val context  = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // With partial expansion skipped, the sheet opens straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    if (openBottomSheet.value) {
        // With an empty offer list, the title falls back to rtcName.
        val title: String = if (offersData.isNotEmpty()) offersData[0].title else rtcName
        // With one offer, that offer's title is used. With three offers, the title becomes
        // rtcName, a space, then the offer caps string. An empty list gives a count of 0, which is
        // not above 1, so the rtcName fallback from above applies.
        val mTitle: String = if (offersData.count() > 1) {
            buildString {
                append(rtcName)
                append(' ')
                append(context.getString(R.string.srp_offer_caps_txt))
            }
        } else {
            title
        }
        // The cross button appears only when there is more than one offer.
        RModalBottomSheet(
            sheetState = sheetState,
            bottomSheetData = BottomSheetDataProperties(
                title = mTitle
            ),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.STANDARD,
                isNavigationEnabled = true,
                isCrossEnabled = offersData.count() > 1
            ),
            provider = object : ActionProvider {
                override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                    when(action) {
                        is TitleActionProvider.ActionClicked -> {
                            // The sheet animates closed first. Only if it is no longer visible
                            // afterwards are the local flag cleared and close called, so an
                            // interrupted hide leaves the sheet shown.
                            coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                                if (!sheetState.isVisible) {
                                    openBottomSheet.value = false
                                    close()
                                }
                            }
                        }
                        is BottomSheetAction.BottomSheetCloseTap,
                        is BottomSheetAction.BottomSheetDismissRequest -> {
                            // A close tap and a dismiss request both go through the same
                            // hide-then-close sequence as the title action.
                            coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                                if (!sheetState.isVisible) {
                                    openBottomSheet.value = false
                                    close()
                                }}
                        }
                        else -> {}
                    }
                }
            })
        {
            // The detail pager opens at the position recorded by the card click.
            DetailView(offersData, selectedIndex = position)
        }
    }
}
