/*
 * Draws the trip header of the payment screen by overriding CommonHeaderSection.
 * TripDetailHeaderSection walks the order summary list in order, drawing a journey summary for
 * each bus order and a pass tag for each bus pass inside one column. OffersDetailHeaderSection
 * draws nothing. User actions leave this class only through the dispatch callback passed in by the
 * caller.
 */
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
        // Items stack from the top, and the 16dp bottom padding spaces the whole header from the
        // content below it.
        Column(modifier = Modifier.padding(bottom = 16.dp),verticalArrangement = Arrangement.Top) {
            // If the summary or its list is null, the safe calls skip the loop and the column
            // stays empty.
            orderSummary?.orderSummaryList?.forEach {
                // Any summary type other than bus order or bus pass falls to the empty else branch
                // and draws nothing.
                when (it) {
                    is OrderInfoState.OrderSummaryNew.BusOrderSummary -> {
                        // remember is keyed on ticket count and operators, so the sub-text is
                        // rebuilt whenever either of them changes.
                        val headerSubText = remember(
                            it.selectedSeatsCount,
                            it.onwardJourneySummary?.travelsName,
                            it.returnJourneySummary?.travelsName
                        ) {
                            // Nothing in this block writes to this state, so its value changes
                            // only when one of the remember keys changes and a new state is built.
                            mutableStateOf(
                                getHeaderSubString(
                                    seatCount = it.selectedSeatsCount,
                                    onwardTravelName = it.onwardJourneySummary?.travelsName,
                                    returnTravelName = it.returnJourneySummary?.travelsName
                                )
                            )
                        }
                        // The !! on the source city name lets the compiler smart-cast
                        // onwardJourneySummary to non-null, which is why the later onward fields
                        // need no safe calls. A null onward journey or city throws here instead.
                        JourneySummaryHeaderComponentItem(
                            addonsCount = it.addonsCount,
                            sourceCityName = it.onwardJourneySummary?.sourceCityName!!,
                            destinationCityName = it.onwardJourneySummary.destinationCityName,
                            onwardDateOfJourney = it.onwardJourneySummary.boardingDate,
                            onwardBoardingPointTime = it.onwardJourneySummary.boardingTime,
                            returnDateOfJourney = it.returnJourneySummary?.boardingDate,
                            returnBoardingPointTime = it.returnJourneySummary?.boardingTime,
                            headerSubString = headerSubText.value,
                            isRoundTripBooking = it.isRoundTripBooking,
                            onwardTravelsName = it.onwardJourneySummary.travelsName,
                            returnTravelsName = it.returnJourneySummary?.travelsName,
                            hasLayover = it.onwardJourneySummary.hasLayOverData,
                            onViewAllClicked = { dispatch(PaymentNavigateAction.OpenOrderDetailsScreenAction) }
                        )
                        // The reschedule component is added below the journey summary only for
                        // this flag, and it gets the same dispatch callback.
                        if(it.isRescheduleableWithZeroPayable){
                            ReschedulePaymentComponent(dispatch = dispatch)
                        }
                    }
                    is OrderInfoState.OrderSummaryNew.BusPassSummary -> {
                        // The rides text always starts with "1/", so a pass with 10 rides shows
                        // "1/10".
                        BusPassTagItem(
                            numberOfRides ="1/"+ it.numberOfRides,
                            validDays = it.rideDays,
                            stringId = R.string.bus_pass_added_info
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * An empty override, so no offers header is drawn for this screen.
     */
    @Composable
    override fun OffersDetailHeaderSection() {
    }
}
