/*
 * Renders the offline voucher payment screen from one OfflineVoucherScreenState and sends user
 * taps back as Actions through dispatch. It shows either a loading view, a scrolling list of the
 * journey summary and voucher details, or a VietQR voucher screen. A pay button may sit below
 * either of the last two. When there are no order details and isLoading is false, nothing is
 * drawn.
 */
package com.lorralin.feature.payment.offlinevouchers.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.alerts.AlertsDataProperties
import com.belvalix.rubi.crystals.alerts.AlertsDesignProperties
import com.belvalix.rubi.crystals.alerts.RAlerts
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.countryscreen.JourneySummaryHeaderComponentItem
import com.lorralin.feature.payment.offlinevouchers.actions.VoucherNavigationAction
import com.lorralin.feature.payment.offlinevouchers.entities.OfflineVoucherScreenState
import com.lorralin.feature.payment.offlinevouchers.ui.vietQR.VietQRVoucherScreen

/**
 * Stateless apart from one remembered string, so every new state passed in recomposes the chosen
 * branch.
 */
@Composable
fun VoucherDetailsScreen(state : OfflineVoucherScreenState, dispatch: (Action) -> Unit){


    // The loading view wins only while order details are still absent. Once orderDetailsUIState
    // exists, the content branch renders even if isLoading is still true.
    if(state.isLoading && state.orderDetailsUIState==null){

        VoucherLoadingScreen()

    }else if (state.orderDetailsUIState!=null) {

        Column(modifier = Modifier
            .background(RColor.BACKGROUND.getColor())
            .fillMaxSize(), verticalArrangement = Arrangement.Top) {
            // The remaining voucher time is spread as the format argument of the string resource.
            // A null time becomes an empty string, so the title still formats.
            RAlerts(Modifier, AlertsDataProperties(title = AppUtils.getStringResource(R.string.complete_your_payment_in_s, *arrayOf(state.remainingVoucherTime?:""))),
                AlertsDesignProperties(RColor.ALERT))
            // The layout is picked from the raw response, not the UI state. A null response, null
            // order details or an empty voucherQr all lead to the list layout. Any non-empty QR
            // leads to VietQRVoucherScreen.
            if(state.orderDetailsResponse?.orderdetails?.voucherQr.isNullOrEmpty()) {
                // weight(1f) gives the list only the height left in the Column, so the pay button
                // below stays on screen instead of being pushed off.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .background(RColor.BACKGROUND.getColor()),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    contentPadding = PaddingValues(bottom = 16.dp)
                ) {
                    item {

                        // remember is keyed on seat count and travels name, so this text is
                        // rebuilt whenever either of them changes.
                        val onwardJourneyDescription = remember(
                            state.orderDetailsUIState.onwardJourneyDetails.seatCount,
                            state.orderDetailsUIState.onwardJourneyDetails?.travelsName
                        ) {
                            // For example, seat count 2 and travels name "Sky" give "2 · Sky".
                            // This string fills the onwardDuration slot of the header.
                            mutableStateOf(
                                "${state.orderDetailsUIState.onwardJourneyDetails.seatCount} · ${state.orderDetailsUIState.onwardJourneyDetails?.travelsName}"
                            )
                        }
                        Column(modifier = Modifier.background(RColor.FULLWHITE.getColor())) {
                            // A round trip is inferred only from a non-null returnJourneyDetails.
                            // Its missing boarding date falls back to an empty string, and its
                            // time is passed through as nullable.
                            JourneySummaryHeaderComponentItem(
                                sourceCityName = state.orderDetailsUIState.onwardJourneyDetails.sourceCityName,
                                destinationCityName = state.orderDetailsUIState.onwardJourneyDetails.destinationCityName,
                                onwardDateOfJourney = state.orderDetailsUIState.onwardJourneyDetails.boardingDate,
                                onwardBoardingPointTime = state.orderDetailsUIState.onwardJourneyDetails.boardingTime,
                                returnDateOfJourney = state.orderDetailsUIState.returnJourneyDetails?.boardingDate
                                    ?: "",
                                returnBoardingPointTime = state.orderDetailsUIState.returnJourneyDetails?.boardingTime,
                                onwardDuration = onwardJourneyDescription.value,
                                isRoundTripBooking = state.orderDetailsUIState.returnJourneyDetails != null,
                                onwardTravelsName = state.orderDetailsUIState.onwardJourneyDetails.travelsName,
                                returnTravelsName = state.orderDetailsUIState?.returnJourneyDetails?.travelsName,
                                onViewAllClicked = {
                                    dispatch(VoucherNavigationAction.OrderDetailsScreenAction)
                                }
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                    // The voucher details block is added to the list only when
                    // voucherDetailsUIState is present. Otherwise the list holds just the journey
                    // header.
                    state.voucherDetailsUIState?.let {
                        VoucherDetailsComponent(
                            it,
                            dispatch
                        )
                    }
                }
            }else{
                VietQRVoucherScreen(dispatch, state.voucherDetailsUIState, state.orderDetailsUIState, state.orderDetailsResponse)
            }


            // This check sits outside the QR branch, so the button can appear under either layout.
            // It needs both voucher details and isShowCompletedButton. Its label prefers subTitle
            // and falls back to paymentDisplayName.
            state.voucherDetailsUIState?.let {
                if(it.isShowCompletedButton) {
                    PayNowVoucherButton(
                        dispatch,
                        modifier = Modifier.background(RColor.FULLWHITE.getColor()),
                        state.voucherDetailsUIState.subTitle
                            ?: state.voucherDetailsUIState.paymentDisplayName
                    )
                }
            }

        }

    }
}
