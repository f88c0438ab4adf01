/*
 * Builds the seat selection screen for one market on top of the shared BaseSeatLayout, reading all
 * display data from a stream of SeatLayoutScreenState and sending user input back through
 * dispatch. GetSeatLayoutScreen first dispatches this market's input flags once, then hands
 * SeatLayoutScreen a details view and SGMYSeatView. SGMYSeatView wires a pager, the top bar and
 * the seat component, sharing a remembered legend flag between the scroll callback and the top bar
 * divider. BaseSeatViewUiItems draws seat, child concession, legend and price items.
 * selectedConnectedServiceIndex indexes both deckData and the response's services, so it has to be
 * valid for both lists.
 */
package com.lorralin.feature.seatlayout.country.sgmy.screens

import android.content.Context
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.alrovex.flywheel.Action
import com.lorralin.core.resource.R
import com.lorralin.feature.seatlayout.SeatLayoutScreen
import com.lorralin.feature.seatlayout.country.common.BaseSeatLayout
import com.lorralin.feature.seatlayout.country.common.ui.components.SeatLayoutLegendsView
import com.lorralin.feature.seatlayout.country.sgmy.components.ChildConcession
import com.lorralin.feature.seatlayout.country.sgmy.helper.getSGMYLegendDataProperties
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutUiItems
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutViewData
import com.lorralin.feature.seatlayout.entities.states.SeatViewInputData
import com.lorralin.feature.seatlayout.entities.states.extensions.isChildCommissionAvailable
import com.lorralin.feature.seatlayout.entities.states.extensions.isDividerEnabled
import com.lorralin.feature.seatlayout.ui.layout.SeatLayoutSeatsView
import kotlinx.coroutines.flow.Flow

/**
 * Changes the base layout only by overriding how items and the screen are assembled; GetSeatUiItem
 * keeps the base behaviour.
 */
class SeatLayoutSGMY : BaseSeatLayout() {

    /**
     * Supplies the seat count plural, the Lottie view flag and the boarding/dropping fare breakup
     * flag that GetSeatLayoutScreen sends through SetGeoWiseData.
     */
    private fun getSgmySpecificData(context: Context): SeatViewInputData {
        // GUESS: the flags are taken in the declared order of SeatViewInputData's fields.
        return SeatViewInputData(
            selectedString = R.plurals.seat_count,
            showLottieView = true,
            shouldDisplayBpDpFareBreakUp = true
        )
    }

    @Composable
    private fun SGMYSeatView(getState: () -> SeatLayoutScreenState,
                             states: Flow<SeatLayoutScreenState>,
                             dispatch: (action: Action) -> Unit,) {

        // Starts false and survives recomposition; the seat view's scroll callback sets it, and
        // the top bar shows its divider only when it is true and the state also enables dividers.
        val isLegendExpanded = remember { mutableStateOf(false) }
        // Seeding with getState() gives the first frame the current snapshot instead of waiting
        // for the flow's first emission.
        val seatLayoutScreenState = states.collectAsState(initial = getState())

        // Falls back to a single page while no services are loaded
        val pagerState = rememberPagerState(
            pageCount = { seatLayoutScreenState.value.seatDataResponse?.services?.size ?: 1 }
        )

        // The same pagerState goes to the frame and to the seat component, so both follow one page
        // position; the top bar's base data is copied with source and destination names, which
        // become null when seatSelectInput is absent.
        super.BaseSeatView(
            modifier = Modifier,
            state = seatLayoutScreenState.value,
            dispatch = dispatch,
            pagerState = pagerState,
            topBarView = {
                TopBarView(
                    appBarData = getSeatLayoutAppBarData(
                        state = seatLayoutScreenState.value,
                        isDividerEnabled = seatLayoutScreenState.value.isDividerEnabled() && isLegendExpanded.value
                    ).copy(
                        source = seatLayoutScreenState.value.seatSelectInput?.source?.name,
                        destination = seatLayoutScreenState.value.seatSelectInput?.destination?.name
                    ),
                    headerState = seatLayoutScreenState.value.headerState,
                    dispatch = dispatch
                ) {
                    // Fills the top bar's trailing slot with the deal state derived from
                    // headerState.
                    GetBaseAppBarDealState(dispatch, seatLayoutScreenState.value.headerState)
                }
            },
            seatView = {
                BaseSeatViewComponent(
                    modifier = Modifier,
                    getState = getState,
                    states = states,
                    dispatch = dispatch,
                    pagerState = pagerState,
                    onScroll = {
                        isLegendExpanded.value = it
                    }
                )
            }
        )
    }

