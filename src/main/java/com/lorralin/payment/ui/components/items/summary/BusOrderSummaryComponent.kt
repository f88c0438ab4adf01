/*
 * Shows a bus journey summary by inflating a view-binding layout inside Compose and filling in its
 * places, times, dates and duration from BusOrderSummary. Two flags choose the route arrow, and
 * the round-trip flag takes precedence over the layover flag.
 */
package com.lorralin.payment.ui.components.items.summary

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.lorralin.payment.entities.states.OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.BusOrderSummary
import com.lorralin.payment.ui.components.items.LayoverArrowComponent
import `in`.redbus.android.databinding.ItemBusOrderSummaryBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

@Composable
fun BusOrderSummaryComponent(state: BusOrderSummary) {
    AndroidViewBinding(ItemBusOrderSummaryBinding::inflate) {
        textPlaceStart.text = state.sourcePlace
        textPlaceEnd.text = state.destinationPlace
        textTimeStart.text = state.startTime
        textTimeEnd.text = state.endTime
        textJourneyDuration.text = state.duration
        textDateStart.text = state.startDate
        textDateEnd.text = state.endDate
        // The update block can run again on recomposition with the same views, so both arrows are
        // reset first to keep an earlier layover choice from persisting.
        arrowLayover.gone()
        imageArrow.visible()
        if (state.isRoundTripBooking) {
            imageArrowRoundTrip.visible()
        } else {
            imageArrowRoundTrip.gone()
            // Layover is checked only for one-way bookings, so a round trip with hasLayover true
            // keeps the plain arrow and never shows the layover one.
            if (state.hasLayover) {
                arrowLayover.visible()
                imageArrow.gone()
                arrowLayover.setContent { LayoverArrowComponent() }
            }
        }
    }
}
