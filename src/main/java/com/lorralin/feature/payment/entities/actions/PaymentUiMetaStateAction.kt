/*
 * Defines the payment actions that carry new values for the payment screen's meta state: timeout
 * texts, the exit dialog state and the trust markers state. Each one is also a PaymentAction.
 */
package com.lorralin.feature.payment.entities.actions

import com.lorralin.feature.payment.entities.states.PaymentExitDialogUiState
import com.lorralin.feature.payment.entities.states.TrustMarkersState

sealed interface PaymentUiMetaStateAction : PaymentAction {
    /**
     * The button text defaults to null, so a caller can send the message alone.
     */
    data class UpdateTimeoutMessageAction(
        val timeoutMessage: String,
        val timeOutButtonActionText: String? = null,
    ) : PaymentUiMetaStateAction

    data class UpdateTimeoutActionMessageAction(
        val timeoutActionMessage: String,
    ) : PaymentUiMetaStateAction

    data class UpdatePaymentExitDialogUiStateAction(
        val paymentExitDialogUiState: PaymentExitDialogUiState,
    ) : PaymentUiMetaStateAction

    data class UpdateTrustMarkersStateAction(
        val trustMarkersState: TrustMarkersState,
    ) : PaymentUiMetaStateAction
}
