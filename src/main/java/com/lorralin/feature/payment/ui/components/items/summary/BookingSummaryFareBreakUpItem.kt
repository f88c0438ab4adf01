package com.lorralin.feature.payment.ui.components.items.summary

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lorralin.feature.payment.entities.states.OrderInfoState

// LazyListScope.item content lambda for the price-breakup UI.
internal class BookingSummaryFareBreakUpItem(
    val orderDetails: OrderInfoState.OrderDetails
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Both arguments come from the same finalOrderFareSplit, so the seat count shown always
        // matches the fare split being broken up.
        // Built only when finalOrderFareSplit is non-null.
        val finalOrderFareSplit = orderDetails.finalOrderFareSplit!!
        RoundTripFareBreakUpComponent(
            seatCount = finalOrderFareSplit.seatCount,
            orderFareSplitResponse = finalOrderFareSplit
        )
    }
}
