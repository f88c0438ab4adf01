/*
 * Shows order details by inflating a legacy view binding inside Compose and filling its bus order
 * container from the screen state. Each order item becomes a legacy view component chosen by its
 * type. A round-trip fare card is added when the input marks a round trip. The secondary progress
 * bar and the hide-details click are then wired up, and user actions from the legacy views flow
 * back through dispatch.
 */
package com.lorralin.payment.ui.screens

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.states.OrderInfoState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.payment.ui.components.legacy.BusRoundTripTotalFareLegacyViewComponent
import com.lorralin.payment.ui.components.legacy.OrderFareBreakUpCardLegacyViewComponent
import com.lorralin.payment.ui.components.legacy.OrderSummaryDetailLegacyViewComponent
import `in`.redbus.android.databinding.Paymentv3FragmentOrderDetailBinding

@Composable
fun OrderDetailScreenComponent(state: RedPaymentScreenState, dispatch: (Action) -> Unit) =
    AndroidViewBinding(Paymentv3FragmentOrderDetailBinding::inflate) {
        val orderItems = state.orderInfoState.orderItems
        // A null item list adds no cards, and item types other than the two below are skipped.
        orderItems?.forEach { order ->
            when (order) {
                is OrderInfoState.OrderItem.OrderItemDetail -> {
                    // Detail items whose passenger list is null or empty get no summary card.
                    if (order.passengers.isNullOrEmpty().not()) {
                        OrderSummaryDetailLegacyViewComponent(
                            order.id,
                            linearLayoutBusOrder,
                            dispatch
                        ).render(order)
                    }
                }

                is OrderInfoState.OrderItem.FareBreakUp -> {
                    OrderFareBreakUpCardLegacyViewComponent(container = linearLayoutBusOrder, dispatch = dispatch).render(
                        order
                    )
                }

                else -> Unit
            }
        }

        // A null input counts as not a round trip.
        if (state.input?.isRoundTrip == true) {
            // Takes the first OrderItemDetail item, which the cast below needs.
            val roundTrip = state.orderInfoState.orderItems?.firstOrNull { it is OrderInfoState.OrderItem.OrderItemDetail }
            // If the list holds no detail item, no round-trip card is added.
            roundTrip?.let {
                BusRoundTripTotalFareLegacyViewComponent(
                    "roundTripFareBreakUp",
                    linearLayoutBusOrder,
                    dispatch
                ).render(it as OrderInfoState.OrderItem.OrderItemDetail)
            }
        }

        with(progressBarPsBusOrderDetailBottom) {
            visibility = if (state.secondaryProgressBarState) View.VISIBLE else View.GONE
        }

        constraintLayoutPsHideDetails.setOnClickListener(
            CloseOrderDetailsClickListener(dispatch)
        )
    }
