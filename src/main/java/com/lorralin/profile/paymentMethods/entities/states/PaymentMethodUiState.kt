/*
 * Sealed hierarchy whose single variant, PaymentUIState, wraps a GenericUIState.
 */
package com.lorralin.profile.paymentMethods.entities.states

import com.lorralin.core.uistate.GenericUIState

sealed class PaymentMethodUiState {
    data class PaymentUIState(val uiState: GenericUIState) : PaymentMethodUiState()
}
