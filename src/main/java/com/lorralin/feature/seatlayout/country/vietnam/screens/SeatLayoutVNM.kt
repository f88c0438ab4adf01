/*
 * Builds the Vietnam seat layout screen on top of BaseSeatLayout. GetSeatLayoutScreen sends this
 * country's display settings once, collects the state flow and gives SeatLayoutScreen two slots: a
 * details view from BaseSeatLayoutDetails and a seat view from VNMSeatView. The views read the leg
 * chosen by selectedConnectedServiceIndex from per-leg lists in SeatLayoutScreenState, and report
 * user input by calling dispatch with actions. BaseSeatViewUiItems draws four item kinds itself
 * and hands every other kind to the base class. VNMSeatView keeps one piece of local state, a
 * divider toggle that the seat view sets and the top bar reads.
 */
package com.lorralin.feature.seatlayout.country.vietnam.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.alrovex.flywheel.Action
import com.lorralin.core.resource.R
import com.lorralin.core.uistate.busdetails.entitites.general.SeatLayoutDetailsInputData
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutUiItem
import com.lorralin.core.uistate.busdetails.ui.SeatLayoutDetailsScreen
import com.lorralin.feature.seatlayout.SeatLayoutScreen
import com.lorralin.feature.seatlayout.country.common.BaseSeatLayout
import com.lorralin.feature.seatlayout.country.common.ui.components.SeatLayoutLegendsView
import com.lorralin.feature.seatlayout.country.vietnam.helper.getVNMLegendDataProperties
import com.lorralin.feature.seatlayout.country.vietnam.screens.components.LimousineView
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutUiItems
import com.lorralin.feature.seatlayout.entities.states.SeatViewInputData
import com.lorralin.feature.seatlayout.entities.states.extensions.isDividerEnabled
import com.lorralin.feature.seatlayout.ui.layout.NoSeatLayoutView
import com.lorralin.feature.seatlayout.ui.layout.SeatLayoutSeatsView
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow

internal class SeatLayoutVNM : BaseSeatLayout() {

    /**
     * Every value here is a constant, so each call returns equal settings, which are sent as
     * SetGeoWiseData.
     */
    private fun getVNMSpecificData(): SeatViewInputData {
        // GUESS: the flags are taken in the declared order of SeatViewInputData's Boolean fields.
        return SeatViewInputData(
            isColumnPriceView = true,
            selectedString = R.plurals.seat_count,
            showLottieView = true,
            shouldDisplayBpDpFareBreakUp = false,
            shouldShowConvenienceFee = true
        )
    }

    @Composable
    override fun GetSeatLayoutScreen(
        getState: () -> SeatLayoutScreenState,
        states: Flow<SeatLayoutScreenState>,
        dispatch: (Action) -> Unit
    ) {
        val context = LocalContext.current
        // Keyed on Unit, so the settings are dispatched once when this composable enters
        // composition and not again on recomposition.
        LaunchedEffect(key1 = Unit) {
            dispatch(SeatLayoutActions.SetGeoWiseData(getVNMSpecificData()))
        }

        // getState() gives the first value, so the details slot has a state before the flow emits
        // anything.
        val screenState = states.collectAsState(initial = getState())

        SeatLayoutScreen(
            getState,
            states,
            dispatch,
            seatDetailsView = { BaseSeatLayoutDetails(screenState.value, dispatch) },
            seatLayoutView = {
                VNMSeatView(getState, states, dispatch)
            }
        )
    }

    @Composable
    override fun BaseSeatLayoutDetails(
        state: SeatLayoutScreenState,
        dispatch: (Action) -> Unit
    ) {
        // The seat detail state is kept on the currently selected connected service.
        UpdateSeatDetailsInfoEffect(state, dispatch)
        // The "why book with us" and customer feedback sections are left out here
        val tabList = state.tabList.getOrNull(state.selectedConnectedServiceIndex)?.filter {
            it.id != SeatLayoutUiItem.WHY_BOOK_WITH_US && it.id != SeatLayoutUiItem.CUSTOMER_FEEDBACK
        } ?: emptyList()
        // Filtered by the same rule as tabList so the tabs and detail items match; if the index is
        // outside either list, getOrNull returns null and the list becomes empty instead of
        // throwing.
        val detailItems = state.seatLayoutDetailUiItems.getOrNull(state.selectedConnectedServiceIndex)?.filter {
            it.id != SeatLayoutUiItem.WHY_BOOK_WITH_US && it.id != SeatLayoutUiItem.CUSTOMER_FEEDBACK
        } ?: emptyList()
        val inputData = SeatLayoutDetailsInputData(
            tabList,
            busDetailsData = state.busDetailsInputData
        )
        SeatLayoutDetailsScreen(
            detailItems.toImmutableList(),
            dispatch = dispatch,
            inputData = inputData
        )
    }

