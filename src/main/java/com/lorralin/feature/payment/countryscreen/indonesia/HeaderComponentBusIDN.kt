/*
 * Draws the payment screen header for bus orders in Indonesia. For each order summary it draws a
 * journey summary header from the onward leg and the optional return leg. When that summary can be
 * rescheduled with nothing to pay, it also draws a reschedule payment component below the header.
 * Both the view-all tap and the reschedule component send actions through the supplied dispatch.
 * The offers section is left empty.
 */
package com.lorralin.feature.payment.countryscreen.indonesia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.countryscreen.CommonHeaderSection
import com.lorralin.feature.payment.countryscreen.JourneySummaryHeaderComponent
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.ui.components.ReschedulePaymentComponent

class HeaderComponentBusIDN : CommonHeaderSection() {
    @Composable
    override fun TripDetailHeaderSection(
        detail: OrderInfoState.OrderItemDetails.OrderSummaryDetail?,
        details: OrderInfoState.OrderDetails?,
        dispatch: (Action) -> Unit,
    ) {
        detail?.orderSummaryList?.forEach {
            // Every entry must be a BusOrderSummary. Any other type throws ClassCastException
            // before anything is drawn for it.
            it as OrderInfoState.OrderSummaryNew.BusOrderSummary
            // The onward leg is asserted non-null with !!, so a summary without one throws
            // NullPointerException. Return leg values may be null, as for a one-way trip.
            JourneySummaryHeaderComponent(
                addonsCount = it.addonsCount,
                sourceCityName = it.onwardJourneySummary?.sourceCityName!!,
                destinationCityName = it.onwardJourneySummary!!.destinationCityName,
                onwardDateOfJourney = it.onwardJourneySummary!!.boardingDate,
                onwardBoardingPointTime = it.onwardJourneySummary!!.boardingTime,
                returnDateOfJourney = it.returnJourneySummary?.boardingDate,
                returnBoardingPointTime = it.returnJourneySummary?.boardingTime,
                headerSubString = remember(it.selectedSeatsCount, it.onwardJourneySummary?.travelsName) {
                    // remember is keyed on the seat count and travels name, so this text (for
                    // example "2 · <travels name>") is rebuilt whenever either of those values
                    // changes.
                    mutableStateOf("${it.selectedSeatsCount} \u00b7 ${it.onwardJourneySummary?.travelsName.orEmpty()}")
                }.value,
                isRoundTripBooking = it.isRoundTripBooking,
                onwardTravelsName = it.onwardJourneySummary!!.travelsName,
                returnTravelsName = it.returnJourneySummary?.travelsName,
                hasLayover = it.onwardJourneySummary!!.hasLayOverData,
                onViewAllClicked = {dispatch(PaymentNavigateAction.OpenOrderDetailsScreenAction)}
            )
            // This check runs once per summary, so each qualifying summary gets its own reschedule
            // component right after its header.
            if (it.isRescheduleableWithZeroPayable)
            {
                ReschedulePaymentComponent(dispatch)
            }
        }

    }

    /**
     * Empty override: no offers section is drawn for bus orders here.
     */
    @Composable
    override fun OffersDetailHeaderSection() {

    }
}
