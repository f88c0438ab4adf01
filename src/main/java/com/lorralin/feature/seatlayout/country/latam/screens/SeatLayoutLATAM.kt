/*
 * Renders the LATAM variant of the seat layout screen on top of BaseSeatLayout. On first
 * composition it sends a fixed set of region display settings to the store through SetGeoWiseData,
 * then hands the shared SeatLayoutScreen a details view and a LATAM seat view. Item rendering is
 * overridden for seat decks, price ploys and offer codes, and every other item type falls back to
 * the base class. The seat view and its top bar share one remembered divider flag, which the base
 * seat view component sets through a callback. Each composable reads state by collecting the flow,
 * seeded with getState().
 */
package com.lorralin.feature.seatlayout.country.latam.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.seatlayout.SeatLayoutScreen
import com.lorralin.feature.seatlayout.country.common.BaseSeatLayout
import com.lorralin.feature.seatlayout.country.common.ui.components.SeatLayoutLegendsView
import com.lorralin.feature.seatlayout.country.latam.helper.getLatamLegendDataProperties
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutViewActions
import com.lorralin.feature.seatlayout.entities.general.SeatLayoutAppBarData
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutHeaderState
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutUiItems
import com.lorralin.feature.seatlayout.entities.states.SeatViewInputData
import com.lorralin.feature.seatlayout.entities.states.extensions.toShowConnectingRouteSeatsInfo
import com.lorralin.feature.seatlayout.entities.states.extensions.isDividerEnabled
import com.lorralin.feature.seatlayout.ui.layout.SeatLayoutSeatsView
import kotlinx.coroutines.flow.Flow

class SeatLayoutLATAM : BaseSeatLayout() {

    /**
     * Only the fare break-up subtitle needs the context, because it is resolved from a string
     * resource; selectedString holds a plurals resource id, not resolved text, and every flag here
     * is a constant true.
     */
    private fun getLatamSpecificData(context: Context): SeatViewInputData {
        return SeatViewInputData(
            isColumnPriceView = true,
            selectedString = com.lorralin.core.resource.R.plurals.text_passenger,
            showLottieView = true,
            fareBreakUpSubTitle = context.getString(com.lorralin.core.resource.R.string.tax_excluded_text),
            shouldDisplayBpDpFareBreakUp = true,
            shouldShowConvenienceFee = true,
            isPriceSymbolSpaceRequired = true
        )
    }

