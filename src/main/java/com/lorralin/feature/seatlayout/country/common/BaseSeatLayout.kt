/*
 * Builds the seat layout screen in Compose as an open base class, so a subclass can override one
 * composable and keep the rest of the wiring. GetSeatLayoutScreen collects the state flow and
 * creates a pager whose page count follows deckData. It hands SeatLayoutScreen a detail slot
 * (BaseSeatLayoutDetails) and a main slot (BaseSeatView). BaseSeatView stacks the top bar, the
 * optional connected-service tabs, a deal countdown banner and the paged seat area from
 * BaseSeatViewComponent. selectedConnectedServiceIndex is the shared cursor: it indexes tabList,
 * deckData, seatLayoutUiItems and seatLayoutDetailUiItems, and it drives which pager page is
 * shown. A scroll flag raised inside the seat area flows back up to the top bar's divider.
 */
package com.lorralin.feature.seatlayout.country.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.indicator.linearProgressBar.GradientLinearProgressIndicator
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions
import com.lorralin.core.uistate.busdetails.entitites.general.SeatLayoutDetailsInputData
import com.lorralin.core.uistate.busdetails.ui.SeatLayoutDetailsScreen
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.SeatLayoutScreen
import com.lorralin.feature.seatlayout.country.common.helper.getCommonLegendDataProperties
import com.lorralin.feature.seatlayout.country.common.ui.components.SeatLayoutHorizontalPricePloyView
import com.lorralin.feature.seatlayout.country.common.ui.components.SeatLayoutLegendsView
import com.lorralin.feature.seatlayout.country.indonesia.screens.components.LastMinutePromoComponent
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutAnalyticsActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutViewActions
import com.lorralin.feature.seatlayout.entities.general.PricePloyDataModel
import com.lorralin.feature.seatlayout.entities.general.RedDealInfoState
import com.lorralin.feature.seatlayout.entities.general.SeatLayoutAppBarData
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutHeaderState
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutUiItems
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutViewData
import com.lorralin.feature.seatlayout.entities.states.extensions.isConnectingRouteAvailable
import com.lorralin.feature.seatlayout.ui.components.OfferDiscoveryComponent
import com.lorralin.feature.seatlayout.ui.components.SeatLayoutTopAppBarView
import com.lorralin.feature.seatlayout.ui.layout.NoSeatLayoutView
import com.lorralin.feature.seatlayout.ui.layout.SeatLayoutPricePloyView
import com.lorralin.feature.seatlayout.ui.layout.LoadingAndErrorView
import com.lorralin.feature.seatlayout.ui.layout.SeatLayoutSeatsView

import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow

import com.alrovex.flywheel.Action

/**
 * Implements SeatLayoutView. Every entry point composes only the open members below, so an
 * override in a subclass takes effect everywhere the piece is used.
 */
open class BaseSeatLayout : SeatLayoutView {

    /**
     * Keyed on the selected service index and the state the reducer reads, so the detail state
     * follows them without a dispatch per recomposition.
     */
    @Composable
    protected fun UpdateSeatDetailsInfoEffect(state: SeatLayoutScreenState, dispatch: (Action) -> Unit) {
        // The effect restarts whenever any key changes and then dispatches once with the current
        // index. A field the reducer reads but that is left out of this key list would not refresh
        // the detail state when it alone changes.
        LaunchedEffect(
            state.selectedConnectedServiceIndex, state.selectedSeatList,
            state.noSeatLayoutData, state.vehicleDetailData, state.vehicleTrackingData.isBTTFlow
        ) {
            dispatch(SeatLayoutDetailActions.UpdateSeatDetailsInfoAction(state.selectedConnectedServiceIndex))
        }
    }

