/*
 * Builds the bus buddy home list from the screen state flow. A scaffold carries the ticket number
 * top bar, and below it a lazy column shows a fixed ticket header, then one card per state item
 * chosen by its type, then a trailing spacer. Every card receives the same dispatch, so clicks
 * become actions for the screen's reducers. Some cards also read screen-wide fields held beside
 * the items, such as gallery data, CTA feedback, van pickup data and the return trip countdown.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.feature.velrenia.entities.states.WakeUpItemData
import com.lorralin.feature.velrenia.ui.components.bpdp.BpDpUiComponent
import com.lorralin.feature.velrenia.ui.components.common.ShimmerView
import com.lorralin.feature.velrenia.ui.components.headercomponents.TicketDetailsComponent
import com.lorralin.feature.velrenia.ui.components.headercomponents.TopNavBarLayout
import com.lorralin.feature.velrenia.ui.lazyColumnCardPadding
import kotlinx.coroutines.flow.Flow

/**
 * Home destination of the bus buddy graph: the top bar and ticket header, then one card per item
 * of the screen state, in the order the items side effect built them. Snackbars (nudges) show in
 * the given host.
 */
@Composable
fun VelreNiaHomeScreen(
    getState: () -> VelreNiaScreenState,
    states: Flow<VelreNiaScreenState>,
    dispatch: (Action) -> Unit,
    snackbarHostState: SnackbarHostState
) {
    // getState() seeds the value until the first emission. After that the list redraws from each
    // emitted state, and collection pauses while the lifecycle is below STARTED.
    val state by states.collectAsStateWithLifecycle(initialValue = getState())

    // The top bar shows an empty ticket number while none is known. Its progress indicator follows
    // state.loading, which the main reducer clears when items load or when ticket details fail.
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        topBar = {
            TopNavBarLayout(
                ticketNo = state.ticketNumber.orEmpty(),
                dispatch = dispatch,
                showProgress = state.loading
            )
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            item {
                // The rate-trip prompt shows only for users who are eligible and have not rated
                // yet; an eligible user who has already rated gives false.
                TicketDetailsComponent(
                    uiState = state,
                    ticketDetails = state.ticketDetailState?.ticket,
                    journeyStatus = state.journeyStatus,
                    showRateTrip = state.isUserEligibleToRate && !state.isTripRated,
                    dispatch = dispatch,
                    onPrimoActionClick = { dispatch(VelreNiaAction.ViewPrimoExpandAction) }
                )
            }
            // No key is passed, so each card is identified by its position in the list.
            items(state.items.toList()) { item ->
                VelreNiaHomeScreenItem(item, state, dispatch)
            }
            item { VelreNiaHomeScreenSpacer() }
        }
    }
}

/**
 * One card of the home list; item types without a card here draw nothing.
 */
@Composable
private fun LazyItemScope.VelreNiaHomeScreenItem(
    item: VelreNiaItemUIState,
    state: VelreNiaScreenState,
    dispatch: (Action) -> Unit
) {
    // One padded modifier is built per item and passed to every card that takes one; the shimmer,
    // Primo and rated trip cards take none.
    val modifier = Modifier.lazyColumnCardPadding()
    // Branches are matched by type, top to bottom. The return trip card gets a countdown of 0 when
    // none is set. The wake-up card builds its WakeUpItemData from the item's own phone number and
    // flag, not from state.wakeUpItemData.
    when (item) {
        is VelreNiaItemUIState.LoadingItemUIState,
        is VelreNiaItemUIState.VelreNiaLoadingStateItemUIState -> ShimmerView()

        is VelreNiaItemUIState.VelreNiaBpDpDetailsItemUIState -> BpDpUiComponent(
            modifier = modifier,
            state = item,
            dispatch = dispatch,
            galleryData = state.galleryData,
            ctaFeedbackContent = state.ctaFeedback,
            vanPickupData = state.vanPickupData
        )

        is VelreNiaItemUIState.VelreNiaPrimoItemUIState -> PrimoBusItem(item)

        is VelreNiaItemUIState.VelreNiaRatedTripItemUIState -> RatedTripItem(item)

        is VelreNiaItemUIState.VelreNiaRefundGuaranteeItemUIState -> RefundGuaranteeUIComponent(
            modifier = modifier,
            state = item,
            dispatch = dispatch
        )

        is VelreNiaItemUIState.VelreNiaBannerItemUIState -> VelreNiaBannerCardComponent(
            modifier = modifier,
            dispatch = dispatch,
            state = item
        )

        is VelreNiaItemUIState.LayoverItemUIState -> LayoverComponent(
            modifier = modifier,
            state = item,
            dispatch = dispatch
        )

        is VelreNiaItemUIState.VelreNiaWakeUpItemUIState -> WakeUpAlarmUIComponent(
            modifier = modifier,
            wakeUpItemData = WakeUpItemData(item.phoneNumber, item.isWakeUpCallEnabled),
            dispatch = dispatch
        )

        is VelreNiaItemUIState.VelreNiaStudentValidationUIState -> VerifyStudentDetailsComponent(
            modifier = modifier,
            uiState = item,
            dispatch = dispatch
        )

        is VelreNiaItemUIState.VelreNiaRestStopsItemUIState -> RestStopsComponent(
            modifier = modifier,
            stops = item.restStops
        )

        is VelreNiaItemUIState.VelreNiaInsuranceItemUIState -> InsuranceCardComponent(
            modifier = modifier,
            state = item
        )

        is VelreNiaItemUIState.VelreNiaGarveVoItemUIState -> GarveVoComponent(
            modifier = modifier,
            ids = item.contextId
        )

        is VelreNiaItemUIState.VelreNiaReturnTripRedDealItemUIState -> ReturnTripCardUIComponent(
            modifier = modifier,
            state = item,
            timer = state.rtrCountdown ?: 0L,
            dispatch = dispatch
        )

        is VelreNiaItemUIState.VelreNiaTravelTipsItemUIState -> TravelTipsComponent(
            modifier = modifier,
            travelTips = item.travelTips
        )

        is VelreNiaItemUIState.VelreNiaPackageSurveyLinkInfoItemUIState -> TakeSurveyUiComponent(
            modifier = modifier,
            dispatch = dispatch
        )

        else -> Unit
    }
}
