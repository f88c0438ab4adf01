/*
 * Flywheel State for the payment method screen: the payment UI state starts as Loading, and the
 * snackbar and error states default to null.
 */
package com.lorralin.profile.paymentMethods.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.uistate.GenericUIState

data class PaymentMethodScreenState(
    val paymentUIState: PaymentMethodUiState.PaymentUIState =
        PaymentMethodUiState.PaymentUIState(GenericUIState.Loading),
    val snackBarUiState: SnackBarUiState? = null,
    val errorState: ErrorUiState? = null,

    ) : State