    @Composable
    open fun BaseSeatLayoutDetails(state: SeatLayoutScreenState, dispatch: (Action) -> Unit) {

        // Called on every recomposition, but the effect inside only relaunches on a key change, so
        // the detail update is not re-sent per frame.
        UpdateSeatDetailsInfoEffect(state, dispatch)
        // Each service becomes a "from - to" label, so two legs A→B and B→C give ["A - B", "B -
        // C"]. The list is null for a single service, or when the response or its services are
        // null.
        val titleList = if (state.isConnectedService()) {
            state.seatDataResponse?.services?.map { "${it.fromCity} - ${it.toCity}" }
        } else {
            null
        }
        val inputData = SeatLayoutDetailsInputData(
            tabList = if (state.tabList.isEmpty()) {
                emptyList()
            } else {
                // When tabList is non-empty, it must hold an entry at the selected index, because
                // the index is used directly.
                state.tabList[state.selectedConnectedServiceIndex]
            },
            busDetailsData = state.busDetailsInputData,
            connectingServiceTabs = titleList,
            selectedConnectedServiceIndex = state.selectedConnectedServiceIndex,
        )
        // Tabs are always requested here; the per-service title list and the selected index travel
        // in inputData.
        SeatLayoutDetailsScreen(
            searchUiItems =
            if (state.seatLayoutUiItems.isEmpty()) {
                // An empty persistent list is passed when there are no seat UI items; otherwise
                // the selected service's detail items are passed.
                persistentListOf(
                )
            } else {
                state.seatLayoutDetailUiItems[state.selectedConnectedServiceIndex]
            },
            showTabs = true,
            dispatch = dispatch,
            inputData = inputData,
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    open fun BaseSeatView(
        modifier: Modifier, state: SeatLayoutScreenState, dispatch: (Action) -> Unit,
        pagerState: PagerState,
        topBarView: @Composable () -> Unit,
        seatView: @Composable () -> Unit,
    ) {
        val coroutineScope = rememberCoroutineScope()
        Column(
            modifier = Modifier
                .background(RColor.BACKGROUND.color)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top
        ) {
            topBarView()
            // Tabs appear only for connected services. The indicator follows
            // pagerState.currentPage rather than the state index, so it moves when
            // GetSeatLayoutScreen scrolls the pager to the selected service.
            if (state.isConnectedService()) {
                TabRow(
                    selectedTabIndex = pagerState.currentPage,
                    containerColor = RColor.COMPONENT.color,
                    indicator = { tabPositions ->
                        TabRowDefaults.Indicator(
                            modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                        )
                    },
                    divider = {},
                    tabs = { TabList(state, dispatch)() }
                )
            }
            // Only the EnhancedRedDealInfo variant carries an expiry. A null header, a null deal
            // state or any other variant gives null, and then no banner is composed.
            val redDealExpiry = state.headerState?.redDealInfoState?.let {
                it as? RedDealInfoState.EnhancedRedDealInfo
            }?.redDealExpiry ?.let {
                it.toLong()
            }

            redDealExpiry?.let {
                // These holders are handed to CountdownTicker and read below, so the banner
                // recomposes whenever their values are replaced. Progress starts at 1f, a full
                // bar.
                val linearProgressMetricSerializable = remember { mutableFloatStateOf(1f) }
                // Two equal stops make the gradient a uniform colour until the list is replaced.
                val linearProgressMetricColors = remember { mutableStateOf(listOf(Color(0xFFF4BF08), Color(0xFFF4BF08))) }
                val annotatedString = remember { mutableStateOf<AnnotatedString?>(null) }
                // The style and both strings are resolved here because MaterialTheme and
                // stringResource are composable reads, and they cannot run inside the
                // LaunchedEffect coroutine.
                val timerExpiredStringSpanStyle =
                    MaterialTheme.localTypography.caption_r.toSpanStyle().copy(color = RColor.ALERT.color)
                val s1 = stringResource(id = R.string.deal_ends_at)
                val s2 = stringResource(id = R.string.deal_ends_in)

                // Keyed on Unit, so the ticker starts once when this branch enters composition. A
                // later change to the expiry value does not restart it while the branch stays.
                LaunchedEffect(Unit) {
                    CountdownTicker(
                        seconds = it,
                        progressState = linearProgressMetricSerializable,
                        colorsState = linearProgressMetricColors,
                        labelWhenTrue = s1,
                        labelWhenFalse = s2,
                        remainingTimeStyle = timerExpiredStringSpanStyle,
                        remainingTimeText = annotatedString
                    )()
                }

                // Nothing is shown until the ticker has set a label, so the banner stays absent
                // while annotatedString is still null.
                annotatedString.value?.let { natedString ->

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(20.dp)
                            .background(RColor.ALERTSURFACE.color)
                    ) {
                        RText(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxWidth(),
                            text = natedString,
                            color = RColor.PRIMARYTEXT.color,
                            style = MaterialTheme.localTypography.footnote_r,
                            textAlign = TextAlign.Center,
                        )
                        // A 1dp bar drawn along the bottom edge of the 20dp box, under the centred
                        // text, showing the remaining fraction.
                        GradientLinearProgressIndicator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .align(Alignment.BottomCenter),
                            gradientColors = linearProgressMetricColors.value,
                            progress = linearProgressMetricSerializable.floatValue,
                        )
                    }
                }
            }
            // weight(1F) gives the seat area all the height left after the top bar, tabs and
            // banner.
            Column(
                modifier = Modifier.weight(1F),
                verticalArrangement = Arrangement.Center

            ) {
                seatView()
            }
        }
    }

