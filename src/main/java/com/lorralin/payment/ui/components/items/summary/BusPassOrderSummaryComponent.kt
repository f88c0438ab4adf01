/*
 * Fills the five text views of the bus-pass summary layout from BusPassSummary, with no visibility
 * or formatting logic.
 */
package com.lorralin.payment.ui.components.items.summary

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.lorralin.payment.entities.states.OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.BusPassSummary
import `in`.redbus.android.databinding.Piv3OrderSummaryBusPassBinding

@Composable
fun BusPassOrderSummaryComponent(state: BusPassSummary) {
    // Every text is set again on each update, so the views match the current state after
    // recomposition.
    AndroidViewBinding(Piv3OrderSummaryBusPassBinding::inflate) {
        busPasstvTravelsName.text = state.travelsName
        tvRidesDays.text = state.rideDays
        doExpiryTV.text = state.expiresOn
        tvSource.text = state.sourcePlace
        tvDestination.text = state.destinationPlace
    }
}
