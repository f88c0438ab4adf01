/*
 * Closed set of PaymentAction cases, so a when over them can be exhaustive without an else branch.
 */
package com.lorralin.payment.entities.actions

sealed interface PaymentPubSubAction : PaymentAction {
    /**
     * Data-less cases are singletons, so equality checks compare one shared instance.
     */
    object NoMatchFoundAction : PaymentPubSubAction
    data class PaymentFailedAction(val orderId: String, val status: String) : PaymentPubSubAction
    data class PaymentConfirmedAction(val orderId: String) : PaymentPubSubAction
    data class TicketConfirmedAction(val orderId: String, val tin: String, val uuid: String) : PaymentPubSubAction
    object TransactionInProgressAction : PaymentPubSubAction
}
