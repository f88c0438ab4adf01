/*
 * Provides the Indonesian variant of the seat layout screen by extending BaseSeatLayout and
 * overriding its composable hooks. GetSeatLayoutScreen collects the screen state flow and
 * dispatches one-time setup actions for region settings and coach marks. It then hands the body to
 * IDNSeatView, which wires a pager, a top bar and the seat view into BaseSeatView.
 * BaseSeatViewUiItems renders seat-grid and price items for the selected connected service and
 * passes every other item kind back to the base class. All rendering reads one
 * SeatLayoutScreenState and sends user input out through the shared dispatch function.
 */
package com.lorralin.feature.seatlayout.country.indonesia.screens

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.alrovex.flywheel.Action
import com.lorralin.core.resource.R
import com.lorralin.feature.seatlayout.SeatLayoutScreen
import com.lorralin.feature.seatlayout.country.common.BaseSeatLayout
import com.lorralin.feature.seatlayout.country.common.ui.components.SeatLayoutLegendsView
import com.lorralin.feature.seatlayout.country.indonesia.helper.getIDNLegendDataProperties
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutViewActions
import com.lorralin.feature.seatlayout.entities.states.BPDPCoachMarkState
import com.lorralin.feature.seatlayout.entities.states.CoachMarkState
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutUiItems
import com.lorralin.feature.seatlayout.entities.states.SeatViewInputData
import com.lorralin.feature.seatlayout.entities.states.extensions.isDividerEnabled
import com.lorralin.feature.seatlayout.ui.layout.SeatLayoutSeatsView
import kotlinx.coroutines.flow.Flow

class SeatLayoutIDN : BaseSeatLayout() {

    /**
     * Builds the fixed Indonesian display settings, turning on the column price view, the Lottie
     * view, the BpDp fare breakup and the convenience fee, and setting the seat-count plural
     * resource. The context argument is never read, so every call returns the same settings.
     */
    private fun getIDNSpecificData(context: Context): SeatViewInputData {
        // GUESS: the flags are taken in the declared order of SeatViewInputData's Boolean fields.
        return SeatViewInputData(
            isColumnPriceView = true,
            selectedString = R.plurals.seat_count,
            showLottieView = true,
            shouldDisplayBpDpFareBreakUp = true,
            shouldShowConvenienceFee = true,
        )
    }

    /**
     * Both handled branches index deckData with selectedConnectedServiceIndex, so that index must
     * lie within deckData's bounds or the list access throws.
     */
    @Composable
    override fun BaseSeatViewUiItems(
        state: SeatLayoutScreenState,
        uiItem: SeatLayoutUiItems,
        dispatch: (Action) -> Unit,
        scrollToPosition: (Float) -> Unit
    ) {
        val localContext = LocalContext.current
        when (uiItem) {
            is SeatLayoutUiItems.SeatLayoutViewUiItem -> {
                // The deck for the selected leg supplies both the seat data and the shouldScroll
                // flag, which is taken from its modifyDeckData value.
                SeatLayoutSeatsView(
                    shouldScroll = state.deckData[state.selectedConnectedServiceIndex].modifyDeckData,
                    data = state.deckData[state.selectedConnectedServiceIndex],
                    legIndex = state.selectedConnectedServiceIndex,
                    dispatch = dispatch,
                    scrollToPosition = scrollToPosition
                )
                // Legends come from the service at the same index in the seat response. If the
                // response or its services list is null, null legends reach the helper along with
                // seatMetaInfo. A legend card click is forwarded as OnSeatLegendImageCardClick.
                SeatLayoutLegendsView(
                    properties = getIDNLegendDataProperties(
                        context = localContext,
                        seatLegends = state.seatDataResponse?.services?.get(state.selectedConnectedServiceIndex)?.seatLegends,
                        seatMetaInfo = state.seatMetaInfo
                    ),
                    callBacks = {
                        dispatch(SeatLayoutViewActions.OnSeatLegendImageCardClick(it))
                    }
                )
            }

            is SeatLayoutUiItems.SeatLayoutPricePloyUiItem ->
                super.CommonSeatLayoutHorizontalPricePloyView(
                    fareList = uiItem.fareList,
                    currentSelectedPricePloy = state.deckData[state.selectedConnectedServiceIndex].currentSelectedPricePloy,
                    dispatch = dispatch
                )

            else -> {
                // Any item kind not handled above keeps the base class rendering unchanged.
                super.BaseSeatViewUiItems(
                    state = state,
                    uiItem = uiItem,
                    dispatch = dispatch,
                    scrollToPosition = scrollToPosition
                )
            }
        }

    }

