/*
 * Defines the actions of a transaction-steps flow: a network request for steps, its success and
 * failure results, a screen-exit confirmation, and replacement of item UI states keyed by integer.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundationv2.entities.reqres.TransactionStepsResponse
import com.lorralin.redpay.foundationv2.entities.states.TransactionStepItemUiState

sealed interface TransactionStepsAction : RedPayAction {
    /**
     * Also an ErrorAction, so it must supply its exception through the override.
     */
    data class ErrorLoadingTransactionStepsAction(override val exception: Exception) : TransactionStepsAction, ErrorAction
    /**
     * Only this action is a RedPayNetworkAction; journeyType falls back to -1 when omitted.
     */
    data class GetTransactionStepsAction(val journeyType: Int = -1) : TransactionStepsAction, RedPayNetworkAction
    data class ReceivedTransactionStepsAction(val transactionStepsResponse: TransactionStepsResponse) : TransactionStepsAction
    /**
     * Carries no data, so one shared object serves every use.
     */
    object ConfirmTransactionStepsScreenExitAction : TransactionStepsAction
    data class UpdateTransactionStepItemUiStates(val items: Map<Int, TransactionStepItemUiState>) : TransactionStepsAction
}
