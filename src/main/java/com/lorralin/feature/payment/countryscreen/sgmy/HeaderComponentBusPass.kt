/*
 * Renders the bus-pass version of the payment screen's header sections by overriding
 * CommonHeaderSection. TripDetailHeaderSection goes through the order summary list and, for each
 * entry, draws a summary header, the source-to-destination route and a tag with the ride count and
 * valid days. A tap on the header's view-details link goes back out through dispatch as a
 * navigation action. The offers section draws nothing.
 */
package com.lorralin.feature.payment.countryscreen.sgmy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.countryscreen.BusPassTagItem
import com.lorralin.feature.payment.countryscreen.CommonHeaderSection
import com.lorralin.feature.payment.countryscreen.PaymentSourceDestinationView
import com.lorralin.feature.payment.countryscreen.PaymentSummaryHeaderSection
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.OrderInfoState

class HeaderComponentBusPass : CommonHeaderSection() {

    @Composable
    override fun TripDetailHeaderSection(
        orderSummary: OrderInfoState.OrderItemDetails.OrderSummaryDetail?,
        orderDetails: OrderInfoState.OrderDetails?,
        dispatch: (Action) -> Unit,
    ) {
        // A null summary or null list renders nothing, and each list entry gets its own column.
        orderSummary?.orderSummaryList?.forEach {
            val safeTripDetails = it as OrderInfoState.OrderSummaryNew.BusPassSummary
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Null source or destination places are replaced with empty text, so the route
                // view always receives non-null names.
                JourneySummaryHeaderComponent(
                    safeTripDetails.sourcePlace.orEmpty(),
                    safeTripDetails.destinationPlace.orEmpty(),
                    safeTripDetails.travelsName,
                    safeTripDetails.numberOfRides,
                    safeTripDetails.rideDays,
                ) {
                    // Every entry's view-details tap dispatches the same action to open the order
                    // details screen.
                    dispatch(PaymentNavigateAction.OpenOrderDetailsScreenAction)
                }
            }
        }
    }

    @Composable
    private fun JourneySummaryHeaderComponent(
        sourceCityName: String,
        destinationCityName: String,
        travelerName: String? =null,
        numberOfRides: Int?,
        validDays:Int?,
        onViewAllClicked: () -> Unit,
    ) {
        // The header shows travelerName (travelsName) as its subheading and forwards taps on its
        // view-details link to onViewAllClicked.
        PaymentSummaryHeaderSection(subHeading = travelerName, onViewDetailClicked = onViewAllClicked)
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PaymentSourceDestinationView(sourceCityName, destinationCityName, true)
        }
        // The ride count is turned into text, so 10 becomes "10" and null stays null. Valid days
        // are passed on as an Int.
        BusPassTagItem(
            numberOfRides?.toString(), validDays, R.string.bus_pass_added_info
        )
        // Leaves a 16dp gap below each entry so stacked entries stay apart.
        Spacer(modifier = Modifier.size(16.dp))
    }

    @Composable
    override fun OffersDetailHeaderSection() {
        // No composable components for now
    }
}
