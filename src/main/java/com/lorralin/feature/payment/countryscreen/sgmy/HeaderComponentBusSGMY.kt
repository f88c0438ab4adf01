package com.lorralin.feature.payment.countryscreen.sgmy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.countryscreen.BusPassTagItem
import com.lorralin.feature.payment.countryscreen.CommonHeaderSection
import com.lorralin.feature.payment.countryscreen.JourneySummaryHeaderComponentItem
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.ui.components.ReschedulePaymentComponent

class HeaderComponentBusSGMY: CommonHeaderSection() {
    @Composable
    override fun TripDetailHeaderSection(
        orderSummary: OrderInfoState.OrderItemDetails.OrderSummaryDetail?,
        orderDetails: OrderInfoState.OrderDetails?,
        dispatch: (Action) -> Unit
    ) {
        Column(modifier = Modifier.padding(bottom = 16.dp),verticalArrangement = Arrangement.Top) {
            // A null summary or list leaves the column empty. Items render in list order, and
            // summary types other than bus and bus pass draw nothing.
            orderSummary?.orderSummaryList?.forEach {
                when (it) {
                    is OrderInfoState.OrderSummaryNew.BusOrderSummary -> {
                        // remember has no keys, so the sub-text is built on first composition and
                        // kept after that, even if ticket count or operators later change.
                        val headerSubText = remember {
                            mutableStateOf(
                                getHeaderSubString(
                                    numberOfTickets = it.selectedSeatsCount,
                                    onwardOperator = it.onwardJourneySummary?.travelsName,
                                    returnOperator = it.returnJourneySummary?.travelsName
                                )
                            )
                        }
                        // The !! throws if onwardJourneySummary or its sourceCityName is null, so
                        // bus summaries must carry an onward journey. Past this point the compiler
                        // treats onwardJourneySummary as non-null for the remaining arguments.
                        JourneySummaryHeaderComponentItem(
                            noOfAddons = it.addonsCount,
                            source = it.onwardJourneySummary?.sourceCityName!!,
                            destination = it.onwardJourneySummary.destinationCityName,
                            doj = it.onwardJourneySummary.boardingDate,
                            dot = it.onwardJourneySummary.boardingTime,
                            returnOfDoj = it.returnJourneySummary?.boardingDate,
                            returnOfDot = it.returnJourneySummary?.boardingTime,
                            headerSubString = headerSubText.value,
                            isRoundTripBooking = it.isRoundTripBooking,
                            operator = it.onwardJourneySummary.travelsName,
                            returnOperator = it.returnJourneySummary?.travelsName,
                            hasLayoverData = it.onwardJourneySummary.hasLayOverData,
                            onAddonCtaClicked = { dispatch(PaymentNavigateAction.OpenOrderDetailsScreenAction) }
                        )
                        // The reschedule component is added only when the booking can be
                        // rescheduled with nothing to pay.
                        if(it.isRescheduleableWithZeroPayable){
                            ReschedulePaymentComponent(dispatch = dispatch)
                        }
                    }
                    is OrderInfoState.OrderSummaryNew.BusPassSummary -> {
                        // The rides text always starts with "1/", so a numberOfRides of 10 shows
                        // "1/10".
                        BusPassTagItem(
                            ridesLeft ="1/"+ it.numberOfRides,
                            validity = it.rideDays,
                            stringResourceID = R.string.bus_pass_added_info
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * This section draws nothing here.
     */
    @Composable
    override fun OffersDetailHeaderSection() {
    }
}
