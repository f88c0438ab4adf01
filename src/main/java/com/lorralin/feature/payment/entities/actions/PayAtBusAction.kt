/*
 * Defines the actions of the pay-at-bus screen as one sealed hierarchy, so a `when` over them can
 * be exhaustive. The actions are a request carrying an order id, an order-details result or an
 * exception, and a bundled UI update.
 */
package com.lorralin.feature.payment.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.feature.payment.entities.states.HowToPayCardUIState
import com.lorralin.feature.payment.entities.states.NeedHelpCardUIState
import com.lorralin.feature.payment.entities.states.PaymentDetailsCardUIState
import com.lorralin.feature.payment.entities.states.ReservedCardUIState
import com.lorralin.feature.payment.entities.states.ReviewBookinUIState

sealed interface PayAtBusAction: Action {
    /**
     * The order id is a plain String and is not checked here.
     */
    data class TriggerAPICall(val orderId: String):PayAtBusAction
    data class OrderDetailsReceivedSuccessAction(val orderDetailsResponse: OrderDetails): PayAtBusAction
    data class OrderDetailsErrorAction(val exception: Exception):PayAtBusAction
    /**
     * Carries all five card states and three flags in one value; pabStatus may be null.
     */
    data class UpdateUIItemActionState(
        val reviewBookingUIState: ReviewBookinUIState,
        val reservedCardUIState: ReservedCardUIState,
        val howToPayCardUIState: HowToPayCardUIState,
        val paymentDetailsCardUIState: PaymentDetailsCardUIState,
        val needHelpCardUIState: NeedHelpCardUIState,
        val isReserved: Boolean,
        val openVelreNia :Boolean,
        val pabStatus : String?
    ) :
        PayAtBusAction
}
