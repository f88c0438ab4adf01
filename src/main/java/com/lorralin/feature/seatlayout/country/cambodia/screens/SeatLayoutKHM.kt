/*
 * Builds the Cambodia variant of the seat layout screen on top of BaseSeatLayout. On first
 * composition it dispatches region-specific seat view input to the store. It then gives
 * SeatLayoutScreen a details view and a seat view, both drawn from the same state flow. The seat
 * view links a pager, sized by the number of services, to a top bar whose divider follows the
 * scroll position reported by the seat list. Per-item rendering replaces the seat and price-tier
 * items with Cambodia legends and an optional child concession, and passes every other item kind
 * to the base class.
 */
package com.lorralin.feature.seatlayout.country.cambodia.screens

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
import com.lorralin.feature.seatlayout.country.cambodia.helper.getKHMLegendDataProperties
import com.lorralin.feature.seatlayout.country.common.BaseSeatLayout
import com.lorralin.feature.seatlayout.country.common.ui.components.SeatLayoutLegendsView
import com.lorralin.feature.seatlayout.country.sgmy.components.ChildConcession
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutUiItems
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutViewData
import com.lorralin.feature.seatlayout.entities.states.SeatViewInputData
import com.lorralin.feature.seatlayout.entities.states.extensions.isChildCommissionAvailable
import com.lorralin.feature.seatlayout.entities.states.extensions.isDividerEnabled
import com.lorralin.feature.seatlayout.ui.layout.SeatLayoutSeatsView
import kotlinx.coroutines.flow.Flow

class SeatLayoutKHM : BaseSeatLayout() {
    @Composable
    override fun GetSeatLayoutScreen(
        getState: () -> SeatLayoutScreenState,
        states: Flow<SeatLayoutScreenState>,
        dispatch: (Action) -> Unit
    ) {
        val context = LocalContext.current
        // Keyed on Unit, so the geo-wise data is dispatched once when this composable enters
        // composition, not on every recomposition.
        LaunchedEffect(key1 = Unit) {
            dispatch(SeatLayoutActions.SetGeoWiseData(getKHMSpecificData(context)))
        }
        // Seeded with getState() so the first frame shows the current store state instead of
        // waiting for the flow's first emission.
        val screenState = states.collectAsState(getState())

        SeatLayoutScreen(
            getState = getState,
            states = states,
            dispatch = dispatch,
            seatDetailsView = {
                BaseSeatLayoutDetails(state = screenState.value, dispatch = dispatch)
            },
            seatLayoutView = {
                VNMSeatView(getState, states, dispatch)
            },
        )
    }

    /**
     * Seat counts use a plural resource; the external-call and pay-at-bus flags are always on for
     * this layout.
     */
    // GUESS: the flags are taken in the declared order of SeatViewInputData's Boolean fields.
    private fun getKHMSpecificData(context: Context) = SeatViewInputData(
        false,
        R.plurals.seat_count,
        showLottieView = true,
        shouldDisplayBpDpFareBreakUp = true
    )

    @Composable
    private fun VNMSeatView(
        getState: () -> SeatLayoutScreenState,
        flow: Flow<SeatLayoutScreenState>,
        dispatch: (Action) -> Unit
    ) {
        // Set only by the seat list's onScroll callback, so the top bar divider reacts to
        // scrolling.
        val dividerState = remember { mutableStateOf(false) }
        val state = flow.collectAsState(getState())
        // The page count is read through a lambda, so it follows the latest state. With two
        // services the pager has two pages; a null response or null services list falls back to
        // one page.
        val pagerState = rememberPagerState(pageCount = { state.value.seatDataResponse?.services?.size ?: 1 })
        super.BaseSeatView(
            modifier = Modifier,
            state = state.value,
            dispatch = dispatch,
            pagerState = pagerState,
            topBarView = {
                TopBarView(
                    appBarData = getSeatLayoutAppBarData(
                        state.value,
                        isDividerEnabled = state.value.isDividerEnabled(
                        ) && dividerState.value
                    ).copy(
                        source = state.value.seatSelectInput?.source?.name,
                        destination = state.value.seatSelectInput?.destination?.name
                    ),
                    headerState = state.value.headerState,
                    dispatch = dispatch,
                    content = { GetBaseAppBarDealState(dispatch, state.value.headerState) }
                )
            },
            seatView = {
                BaseSeatViewComponent(
                    modifier = Modifier,
                    getState = getState,
                    states = flow,
                    dispatch = dispatch,
                    pagerState = pagerState,
                    onScroll = {
                        dividerState.value = it
                    }
                )
            }
        )
    }

    @Composable
    override fun GetSeatUiItem(
        state: SeatLayoutScreenState,
        dispatch: (Action) -> Unit,
        scrollToPosition: (Float) -> Unit
    ) {
        // Passes straight to the base implementation.
        super.GetSeatUiItem(state, dispatch, scrollToPosition)
    }

    @Composable
    override fun BaseSeatViewUiItems(
        state: SeatLayoutScreenState,
        uiItem: SeatLayoutUiItems,
        dispatch: (Action) -> Unit,
        scrollToPosition: (Float) -> Unit
    ) {
        val context = LocalContext.current

        // Chooses the rendering by item subtype; only the seat view and price-tier items get
        // Cambodia-specific handling here.
        when (uiItem) {
            is SeatLayoutUiItems.SeatLayoutViewUiItem -> {
                // Uses the deck for the selected connected service, so
                // selectedConnectedServiceIndex must be a valid index into deckData. That deck's
                // modifyDeckData decides whether the seat view scrolls.
                SeatLayoutSeatsView(
                    shouldScroll = state.deckData[state.selectedConnectedServiceIndex].modifyDeckData,
                    data = state.deckData[state.selectedConnectedServiceIndex],
                    legIndex = state.selectedConnectedServiceIndex,
                    dispatch = dispatch,
                    scrollToPosition = scrollToPosition
                )
                // The concession view reads the age params and the first fare list of the selected
                // service from seatDataResponse, using the same index as the deck above.
                if (state.isChildCommissionAvailable()) {
                    ChildConcession(
                        state.seatDataResponse!!.services[state.selectedConnectedServiceIndex].p42!!.ageParams,
                        fareList = state.seatDataResponse.services[state.selectedConnectedServiceIndex].fareList[0],
                        dispatch = dispatch
                    )
                }
                // The trailing lambda is empty, so this call attaches no action to the legend.
                SeatLayoutLegendsView(
                    properties = getKHMLegendDataProperties(
                        context
                    )
                ) {}
            }

            is SeatLayoutUiItems.SeatLayoutPricePloyUiItem -> {
                // The selected deck is cast to SeatLayoutViewData to read its current price tier,
                // and uiItem.fareList supplies the tiers to choose from.
                super.CommonSeatLayoutHorizontalPricePloyView(
                    uiItem.fareList,
                    (state.deckData[state.selectedConnectedServiceIndex] as SeatLayoutViewData).currentSelectedPricePloy,
                    dispatch
                )
            }

            else -> {
                // Every other item type keeps the base rendering.
                super.BaseSeatViewUiItems(state, uiItem, dispatch, scrollToPosition)
            }
        }
    }
}
