/*
 * Holds optional trust-marker, exit-dialog and timeout-message UI data for the payment screen.
 */
package com.lorralin.payment.entities.states

data class PaymentUiMetaState(
    val trustMarkersState: TrustMarkersState? = null,
    val paymentExitDialogUiState: PaymentExitDialogUiState? = null,
    val timeoutMessage: String? = null
)