    /**
     * Chooses what to draw by item type; any type other than the two handled here falls through to
     * the base implementation.
     */
    @Composable
    override fun BaseSeatViewUiItems(
        state: SeatLayoutScreenState,
        uiItem: SeatLayoutUiItems,
        dispatch: (action: Action) -> Unit,
        scrollToPosition: (fl: Float) -> Unit
    ) {
        // Needed only to resolve the legend properties below.
        val context = LocalContext.current
        when (uiItem) {
            is SeatLayoutUiItems.SeatLayoutViewUiItem -> {

                // Both the scroll flag and the drawn data come from the deck entry of the selected
                // leg, which is expected to be a SeatLayoutViewData.
                SeatLayoutSeatsView(
                    shouldScroll = (state.deckData[state.selectedConnectedServiceIndex] as SeatLayoutViewData).modifyDeckData,
                    data = state.deckData[state.selectedConnectedServiceIndex] as SeatLayoutViewData,
                    legIndex = state.selectedConnectedServiceIndex,
                    dispatch = dispatch,
                    scrollToPosition = scrollToPosition,
                )

                // With a selected index of 1, the concession reads age parameters from services[1]
                // and uses services[1].fareList[0] as its fare.
                if (state.isChildCommissionAvailable()) {
                    ChildConcession(
                        ageParams = state.seatDataResponse!!
                            .services[state.selectedConnectedServiceIndex].p42!!.ageParams,
                        fareList = state.seatDataResponse.services[state.selectedConnectedServiceIndex].fareList[0],
                        dispatch = dispatch
                    )
                }

                // Safe calls pass null legends to the helper when the response or its services are
                // missing.
                SeatLayoutLegendsView(
                    properties = getSGMYLegendDataProperties(
                        context,
                        state.seatDataResponse?.services?.get(state.selectedConnectedServiceIndex)?.seatLegends
                    )
                )
            }

            is SeatLayoutUiItems.SeatLayoutPricePloyUiItem -> {
                // Fares come from the item itself, while the highlighted option comes from the
                // selected leg's deck entry.
                CommonSeatLayoutHorizontalPricePloyView(
                    fareList = uiItem.fareList,
                    currentSelectedPricePloy = (state.deckData[state.selectedConnectedServiceIndex] as SeatLayoutViewData).currentSelectedPricePloy,
                    dispatch = dispatch,
                )
            }

            else -> super.BaseSeatViewUiItems(
                state,
                uiItem,
                dispatch,
                scrollToPosition
            )
        }
    }

    /**
     * Entry point that the screen host calls with the state accessor, the state stream and the
     * dispatcher.
     */
    @Composable
    override fun GetSeatLayoutScreen(
        getState: () -> SeatLayoutScreenState,
        states: Flow<SeatLayoutScreenState>,
        dispatch: (Action) -> Unit
    ) {
        val context = LocalContext.current
        // Keyed on Unit, so the input flags are sent once when this enters composition, not on
        // every recomposition.
        LaunchedEffect(key1 = Unit) {
            dispatch(SeatLayoutActions.SetGeoWiseData(getSgmySpecificData(context)))
        }
        // Collected here separately so the details view recomposes on each new state.
        val seatLayoutScreenState = states.collectAsState(initial = getState())
        // The host screen places both supplied views, the details view and this market's seat
        // layout view.
        SeatLayoutScreen(
            getState = getState,
            states = states,
            dispatch = dispatch,
            seatDetailsView = {
                BaseSeatLayoutDetails(
                    state = seatLayoutScreenState.value,
                    dispatch = dispatch
                )
            },
            seatLayoutView = {
                SGMYSeatView(
                    getState = getState,
                    states = states,
                    dispatch = dispatch
                )
            }
        )
    }

    /**
     * Adds nothing to the base behaviour and passes every argument through unchanged.
     */
    @Composable
    override fun GetSeatUiItem(
        state: SeatLayoutScreenState,
        dispatch: (action: Action) -> Unit,
        scrollToPosition: (Float) -> Unit
    ) {
        super.GetSeatUiItem(state, dispatch, scrollToPosition)
    }
}
