/*
 * Declares UPI actions for polling a smart-intent payment's status: a request with a transaction
 * id and poll count, a result holding the status response, and an error naming the section and
 * instrument.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundationv2.entities.reqres.TransactionStatusResponse

sealed interface RedPayUpiAction : RedPayAction {

    //region SMART INTENT

    data class ProcessSmartIntentUpiPaymentStatusResponseAction(
        val response: TransactionStatusResponse,
        val pollingCount: Int
    ) : RedPayUpiAction

    /**
     * Also implements ErrorAction, supplying the failure through the overridden exception
     * property.
     */
    data class ErrorGettingSmartIntentUpiPaymentStatusAction(
        val sectionId: Int,
        val instrumentId: Int,
        override val exception: Exception
    ) : RedPayUpiAction, ErrorAction

    data class GetSmartIntentUpiPaymentStatusAction(
        val sectionId: Int,
        val instrumentId: Int,
        val transactionId: String,
        val pollingCount: Int
    ) : RedPayUpiAction

    enum class TransactionStatus {
        ONGOING
    }

    //endregion
}
