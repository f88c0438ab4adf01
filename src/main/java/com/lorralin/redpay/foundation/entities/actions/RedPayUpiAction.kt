/*
 * Defines the UPI action types for smart-intent payment status: one requests the status for a
 * section, instrument and transaction, one carries the returned TransactionStatusResponse, and one
 * reports a failure.
 */
package com.lorralin.redpay.foundation.entities.actions

import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundation.entities.reqres.TransactionStatusResponse

internal sealed interface RedPayUpiAction : RedPayAction {

    data class GetSmartIntentUpiPaymentStatusAction(
        val sectionId: Int,
        val instrumentId: Int,
        val transactionId: String,
    ) : RedPayUpiAction

    data class ProcessSmartIntentUpiPaymentStatusResponseAction(
        val response: TransactionStatusResponse,
    ) : RedPayUpiAction

    /**
     * The error case keeps the section and instrument ids but not the transaction id, and it also
     * implements ErrorAction.
     */
    data class ErrorGettingSmartIntentUpiPaymentStatusAction(
        val sectionId: Int,
        val instrumentId: Int,
        override val exception: Exception,
    ) : RedPayUpiAction, ErrorAction
}
