/*
 * Shows a search-results screen for one named group, with a horizontal row of offer cards that
 * opens a modal sheet of offer details. RTCScreen turns back presses and filter use into
 * dispatched actions, and RTCScreenContent draws the top bar and the results list inside a
 * Scaffold. RTCOfferCardUiState keeps two saveable values: a visibility flag and the tapped card
 * index. When both are set, it composes openRTCOfferBottomSheet, which wraps DetailView. The sheet
 * reports closing through its close callback, which clears the visibility flag.
 */
package com.lorralin.feature.srp.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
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
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.srp.searchV3.RtcOfferResponse
import com.lorralin.core.entities.srp.searchV3.baseUrl
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.FilterScreenActions
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.helpers.SrpUtils
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

/**
 * Shows the offer details scrolled to selectedIndex. The dismiss lambda is empty, so closing is
 * handled by the enclosing bottom sheet's onAction.
 */
@Composable
fun DetailView(offersData: List<OfferItem>, selectedIndex: Int){
    OfferDetailsView(
        data = OfferDetailsDataProperties(offersData),
        index = selectedIndex,
        dismiss = {}
    )
}


/**
 * Draws one card per entry in data.offers, using the card's index as its id. A click stores that
 * index and raises the sheet flag. The sheet is then fed offerListItem rather than data.offers,
 * with the same index. Only the item at position 0 draws a divider under the row.
 */
@Composable
fun RTCOfferCardUiState(
    modifier: Modifier = Modifier,
    data: RtcOfferResponse,
    dispatch: (Action) -> Unit,
    rtcName: String,
    offerListItem: List<OfferItem>,
    position: Int
) {

    val iconBaseUrl = data.baseUrl()
    // rememberSaveable lets the open sheet and the tapped index survive configuration changes and
    // process recreation.
    val showBottomSheet = rememberSaveable { mutableStateOf(false) }
    // A value of -1 means no card has been tapped yet. Indexes from itemsIndexed start at 0.
    val pos = rememberSaveable { mutableStateOf(-1) }

    Column(
        verticalArrangement = Arrangement.Top
    ) {
        LazyRow(
            modifier = modifier.background(RColor.COMPONENT.getColor()),
            contentPadding = PaddingValues(16.dp),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {

            itemsIndexed(data.offers) { index, item ->
                val icon = if (item.icon.isNullOrEmpty().not()) {
                    iconBaseUrl + item.icon + ".svg"
                } else ""

                // The fixed 192 dp width is applied after singleItemMatchParent, which takes the
                // offer count.
                val offerCardModifier = singleItemMatchParent(data.offers.size).width(192.dp)

                // The click value is cast to Int because the card reports back the id it was
                // given, here the list index. Each click also dispatches a "clicked" analytics
                // event.
                RTCConcessionCard(
                    modifier = offerCardModifier,
                    id = index,
                    url = icon,
                    rtcText = item.desc1 ?: "",
                    backgroundColor = item.color,
                    onClick = {
                        showBottomSheet.value = true
                        pos.value = it as Int
                        dispatch.invoke(SrpAnalyticsAction.RTCOffersTriggerEvent("clicked"))
                    }
                )

            }
        }

        // The divider is drawn only for the first group on the screen.
        if (position == 0) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(RColor.DIVIDER.getColor())
            )
        }
    }

    if (showBottomSheet.value) {
        // The sheet needs a tapped index, not just the visible flag.
        if (pos.value > -1) {
            // The close callback lowers the visibility flag and leaves pos holding the last tapped
            // index. The next card click overwrites it.
            openRTCOfferBottomSheet(
                rtcName = rtcName,
                offersData = offerListItem,
                selectedIndex = pos.value,
                close = {
                    showBottomSheet.value = false
                    pos.value = pos.value
                }
            )
        }
    }
}

/**
 * Connects the screen to the dispatcher. Both the system back gesture and the top bar's navigation
 * icon send a close action. That action carries whether any inline filter was touched and the
 * caller's keepFilters flag.
 */
@Composable
fun RTCScreen(
    headerState: SearchUiItemState.HeaderUiItemState?,
    state: ImmutableList<SearchUiItemState>,
    dispatch: (Action) -> Unit,
    contextualFilters: List<FilterData>,
    hasFilters: Boolean,
    rtcInlineFiltersList: ImmutableList<FilterData>,
    selectedId: String? = null,
    selectedIndex: Int = 0,
    keepFilters: Boolean,
    showLoader: Boolean
) {
    // Uses plain remember, not rememberSaveable, so the flag starts false again if the screen is
    // recreated. It becomes true on the first inline filter click.
    val isFilterApplied = remember { mutableStateOf(false) }
    val onBackPress: () -> Unit = {
        dispatch(
            SrpNavigateAction.CloseRTCDetailsScreenAction(
                isFilterApplied.value,
                keepFilters
            )
        )
    }
    // Passing true keeps system back intercepted for as long as this screen is composed.
    BackHandler(true) {
        onBackPress.invoke()
    }
    // Load-more and tuple clicks are mapped to their screen actions here, so RTCScreenContent only
    // needs lambdas.
    RTCScreenContent(
        headerState = headerState,
        items = state,
        hasFilters = hasFilters,
        onBackPress = onBackPress,
        onLoadMore = { dispatch(SrpScreenAction.GroupLoadMoreAction()) },
        onTupleClick = { id, tupleId ->
            dispatch(SrpScreenAction.OnTupleClick(id, tupleId))
        },
        dispatch = dispatch,
        contextualFilters = contextualFilters,
        onFilterAction = { isFilterApplied.value = it },
        rtcInlineFilters = rtcInlineFiltersList,
        selectedId = selectedId,
        selectedIndex = selectedIndex,
        showLoader = showLoader
    )
}

