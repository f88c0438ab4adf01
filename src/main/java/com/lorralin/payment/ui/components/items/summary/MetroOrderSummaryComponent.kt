/*
 * Shows a metro order summary in Compose by inflating a view-binding layout and filling its text
 * views from the metro state.
 */
package com.lorralin.payment.ui.components.items.summary

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.lorralin.payment.entities.states.OrderInfoState
import `in`.redbus.android.databinding.Piv3OrderSummaryMetroBinding

@Composable
fun MetroOrderSummaryComponent(
    state: OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.MetroSummary,
) {
    // Each recomposition rewrites all four labels, so a changed state never leaves stale source,
    // destination, validity or journey type text.
    AndroidViewBinding(factory = Piv3OrderSummaryMetroBinding::inflate) {
        tvSource.text = state.sourcePlace
        tvDestination.text = state.destinationPlace
        tvValidity.text = state.validity
        tvJourneyType.text = state.journeyType
    }
}
