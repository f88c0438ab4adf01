/*
 * Declares the closed set of transaction-steps actions: a network request to load steps, the
 * received response, a loading error, bulk updates of per-item UI states, and confirmation of
 * leaving the screen.
 */
package com.lorralin.redpay.foundation.entities.actions

import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundation.entities.reqres.TransactionStepsResponse
import com.lorralin.redpay.foundation.entities.states.TransactionStepItemUiState

sealed interface TransactionStepsAction : RedPayAction {

    /**
     * journeyType falls back to -1 when the caller supplies none.
     */
    data class GetTransactionStepsAction(val journeyType: Int = -1) : TransactionStepsAction, RedPayNetworkAction

    object ConfirmTransactionStepsScreenExitAction : TransactionStepsAction

    data class UpdateTransactionStepItemUiStates(val items : Map<Int, TransactionStepItemUiState>) :
        TransactionStepsAction

    data class ReceivedTransactionStepsAction(val transactionStepsResponse: TransactionStepsResponse) :
        TransactionStepsAction

    /**
     * Implements ErrorAction by overriding its exception property.
     */
    data class ErrorLoadingTransactionStepsAction(override val exception: Exception) :
        TransactionStepsAction, ErrorAction
}
