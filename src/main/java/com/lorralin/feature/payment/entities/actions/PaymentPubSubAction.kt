/*
 * Sealed payment actions for order and ticket outcomes, so a when over them can be exhaustive; the
 * two object cases carry no data.
 */
package com.lorralin.feature.payment.entities.actions

sealed interface PaymentPubSubAction : PaymentAction {
    data class PaymentFailedAction(val orderId: String, val status: String) : PaymentPubSubAction
    data class PaymentConfirmedAction(val orderId: String) : PaymentPubSubAction

    object TransactionInProgressAction : PaymentPubSubAction

    /**
     * Return tin and uuid are nullable while onward ones are required, so a confirmation may carry
     * no return values.
     */
    data class TicketConfirmedAction(
        val orderId: String,
        val tin: String,
        val returnTin: String?,
        val onwardUuid: String,
        val returnUuid: String?
    ) : PaymentPubSubAction
    object NoMatchFoundAction : PaymentPubSubAction
}