    @Composable
    open fun BaseSeatViewComponent(
        modifier: Modifier,
        getState: () -> SeatLayoutScreenState,
        states: Flow<SeatLayoutScreenState>,
        dispatch: (Action) -> Unit, pagerState: PagerState,
        onScroll: (Boolean) -> Unit
    ) {

        // getState() seeds the value, so the first frame shows the current state before the flow
        // emits.
        val stateValue = states.collectAsState(getState())
        val coroutineScope = rememberCoroutineScope()
        // One scroll state is shared by every pager page.
        val scrollState = rememberScrollState()
        // derivedStateOf flips only when the offset crosses zero. Scrolling 0→40→120 changes the
        // flag once, so onScroll(true) fires once, not per pixel.
        val isScrolled = remember { derivedStateOf { scrollState.value > 0 } }
        LaunchedEffect(key1 = isScrolled.value) {
            onScroll(isScrolled.value)
        }
        // User swiping is disabled, so pages change only through pagerState.scrollToPage in
        // GetSeatLayoutScreen, that is, when selectedConnectedServiceIndex changes.
        HorizontalPager(
            state = pagerState,
            userScrollEnabled = false,
        ) { pageIndex ->
            with(BaseSeatViewComponentPageContent(
                state = stateValue,
                scope = coroutineScope,
                onAction = dispatch,
                scrollState = scrollState,
                modifier = modifier
            )) { invoke(pageIndex) }
        }
    }

