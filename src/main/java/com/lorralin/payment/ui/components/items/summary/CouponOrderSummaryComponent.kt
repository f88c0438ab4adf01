/*
 * Shows a coupon order summary in Compose by inflating an XML layout through view binding and
 * copying the coupon state's text fields into it.
 */
package com.lorralin.payment.ui.components.items.summary

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.lorralin.payment.entities.states.OrderInfoState
import `in`.redbus.android.databinding.ItemCouponOrderSummaryBinding

@Composable
fun CouponOrderSummaryComponent(
    state: OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.CouponOrderSummary,
) {
    // The block runs after inflation and again on recomposition, so all four texts always come
    // from the latest state.
    AndroidViewBinding(ItemCouponOrderSummaryBinding::inflate) {
        textPlaceStart.text = state.sourcePlace

        textPlaceEnd.text = state.destinationPlace

        textTitle.text = state.bookingType

        textJourneyValidity.text = state.validity
    }
}
