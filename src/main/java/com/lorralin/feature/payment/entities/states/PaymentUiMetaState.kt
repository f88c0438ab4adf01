/*
 * Groups optional payment screen extras: trust markers, exit dialog state and timeout texts, each
 * defaulting to null.
 */
package com.lorralin.feature.payment.entities.states

data class PaymentUiMetaState(
    val trustMarkersState: TrustMarkersState? = null,
    val paymentExitDialogUiState: PaymentExitDialogUiState? = null,
    val timeoutMessage : String? = null,
    val timeoutActionMessage : String? = null
)