    @Composable
    open fun BaseSeatViewUiItems(
        state: SeatLayoutScreenState,
        uiItem: SeatLayoutUiItems,
        dispatch: (Action) -> Unit,
        scrollToPosition: (Float) -> Unit
    ) {
        // The context is read at composable level because getCommonLegendDataProperties needs it
        // and LocalContext is only readable during composition.
        val context = LocalContext.current
        when (uiItem) {
            is SeatLayoutUiItems.SeatLayoutViewUiItem -> {

                // The selected deckData entry must be a SeatLayoutViewData, since the cast throws
                // otherwise. Its modifyDeckData flag is passed as shouldScroll.
                SeatLayoutSeatsView(
                    shouldScroll = (state.deckData[state.selectedConnectedServiceIndex] as SeatLayoutViewData).modifyDeckData,
                    data = state.deckData[state.selectedConnectedServiceIndex] as SeatLayoutViewData,
                    legIndex = state.selectedConnectedServiceIndex,
                    dispatch = dispatch,
                    scrollToPosition = scrollToPosition
                )
                SeatLayoutLegendsView(getCommonLegendDataProperties(context))
            }

            is SeatLayoutUiItems.SeatLayoutPricePloyUiItem -> {
                // Connected services get the horizontal list through
                // CommonSeatLayoutHorizontalPricePloyView. A single service gets the vertical
                // view, with the same callback sequence written inline.
                if (state.isConnectedService()) {
                    CommonSeatLayoutHorizontalPricePloyView(
                        fareList = uiItem.fareList,
                        currentSelectedPricePloy =
                        (state.deckData[state.selectedConnectedServiceIndex] as SeatLayoutViewData).currentSelectedPricePloy,
                        dispatch = dispatch
                    )
                } else {
                    SeatLayoutPricePloyView(
                        fareList = uiItem.fareList,
                        selectedId =
                        (state.deckData[state.selectedConnectedServiceIndex] as SeatLayoutViewData).currentSelectedPricePloy,
                    ) { index: Int, discountAmount: Double, totalFare: Double ->
                        dispatch(
                            SeatLayoutViewActions.OnPricePloyItemSelected(
                                index,
                                discountAmount,
                                totalFare
                            )
                        )
                        // The order is fixed: record the selection, then ask for the price-ploy
                        // seat info, then send analytics.
                        dispatch(SeatLayoutActions.DisplayPricePolySeatInfo)
                        // A discount of -1.0 is labelled "All"; any other value uses Double's text
                        // form, so 50.0 becomes "50.0".
                        val currentPricePloy = if (discountAmount == -1.0) {
                            "All"
                        } else {
                            "$discountAmount"
                        }
                        dispatch(
                            SeatLayoutAnalyticsActions.OnPricePloyClickedAnalytic(
                                currentPricePloy
                            )
                        )
                    }

                }
            }

            is SeatLayoutUiItems.NoSeatLayoutUIItem -> {
                // The view gets a fixed 200dp height. Seat-count changes go through a handler
                // built from the same dispatch.
                NoSeatLayoutView(
                    modifier = Modifier.height(200.dp),
                    noSeatLayoutData = state.noSeatLayoutData,
                    dispatch = dispatch,
                    onSeatCountChanged = NoSeatLayoutSelectionHandler(dispatch)
                )
            }

            is SeatLayoutUiItems.SeatLayoutLoadingUiItem -> {
                LoadingAndErrorView()
            }

            else -> {}
        }
    }

    /**
     * Horizontal price-ploy picker for connected services. If no index is given, the first fare
     * (0) is treated as selected, and taps dispatch the same three actions in the same order as
     * the vertical path.
     */
    @Composable
    fun CommonSeatLayoutHorizontalPricePloyView(
        fareList: List<PricePloyDataModel>,
        currentSelectedPricePloy: Int = 0,
        dispatch: (Action) -> Unit
    ) {
        SeatLayoutHorizontalPricePloyView(
            fareList = fareList,
            selectedId = currentSelectedPricePloy
        ) { index: Int, discountAmount: Double, totalFare: Double ->
            dispatch(
                SeatLayoutViewActions.OnPricePloyItemSelected(
                    index,
                    discountAmount,
                    totalFare
                )
            )
            dispatch(SeatLayoutActions.DisplayPricePolySeatInfo)
            val currentPricePloy = if (discountAmount == -1.0) {
                "All"
            } else {
                "$discountAmount"
            }
            dispatch(
                SeatLayoutAnalyticsActions.OnPricePloyClickedAnalytic(
                    currentPricePloy
                )
            )
        }
    }