    @Composable
    override fun GetSeatLayoutScreen(
        getState: () -> SeatLayoutScreenState,
        states: Flow<SeatLayoutScreenState>,
        dispatch: (Action) -> Unit
    ) {
        // Collection starts from getState(), so the first frame shows the current snapshot instead
        // of waiting for the flow's first emission.
        val state = states.collectAsState(initial = getState())
        val context = LocalContext.current
        // Keyed on Unit, this effect runs once per entry into composition and pushes the settings
        // from getIDNSpecificData into the store through SetGeoWiseData.
        LaunchedEffect(key1 = Unit) {
            dispatch(
                SeatLayoutActions.SetGeoWiseData(
                    getIDNSpecificData(context)
                )
            )
        }
        // This dispatch runs in an effect keyed on Unit, so it runs once each time the screen
        // enters composition. It always sets the "view_on_map_coach_mark" entry with show = false.
        LaunchedEffect(key1 = Unit) {
            dispatch(
                SeatLayoutActions.SetCoachMark(
                    BPDPCoachMarkState(
                        hashMapOf(
                            "view_on_map_coach_mark" to CoachMarkState(
                                isShown = false,
                                count = 1
                            )
                        )
                    )
                )
            )
        }
        // SeatLayoutScreen receives a details view built from the collected state, and the IDN
        // body as its trailing content.
        SeatLayoutScreen(
            getState = getState,
            states = states,
            dispatch = dispatch,
            seatDetailsView = {
                BaseSeatLayoutDetails(state = state.value, dispatch = dispatch)
            }
        ) {
            IDNSeatView(getState = getState, states = states, dispatch = dispatch)
        }
    }

    @Composable
    override fun GetSeatUiItem(
        state: SeatLayoutScreenState,
        dispatch: (Action) -> Unit,
        scrollToPosition: (Float) -> Unit,
    ) {
        // Adds nothing to the base behaviour, so items are produced exactly as BaseSeatLayout
        // produces them.
        super.GetSeatUiItem(state= state, dispatch = dispatch, scrollToPosition = scrollToPosition)
    }

    @Composable
    private fun IDNSeatView(
        getState: () -> SeatLayoutScreenState,
        states: Flow<SeatLayoutScreenState>,
        dispatch: (Action) -> Unit
    ) {
        // Records whether the seat view reports being scrolled. It starts false, so the app bar
        // divider stays hidden until an onScroll callback sets it to true.
        val isDividerVisible = remember { mutableStateOf(false) }
        // This collection is separate from the one in GetSeatLayoutScreen, though both start from
        // the same getState() snapshot.
        val state = states.collectAsState(initial = getState())
        // The pager starts on page 0 with no offset. The page-count lambda gives one page per
        // service, so 3 services give 3 pages. It falls back to 1 when the response or its
        // services list is null.
        val pagerState = androidx.compose.foundation.pager.rememberPagerState(0, 0f) {
            state.value.seatDataResponse?.services?.size ?: 1
        }
        // The top bar shows a divider only when both isDividerEnabled() and the scroll flag are
        // true. The app bar data is copied with source and destination names from seatSelectInput,
        // and each name becomes null when that input or its place is absent.
        BaseSeatView(
            modifier = androidx.compose.ui.Modifier,
            state = state.value,
            dispatch = dispatch,
            pagerState = pagerState,
            topBarView = {
                TopBarView(
                    appBarData = getSeatLayoutAppBarData(
                        state = state.value,
                        isDividerEnabled = state.value.isDividerEnabled() && isDividerVisible.value
                    ).copy(
                        source = state.value.seatSelectInput?.source?.name,
                        destination = state.value.seatSelectInput?.destination?.name
                    ),
                    headerState = state.value.headerState,
                    dispatch = dispatch,
                    content = {
                        GetBaseAppBarDealState(dispatch, state.value.headerState)
                    }
                )

            },
            seatView = {
                BaseSeatViewComponent(
                    Modifier,
                    getState = getState,
                    states = states,
                    dispatch = dispatch,
                    pagerState = pagerState,
                    onScroll = {
                        isDividerVisible.value = it
                    }
                )
            }
        )
    }
}
