/*
 * Defines the closed set of Flywheel actions for subscribing to payment updates, unsubscribing,
 * and reporting confirmed tickets or payments, failures, errors, no match, or a transaction in
 * progress.
 */
package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action

sealed class PaymentPubSubAction : Action {
    data class SubscribeAction(val orderId: String, val token: String) : PaymentPubSubAction()
    /**
     * Objects carry no data, so one shared instance serves every dispatch.
     */
    object UnSubscribeAction : PaymentPubSubAction()
    data class TicketConfirmedAction(val orderId: String, val tin: String, val onwardItemUuid:String) :
        PaymentPubSubAction()

    data class PaymentConfirmedAction(val orderId: String) : PaymentPubSubAction()

    data class PaymentFailedAction(val orderId: String, val status: String) : PaymentPubSubAction()

    /**
     * Keeps orderId and token with the exception so both stay available with the error.
     */
    data class FailureAction(val orderId: String, val token: String, val exception: Exception) :
        PaymentPubSubAction()

    object NoMatchFoundAction : PaymentPubSubAction()
    object TransactionInProgressAction : PaymentPubSubAction()

}