    @Composable
    override fun BaseSeatViewUiItems(
        state: SeatLayoutScreenState,
        uiItem: SeatLayoutUiItems,
        dispatch: (Action) -> Unit,
        scrollToPosition: (Float) -> Unit
    ) {
        val context = LocalContext.current
        when (uiItem) {

            is SeatLayoutUiItems.SeatLayoutViewUiItem -> {
                // Unlike the details view, deckData is indexed directly here, so
                // selectedConnectedServiceIndex must be a valid index into deckData or this call
                // throws.
                SeatLayoutSeatsView(
                    shouldScroll = state.deckData[state.selectedConnectedServiceIndex].modifyDeckData,
                    data = state.deckData[state.selectedConnectedServiceIndex],
                    legIndex = state.selectedConnectedServiceIndex,
                    dispatch = dispatch,
                    scrollToPosition = scrollToPosition
                )
                // Legends come from the selected service in seatDataResponse; a null response,
                // services list or seatLegends passes null to getVNMLegendDataProperties. The
                // empty callBacks lambda means legend taps do nothing.
                SeatLayoutLegendsView(
                    properties = getVNMLegendDataProperties(
                        context,
                        state.seatDataResponse?.services?.get(state.selectedConnectedServiceIndex)?.seatLegends
                    ),
                    callBacks = { }
                )
            }

            is SeatLayoutUiItems.SeatLayoutPricePloyUiItem -> {
                // The selected leg's current price choice is passed so the horizontal price list
                // can mark which fare in uiItem.fareList is active.
                CommonSeatLayoutHorizontalPricePloyView(
                    uiItem.fareList,
                    currentSelectedPricePloy = state.deckData[state.selectedConnectedServiceIndex].currentSelectedPricePloy,
                    dispatch = dispatch
                )
            }

            is SeatLayoutUiItems.LimousineUIItem -> {
                // When limousineSeatLayoutData is null, nothing is drawn for this item.
                state.limousineSeatLayoutData?.let {
                    LimousineView(
                        it,
                        dispatch
                    )
                }
            }

            is SeatLayoutUiItems.NoSeatLayoutUIItem -> {
                // Seat selection is always offered for this country; a changed seat count and a
                // seat preference toggle each become their own action carrying the new value.
                NoSeatLayoutView(
                    noSeatLayoutData = state.noSeatLayoutData,
                    isSeatSelectionAvailable = true,
                    dispatch = dispatch,
                    onSeatCountChanged = {
                        dispatch(SeatLayoutActions.NoSeatLayoutSelectionAction(it))
                    },
                    onSeatPreferenceSelected = { item, selected ->
                        dispatch(
                            SeatLayoutActions.NoSeatLayoutSeatPrefSelectionAction(
                                item,
                                selected
                            )
                        )
                    }
                )
            }

            else -> {
                // Any item kind not matched above is drawn by the base class.
                super.BaseSeatViewUiItems(state, uiItem, dispatch, scrollToPosition)
            }
        }

    }

    @Composable
    override fun GetSeatUiItem(
        state: SeatLayoutScreenState,
        dispatch: (Action) -> Unit,
        scrollToPosition: (Float) -> Unit
    ) {
        // Adds nothing to the base behaviour; the call passes its arguments on unchanged.
        super.GetSeatUiItem(state, dispatch, scrollToPosition)
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun VNMSeatView(
        getState: () -> SeatLayoutScreenState,
        states: Flow<SeatLayoutScreenState>,
        dispatch: (Action) -> Unit
    ) {

        // remember keeps the toggle across recompositions; the callback given to
        // BaseSeatViewComponent writes it and the top bar reads it, so a change redraws the top
        // bar.
        var isDividerToggled by remember {
            mutableStateOf(false)
        }

        val screenState = states.collectAsState(initial = getState())
        // One pager page per service in the response, for example two connected services give two
        // pages; while the response or its services list is null the pager has one page.
        val pagerState = rememberPagerState(initialPage = 0) {
            screenState.value.seatDataResponse?.services?.size ?: 1
        }

        // The top bar shows the divider only when the state allows it and the seat view has
        // toggled it on, so isDividerEnabled() true with the toggle false gives false. Source and
        // destination names from seatSelectInput replace those in the app bar data, and are null
        // when absent.
        BaseSeatView(
            modifier = Modifier,
            state = screenState.value,
            dispatch = dispatch,
            pagerState = pagerState,
            topBarView = {
                val sourceName = screenState.value.seatSelectInput?.source?.name
                val destinationName = screenState.value.seatSelectInput?.destination?.name
                val appBarData =
                    getSeatLayoutAppBarData(
                        screenState.value,
                        screenState.value.isDividerEnabled() && isDividerToggled
                    ).copy(
                        source = sourceName,
                        destination = destinationName
                    )
                TopBarView(
                    appBarData = appBarData,
                    headerState = screenState.value.headerState,
                    dispatch = dispatch,
                    content = {
                        GetBaseAppBarDealState(dispatch, screenState.value.headerState)
                    }
                )
            },
            seatView = {
                BaseSeatViewComponent(
                    Modifier,
                    getState,
                    states,
                    dispatch,
                    pagerState
                ) { isDividerToggled = it }
            }
        )
    }
}
