/*
 * Renders the payment screen header: a summary card for each order summary, then the total fare
 * row, an optional progress bar and a coloured divider. Summaries come from the first order item's
 * list, or else from the single order-level summary. Tapping the total fare dispatches an action
 * that opens the order details screen.
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.states.OrderInfoState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.payment.ui.components.items.summary.AddonSummaryComponent
import com.lorralin.payment.ui.components.items.summary.BusOrderSummaryComponent
import com.lorralin.payment.ui.components.items.summary.BusPassOrderSummaryComponent
import com.lorralin.payment.ui.components.items.summary.CouponOrderSummaryComponent
import com.lorralin.payment.ui.components.items.summary.FerryOrderSummaryComponent
import com.lorralin.payment.ui.components.items.summary.MetroOrderSummaryComponent

/**
 * Stateless: it only reads state and only emits an action through dispatch when the total fare row
 * is clicked.
 */
@Composable
fun HeaderSectionComponent(state: RedPaymentScreenState, dispatch: (Action) -> Unit) {
    // animateContentSize animates height changes as cards or the progress bar appear or disappear.
    Column(Modifier.animateContentSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Only the first order item is used. If orderItems is null or empty, or its
        // itemSummaryList is null, this falls back to a one-element list holding orderSummary,
        // which may itself be null. An empty itemSummaryList does not fall back, so no cards show.
        val summaryItems = state.orderInfoState.orderItems?.firstOrNull()?.itemSummaryList ?: listOf(state.orderInfoState.orderSummary)

        // Null entries are dropped before indexing, so indices count only the cards that are
        // shown.
        summaryItems.filterNotNull().forEachIndexed { index, summary ->
            key(index) {
                // Any summary type not listed here renders nothing.
                when (summary) {
                    is OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.BusPassSummary -> {
                        BusPassOrderSummaryComponent(state = summary)
                    }
                    is OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.BusOrderSummary -> {
                        BusOrderSummaryComponent(state = summary)
                    }
                    is OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.MetroSummary -> {
                        MetroOrderSummaryComponent(state = summary)
                    }
                    is OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.CouponOrderSummary -> {
                        CouponOrderSummaryComponent(state = summary)
                    }
                    is OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.AddonSummary -> {
                        AddonSummaryComponent(state = summary)
                    }
                    is OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.FerrySummary -> {
                        FerryOrderSummaryComponent(state = summary)
                    }
                    else -> Unit
                }
            }
        }
        // When totalFare is null, the fare row, the progress bar and the divider are all omitted.
        state.orderInfoState.totalFare?.let { totalFare ->
            TotalFareComponent(state = totalFare, onClick = {
                dispatch(PaymentNavigateAction.OpenOrderDetailsScreenAction)
            })
            // The loader only shows while secondaryProgressBarState is true, and then only under a
            // total fare.
            AnimatedVisibility(visible = state.secondaryProgressBarState) {
                LinearProgressIndicator(modifier = Modifier.testTag("PaymentScreenProgressLoader"))
            }
            // Full-width 8dp strip in the theme's primary colour that closes the header.
            Spacer(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.primary)
                    .fillMaxWidth()
                    .height(8.dp)
            )
        }
    }
}
