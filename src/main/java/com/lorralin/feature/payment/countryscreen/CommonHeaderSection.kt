/*
 * Draws the payment screen's header sections: one trip summary per bus order summary entry, with
 * an optional reschedule block under it, an empty offers section and the trust markers block. The
 * class is open and implements HeaderComponentItems, so subclasses returned by
 * RedPayCountrySegregationFactory can replace any section. getHeaderSubString is a separate helper
 * that builds the seat and operator line as plain text.
 */
package com.lorralin.feature.payment.countryscreen

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.entities.states.TrustMarkersState
import com.lorralin.feature.payment.ui.components.ReschedulePaymentComponent
import com.lorralin.feature.payment.ui.components.items.TrustMarkersComponent
import kotlin.math.min

open class CommonHeaderSection : HeaderComponentItems {

    @Composable
    override fun TripDetailHeaderSection(
        orderSummary: OrderInfoState.OrderItemDetails.OrderSummaryDetail?,
        orderDetails: OrderInfoState.OrderDetails?,
        dispatch: (Action) -> Unit
    ) {
        // A null detail or null list draws nothing, and each list entry draws its own header, so
        // two entries give two stacked headers.
        orderSummary?.orderSummaryList?.forEach { summary ->
            summary as OrderInfoState.OrderSummaryNew.BusOrderSummary

            // Each entry must be a BusOrderSummary with a non-null onward summary and source city,
            // because the cast and the !! throw otherwise. The later onward fields read without
            // safe calls only because of that check. Return fields may be null for one-way trips,
            // and "View all" only dispatches the navigate action.
            JourneySummaryHeaderComponent(
                addonsCount = summary.addonsCount,
                sourceCityName = summary.onwardJourneySummary?.sourceCityName!!,
                destinationCityName = summary.onwardJourneySummary.destinationCityName,
                onwardDateOfJourney = summary.onwardJourneySummary.boardingDate,
                onwardBoardingPointTime = summary.onwardJourneySummary.boardingTime,
                returnDateOfJourney = summary.returnJourneySummary?.boardingDate,
                returnBoardingPointTime = summary.returnJourneySummary?.boardingTime,
                headerSubString = summary.selectedSeatsCount,
                isRoundTripBooking = summary.isRoundTripBooking,
                onwardTravelsName = summary.onwardJourneySummary.travelsName,
                returnTravelsName = summary.returnJourneySummary?.travelsName,
                hasLayover = summary.onwardJourneySummary.hasLayOverData,
                onViewAllClicked = {
                    dispatch(PaymentNavigateAction.OpenOrderDetailsScreenAction)
                })

            // The reschedule block follows the header of the same entry and appears only when that
            // entry's flag is set.
            if (summary.isRescheduleableWithZeroPayable)
                ReschedulePaymentComponent(dispatch)
        }
    }

    /**
     * The body is left empty, so the base class shows no offers section unless a subclass
     * overrides it.
     */
    @Composable
    override fun OffersDetailHeaderSection() {
    }

    @Composable
    override fun TrustMarkersUiItem(trustMarkersState: TrustMarkersState) {
        // Delegates straight to the shared component, so the trust markers look the same for every
        // subclass that keeps this method.
        TrustMarkersComponent(
            trustMarkersState = trustMarkersState
        )
    }

    // Seat count followed by the travel names; the onward name is shortened when the return trip differs.
    fun getHeaderSubString(
        seatCount: String,
        onwardTravelName: String?,
        returnTravelName: String?
    ): String {
        return StringBuilder(seatCount).apply {
            // Only a non-null return name that differs from the onward name takes this branch. A
            // short onward name such as "ABC" becomes "AB...", and a null onward name gives " ·
            // ... · XYZ".
            if (onwardTravelName != returnTravelName && returnTravelName != null) {
                // The onward name keeps at most 15 characters and drops at least its last one when
                // it has any. For example, a 20-character onward name keeps its first 15, giving "2 Seats
                // · <15 chars>... · XYZ" for return name "XYZ".
                append(
                    " \u00b7 ${
                        onwardTravelName?.substring(
                            0,
                            min(15, (onwardTravelName.length - 1).coerceAtLeast(0))
                        ).orEmpty()
                    }... \u00b7 $returnTravelName"
                )
            } else {
                // Equal names, or a null return name, show one name. If the onward name is also
                // null, the result ends in a bare " · ".
                append(" \u00b7 ${onwardTravelName.orEmpty()}")
            }
        }.toString()
    }

}
