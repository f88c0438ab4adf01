/*
 * Draws the ferry trip header on the payment screen. Each entry in the order summary list is
 * treated as a ferry summary, and its onward and return journey fields are read. Those fields go
 * to the shared journey summary header, whose click sends the action that opens the order details
 * screen. The seat-and-operator subtitle is remembered for each entry, and the offers header draws
 * nothing.
 */
package com.lorralin.feature.payment.countryscreen.sgmy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.countryscreen.CommonHeaderSection
import com.lorralin.feature.payment.countryscreen.JourneySummaryHeaderComponent
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.OrderInfoState

class HeaderComponentFerrySGMY() : CommonHeaderSection() {
    @Composable
    override fun TripDetailHeaderSection(
        orderSummary: OrderInfoState.OrderItemDetails.OrderSummaryDetail?,
        orderDetails: OrderInfoState.OrderDetails?,
        dispatch: (Action) -> Unit
    ) {
        // A null summary or null list draws no header. If any entry is not a FerrySummary, the
        // cast on the next line throws ClassCastException.
        orderSummary?.orderSummaryList?.forEach { config ->
            config as OrderInfoState.OrderSummaryNew.FerrySummary
            // Keyed on seatCount and travelsName, so later changes to either show. A seatCount
            // of 2 with no travelsName gives "2".
            val seatsSelected = remember(config.seatCount, config.onwardJourneySummary?.travelsName) { mutableStateOf("${config.seatCount}" + config.onwardJourneySummary?.travelsName?.let { " · $it" }.orEmpty()) }
            val addonsActual = config.addonsCount
            val source = config.onwardJourneySummary?.sourceCityName.orEmpty()
            val destination = config.onwardJourneySummary?.destinationCityName.orEmpty()
            // Source, destination and departure date fall back to empty strings. The times,
            // durations and return fields stay nullable and are passed as null when their journey
            // summary is missing.
            val departureDate = config.onwardJourneySummary?.boardingDate.orEmpty()
            val departureTime = config.onwardJourneySummary?.boardingTime
            val seatsSelectedNew = seatsSelected.value
            val returnDate = config.returnJourneySummary?.boardingDate
            val returnTime = config.returnJourneySummary?.boardingTime
            val isRoundTrip = config.isRoundTripBooking
            val onwardDuration = config.onwardJourneySummary?.journeyDuration
            val returnDuration = config.returnJourneySummary?.journeyDuration
            val onwardTravels = config.onwardJourneySummary?.travelsName
            val returnTravel = config.returnJourneySummary?.travelsName
            // A missing onward summary counts as no layover.
            val hasLayover = config.onwardJourneySummary?.hasLayOverData ?: false
            JourneySummaryHeaderComponent(
                addonsCount = addonsActual,
                sourceCityName = source, destinationCityName = destination, onwardDateOfJourney = departureDate, onwardBoardingPointTime = departureTime,
                headerSubString = seatsSelectedNew,
                returnDateOfJourney = returnDate,
                returnBoardingPointTime = returnTime,
                isRoundTripBooking = isRoundTrip,
                onwardDuration = onwardDuration,
                returnDuration = returnDuration,
                onwardTravelsName = onwardTravels,
                returnTravelsName = returnTravel,
                hasLayover = hasLayover
            ) {
                // Each header's click sends the same navigation action, whichever entry was
                // tapped.
                dispatch.invoke(PaymentNavigateAction.OpenOrderDetailsScreenAction)
            }
        }
    }

    /**
     * The override has an empty body, so no offers header is drawn for ferries.
     */
    @Composable
    override fun OffersDetailHeaderSection() {
    }

}