    @Composable
    fun GetBaseAppBarDealState(
        dispatch: (Action) -> Unit,
        state: SeatLayoutHeaderState? = null,
        content: (@Composable () -> Unit)? = null
    ) {
        // Offer discovery, the last-minute promo and the extra content stack top to bottom. Each
        // is skipped when the header state or its field is null.
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            state?.offerDiscoverInfo?.let {
                // The display event is dispatched from composition, just before the component
                // itself is composed.
                dispatch(SeatLayoutAnalyticsActions.OfferDiscoveryDisplayed)
                OfferDiscoveryComponent(it, dispatch)
            }

            // The expiry value is converted to Long before it reaches the promo component.
            state?.lmrdExpiryTimeMillis?.let {
                LastMinutePromoComponent(
                    promo = it.toLong()
                )
            }
            content?.invoke()
        }
    }

    @Composable
    override fun GetSeatLayoutScreen(
        getState: () -> SeatLayoutScreenState,
        states: Flow<SeatLayoutScreenState>,
        dispatch: (Action) -> Unit
    ) {
        // This flag links two parts: the seat area's onScroll writes it, and
        // getSeatLayoutAppBarData reads it as isDividerEnabled. A divider therefore shows once the
        // content is scrolled away from the top.
        val showTopBarDividerState = remember { mutableStateOf(false) }
        val stateValue = states.collectAsState(getState())

        // The page-count lambda reads deckData.size on each query, so the page count tracks the
        // number of decks in the latest state.
        val pagerState = rememberPagerState {
            stateValue.value.deckData.size
        }

        // Keyed on the selected index, so each change jumps the pager straight to that page
        // without animation. With swiping disabled, this is how connected-service pages switch.
        LaunchedEffect(stateValue.value.selectedConnectedServiceIndex) {
            pagerState.scrollToPage(stateValue.value.selectedConnectedServiceIndex)
        }

        // SeatLayoutScreen receives the detail content as its fourth argument and the main seat
        // view as the trailing lambda.
        SeatLayoutScreen(getState,
            states,
            dispatch,
            {
                BaseSeatLayoutDetails(stateValue.value, dispatch)
            }
        ) {
            BaseSeatView(
                modifier = Modifier,
                stateValue.value,
                dispatch,
                pagerState,
                {
                    // App bar data is rebuilt on each recomposition from the latest state and the
                    // divider flag. The deal and promo column is passed as the bar's content slot.
                    TopBarView(
                        getSeatLayoutAppBarData(stateValue.value, showTopBarDividerState.value),
                        stateValue.value.headerState,
                        dispatch
                    ) {
                        GetBaseAppBarDealState(dispatch, stateValue.value.headerState)
                    }
                },
                {
                    // The callback stores the scroll flag in showTopBarDividerState, which
                    // recomposes the top bar with the divider on or off.
                    BaseSeatViewComponent(
                        Modifier,
                        getState,
                        states,
                        dispatch,
                        pagerState
                    ) { isScrolled ->
                        showTopBarDividerState.value = isScrolled
                    }
                },
            )
        }
    }

    @Composable
    override fun GetSeatUiItem(
        state: SeatLayoutScreenState, dispatch: (Action) -> Unit, scrollToPosition: (Float) -> Unit
    ) {
        // This returns early when there are no item lists or the index is past the end. With two
        // lists and index 2, nothing is drawn, and a null list for the index also draws nothing.
        if (state.seatLayoutUiItems.isEmpty() || state.selectedConnectedServiceIndex >= state.seatLayoutUiItems.size) return
        state.seatLayoutUiItems[state.selectedConnectedServiceIndex]?.forEach {
            BaseSeatViewUiItems(state, it, dispatch, scrollToPosition)
        }
    }

    @Composable
    override fun TopBarView(
        appBarData: SeatLayoutAppBarData,
        headerState: SeatLayoutHeaderState?,
        dispatch: (Action) -> Unit, content: (@Composable () -> Unit)?
    ) {
        // Default bar; a subclass overrides TopBarView to supply a different one.
        SeatLayoutTopAppBarView(appBarData, headerState, dispatch, content)
    }

    fun getSeatLayoutAppBarData(
        state: SeatLayoutScreenState, isDividerEnabled: Boolean = false
    ): SeatLayoutAppBarData {
        // For connected services each layover city is appended with a leading "-". Source A with
        // layovers [B, C] gives "A-B-C", and with no layover data just "A".
        val sourceName: String? = if (state.isConnectedService()) {
            "${state.seatSelectInput?.selectedBus?.sourceName}${
                state.seatDataResponse?.layoverData?.map { it.cityName }
                    ?.joinToString(separator = "") { "-$it" }.orEmpty()
            }"
        } else {
            state.seatSelectInput?.selectedBus?.sourceName
        }
        // Only isDividerEnabled comes from UI state; every other field is read from the screen
        // state, and most may be null when seatSelectInput or selectedBus is absent.
        return SeatLayoutAppBarData(
            subTitle = state.seatSelectInput?.selectedBus?.travelsName,
            isSeatLayoutAvailable = state.seatSelectInput?.isSeatLayoutAvailable,
            source = sourceName,
            destination = state.seatSelectInput?.selectedBus?.destinationName,
            isConnectingRoute = state.isConnectingRouteAvailable(),
            isDividerEnabled = isDividerEnabled
        )
    }
}