    @Composable
    override fun BaseSeatViewUiItems(
        state: SeatLayoutScreenState,
        uiItem: SeatLayoutUiItems,
        dispatch: (Action) -> Unit,
        scrollToPosition: (Float) -> Unit,
    ) {
        val context = LocalContext.current
        // Each matched item type gets LATAM rendering; any type not listed here goes to the base
        // implementation in the else branch.
        when (uiItem) {
            is SeatLayoutUiItems.SeatLayoutViewUiItem -> {
                val connectedServiceIndex = state.selectedConnectedServiceIndex
                // deckData is indexed by the selected leg, so the index must be within deckData's
                // bounds; for example, with two connected legs and index 1, the second leg's deck
                // is shown.
                val seatViewData = state.deckData[connectedServiceIndex]
                val layoutDeckData = seatViewData.modifyDeckData
                SeatLayoutSeatsView(
                    shouldScroll = layoutDeckData,
                    data = seatViewData,
                    legIndex = connectedServiceIndex,
                    dispatch = dispatch,
                    scrollToPosition = scrollToPosition
                )
                // seat legend
                val seatLegendItems = state.seatMetaInfo
                // Fare lists come from the same leg index as the deck; the result is null when the
                // response or its services are absent, but a present services list still needs the
                // index in range.
                val originalFareList =
                    state.seatDataResponse?.services?.get(connectedServiceIndex)?.originalFareList
                val discountedFareList =
                    state.seatDataResponse?.services?.get(connectedServiceIndex)?.discountedFareList
                // The legend is built from the shared seat meta info plus this leg's original and
                // discounted fares.
                val latamLegendDataProperties =
                    getLatamLegendDataProperties(
                        context,
                        seatLegendItems,
                        originalFareList,
                        discountedFareList
                    )
                // A tap on a legend card sends the tapped item back as an
                // OnSeatLegendImageCardClick action.
                SeatLayoutLegendsView(properties = latamLegendDataProperties) {
                    dispatch(
                        SeatLayoutViewActions.OnSeatLegendImageCardClick(
                            it
                        )
                    )
                }
            }

            is SeatLayoutUiItems.SeatLayoutPricePloyUiItem -> {
                // The second, positional argument is the price ploy currently selected on the
                // active leg, so the horizontal list can mark it.
                super.CommonSeatLayoutHorizontalPricePloyView(
                    fareList = uiItem.fareList,
                    state.deckData[state.selectedConnectedServiceIndex].currentSelectedPricePloy,
                    dispatch = dispatch
                )
            }

            is SeatLayoutUiItems.SeatLayoutOfferCodeUiItem -> {
                BestPriceOfferCodeView(dispatch)
                // The connecting-route notice appears here as well as in GetSeatUiItem, each time
                // under the same toShowConnectingRouteSeatsInfo condition.
                if (state.toShowConnectingRouteSeatsInfo()) {
                    ShowConnectingRoutesSeatsView()
                }
                // The 20dp gap is added only when availability is explicitly false; a null
                // seatSelectInput or a null flag adds no gap.
                if (state.seatSelectInput?.isSeatLayoutAvailable == false) {
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }

            else -> {
                super.BaseSeatViewUiItems(state, uiItem, dispatch, scrollToPosition)
            }
        }
    }

    @Composable
    override fun GetSeatLayoutScreen(
        getState: () -> SeatLayoutScreenState,
        states: Flow<SeatLayoutScreenState>,
        dispatch: (Action) -> Unit,
    ) {
        val context = LocalContext.current
        // The initial value comes from getState(), so the first frame shows the current state
        // rather than waiting for the flow to emit.
        val state = states.collectAsState(initial = getState())
        // Keyed on Unit, so the geo data is dispatched once each time this screen enters
        // composition, using the context captured at that moment.
        LaunchedEffect(Unit) {
            val latamSpecificData = getLatamSpecificData(context)
            dispatch(SeatLayoutActions.SetGeoWiseData(latamSpecificData))
        }

        // The details view reads the collected state here, while the seat view is given the getter
        // and the flow so that it can collect them itself.
        SeatLayoutScreen(
            getState = getState,
            states = states,
            dispatch = dispatch,
            seatDetailsView = { BaseSeatLayoutDetails(state.value, dispatch) },
            seatLayoutView = { LATAMSeatView(getState, states, dispatch) }
        )
    }

    @Composable
    override fun GetSeatUiItem(
        state: SeatLayoutScreenState,
        dispatch: (Action) -> Unit,
        scrollToPosition: (Float) -> Unit,
    ) {
        val bestPrice = state.seatSelectInput?.busData?.bestPrice

        // The notice is skipped only when a best price exists with both isInv and isRb true; for
        // example, isInv true and isRb false still shows it, as does a missing best price.
        if (bestPrice == null || !bestPrice.isInv || !bestPrice.isRb) {
            AnimatedVisibility(
                visible = state.toShowConnectingRouteSeatsInfo(),
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                ShowConnectingRoutesSeatsView()
            }
        }
        // The base items are rendered after the optional notice in every case.
        super.GetSeatUiItem(state, dispatch, scrollToPosition)
    }

    @Composable
    override fun TopBarView(
        appBarData: SeatLayoutAppBarData,
        headerState: SeatLayoutHeaderState?,
        dispatch: (Action) -> Unit,
        content: (@Composable () -> Unit)?,
    ) {
        // Passes every argument unchanged to the base top bar.
        super.TopBarView(appBarData, headerState, dispatch, content)
    }

    @Composable
    private fun LATAMSeatView(
        getState: () -> SeatLayoutScreenState,
        states: Flow<SeatLayoutScreenState>,
        dispatch: (Action) -> Unit,
    ) {
        // Remembered across recompositions and starting at false; only the callback from
        // BaseSeatViewComponent changes it, and the top bar reads it.
        val showTopBarDivider = remember { mutableStateOf(false) }
        val state = states.collectAsState(initial = getState())
        // The page count is the number of services in the response, falling back to one page when
        // the response or its services list is null.
        val pagerState = rememberPagerState {
            state.value.seatDataResponse?.services?.size ?: 1
        }
        super.BaseSeatView(
            Modifier,
            state.value,
            dispatch,
            pagerState,
            {
                LatamTopBarView(
                    state.value,
                    dispatch,
                    state.value.isDividerEnabled() && showTopBarDivider.value
                )
            },
            {
                BaseSeatViewComponent(
                    Modifier,
                    getState,
                    states,
                    dispatch,
                    pagerState
                ) {
                    // Writing this state makes the top bar lambda recompose with the new divider
                    // value.
                    showTopBarDivider.value = it
                }
            }
        )
    }

    @Composable
    private fun LatamTopBarView(
        state: SeatLayoutScreenState,
        dispatch: (Action) -> Unit,
        isDividerEnabled: Boolean,
    ) {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
            val source = state.seatSelectInput?.source?.name
            val destination = state.seatSelectInput?.destination?.name
            // The base app bar data is copied with source and destination names taken from the
            // selection input; either name is null when that input or city is missing.
            val seatLayoutAppBarData =
                getSeatLayoutAppBarData(
                    state = state,
                    isDividerEnabled = isDividerEnabled
                ).copy(
                    source = source,
                    destination = destination
                )
            TopBarView(
                appBarData = seatLayoutAppBarData,
                headerState = state.headerState,
                dispatch = dispatch,
                content = {
                    GetBaseAppBarDealState(
                        dispatch = dispatch,
                        state = state.headerState
                    )
                }
            )
        }
    }


    /**
     * Public so that both the offer code item and GetSeatUiItem can show the same full-width info
     * snippet; it is padded on every side but the bottom, and its trailing content lambda is
     * empty.
     */
    @Composable
    fun ShowConnectingRoutesSeatsView() {
        RSnippet(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            data = SnippetData(
                title = stringResource(id = com.lorralin.core.ui.R.string.seat_choice_text),
                leadingIcon = RContent(
                    RContentType.LOCAL_ID,
                    com.lorralin.feature.seatlayout.R.drawable.sl_info_icon
                )
            ),
            design = SnippetDesign(
                background = RColor.INFOCONTAINER
            )
        ) {}
    }
}