/**
 * Stateless layout. All state arrives as parameters, and every user event leaves through a
 * callback or dispatch.
 */
@Composable
fun RTCScreenContent(
    headerState: SearchUiItemState.HeaderUiItemState?,
    items: ImmutableList<SearchUiItemState>,
    hasFilters: Boolean,
    onBackPress: () -> Unit,
    onLoadMore: () -> Unit,
    onTupleClick: (String, Int) -> Unit,
    dispatch: (Action) -> Unit,
    contextualFilters: List<FilterData>,
    onFilterAction: (Boolean) -> Unit,
    rtcInlineFilters: ImmutableList<FilterData>,
    selectedId: String? = null,
    selectedIndex: Int = 0,
    showLoader: Boolean
) {
    // The top bar exists only when headerState is non-null. A null date, day or name is shown as
    // an empty string.
    Scaffold(
        modifier = Modifier.background(RColor.BACKGROUND.getColor()),
        topBar = {
            headerState?.let { state ->
                val rtcHeaderState = RTopAppBarSrpDataProperties(
                    source = state.source,
                    destination = state.destination,
                    actionText = state.date ?: "",
                    actionSubText = state.day ?: "",
                    overLine = SrpUtils.getAnnotatedText(
                        firstText = state.rtcName ?: "",
                        busCount = state.busCount
                    )
                )
                // The navigation icon goes back and the primary action opens the calendar sheet.
                // Every other top bar action is ignored.
                RSrpTopAppBar(
                    dataProperties = rtcHeaderState,
                    designProperties = RTopAppBarDesignProperties(
                    ),
                    actionProvider = {
                        when (it) {
                            is RTopAppBarActions.NavigationItemClicked -> onBackPress()
                            is RTopAppBarActions.OnPrimaryActionClicked -> {
                                dispatch(
                                    SrpNavigateAction.OpenCalendarBottomSheetDialog()
                                )
                            }
                            else -> {}
                        }
                    }
                )
            }
        },
        content = { paddingValues ->
            if (items.isNotEmpty()) {
                // With no items, the Scaffold content stays empty, so no list, filters or loader
                // are shown.
                SrpUiList(
                    modifier = Modifier.padding(paddingValues),
                    uiList = items,
                    loadMore = onLoadMore,
                    onTupleClick = onTupleClick,
                    dispatch = dispatch,
                    srpContextualFilters = contextualFilters,
                    onFilterAction = { action ->
                        when (action) {
                            is InlineFilterAction.AllFilterClicked -> {
                                // Marks filters as applied before opening the full filter sheet
                                // with false.
                                onFilterAction(true)
                                dispatch(FilterScreenActions.OpenFilterBottomSheet(false))
                            }
                            is InlineFilterAction.FilterClicked -> {
                                // Any single filter click also counts as applying filters, even if
                                // the sheet is later closed without changes.
                                onFilterAction(true)
                                // A filter whose key is "sort" opens the filter sheet with true.
                                // Any other key dispatches a contextual filter action carrying
                                // that filter's data.
                                if (action.data.key == "sort") {
                                    dispatch(FilterScreenActions.OpenFilterBottomSheet(true))
                                } else {
                                    dispatch(
                                        FilterScreenActions.RTCContextualFilterClicked(
                                            action.data
                                        )
                                    )
                                }
                            }
                            else -> {}
                        }
                    },
                    showFilter = hasFilters,
                    universalFilters = rtcInlineFilters,
                    selectedId = selectedId,
                    selectedIndex = selectedIndex,
                    originalIndex = true,
                    showLoader = showLoader
                )
            }
        }
    )
}

/**
 * Hosts a modal sheet that always starts open and closes only through its own hide sequence. The
 * sheet skips the partially expanded state.
 */
@Composable
fun openRTCOfferBottomSheet(
    rtcName: String,
    offersData: List<OfferItem>,
    selectedIndex: Int,
    close: () -> Unit
) {
    // This starts true each time the function enters composition. Only the completion handler
    // below sets it to false.
    val openBottomSheet = rememberSaveable { mutableStateOf(true) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    if (openBottomSheet.value) {
        // Picks the sheet title. With exactly one offer titled "A", the title is "A". With no
        // offers, it is rtcName. With two or more offers, it is rtcName, a space, and the offers
        // string resource. Scrolling is enabled only in that last case.
        var title = if (offersData.isNotEmpty()) offersData[0].title else rtcName
        val subTitle = rtcName
        if (offersData.size > 1) {
            title = StringBuilder()
                .append(subTitle)
                .append(" ")
                .append(context.getString(R.string.srp_offer_caps_txt))
                .toString()
        }
        RModalBottomSheet(
            sheetState = sheetState,
            bottomSheetData = BottomSheetDataProperties(
                title = title,
                icon = null
            ),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.STANDARD,
                isCloseEnabled = true,
                isScrollable = offersData.size > 1
            ),
            onAction = {
                if (it is TitleActionProvider.ActionClicked ||
                    it is BottomSheetAction.BottomSheetCloseTap ||
                    it is BottomSheetAction.BottomSheetDismissRequest
                ) {
                    // hide() runs as an animation in a coroutine. The completion handler also runs
                    // if the coroutine is cancelled.
                    scope.launch {
                        sheetState.hide()
                    }.invokeOnCompletion {
                        // Checking isVisible means an interrupted hide leaves the sheet open, so
                        // the flag is cleared and close is called only once the sheet is actually
                        // gone.
                        if (!sheetState.isVisible) {
                            openBottomSheet.value = false
                            close.invoke()
                        }
                    }
                }
            }
        ) {
            // The sheet body shows all offers, starting at the tapped index.
            DetailView(offersData, selectedIndex)
        }
    }
}
