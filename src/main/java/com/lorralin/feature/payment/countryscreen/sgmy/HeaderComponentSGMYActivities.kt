/*
 * Gives the activities version of the shared header section. Its trip detail header draws nothing
 * and ignores the order data and dispatcher, and the offers header is inherited from the base
 * class.
 */
package com.lorralin.feature.payment.countryscreen.sgmy

import androidx.compose.runtime.Composable

import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.countryscreen.CommonHeaderSection
import com.lorralin.feature.payment.entities.states.OrderInfoState

class HeaderComponentSGMYActivities():CommonHeaderSection() {
@Composable
    override fun TripDetailHeaderSection(
        orderSummary: OrderInfoState.OrderItemDetails.OrderSummaryDetail?,
        orderDetails: OrderInfoState.OrderDetails?,
        dispatch: (Action) -> Unit
    ) {

    }
}
