/*
 * Payment actions that each wrap exactly one value, a trust-markers state, a timeout message
 * string or an exit dialog UI state, with no other fields.
 */
package com.lorralin.payment.entities.actions

import com.lorralin.payment.entities.states.PaymentExitDialogUiState
import com.lorralin.payment.entities.states.TrustMarkersState

sealed interface PaymentUiMetaStateAction : PaymentAction {
    data class UpdateTrustMarkersStateAction(val trustMarkersState: TrustMarkersState) :
        PaymentUiMetaStateAction

    data class UpdateTimeoutMessageAction(val timeoutMessage: String) : PaymentUiMetaStateAction
    data class UpdatePaymentExitDialogUiStateAction(
        val paymentExitDialogUiState: PaymentExitDialogUiState
    ) : PaymentUiMetaStateAction
}
