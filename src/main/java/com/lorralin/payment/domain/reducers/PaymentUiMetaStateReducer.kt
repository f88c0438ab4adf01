/*
 * Updates fields nested inside the paymentUiMetaState of RedPaymentScreenState. Each of the three
 * handled actions first rebuilds that nested object with one field from the action, then copies
 * the outer state around it, so neither level is mutated. Every other action returns the state
 * unchanged.
 */
package com.lorralin.payment.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentUiMetaStateAction
import com.lorralin.payment.entities.states.RedPaymentScreenState

/***
 *[paymentUiMetaStateReducer] used to perform any state reduction for PaymentUiMetaState.kt
 */

val paymentUiMetaStateReducer = { action: Action, state: RedPaymentScreenState ->
    when (action) {
        is PaymentAction -> {
            when (action) {
                is PaymentUiMetaStateAction.UpdateTrustMarkersStateAction -> {
                    // Copying the nested object first keeps its other fields, such as
                    // paymentExitDialogUiState and timeoutMessage, while only trustMarkersState is
                    // replaced.
                    val paymentUiMetaState = state.paymentUiMetaState.copy(
                        trustMarkersState = action.trustMarkersState
                    )
                    // The outer copy swaps in the rebuilt nested object, and every top-level field
                    // stays as it was.
                    state.copy(
                        paymentUiMetaState = paymentUiMetaState
                    )
                }

                is PaymentUiMetaStateAction.UpdatePaymentExitDialogUiStateAction -> {
                    val paymentUiMetaState = state.paymentUiMetaState.copy(
                        paymentExitDialogUiState = action.paymentExitDialogUiState
                    )
                    state.copy(
                        paymentUiMetaState = paymentUiMetaState
                    )
                }

                is PaymentUiMetaStateAction.UpdateTimeoutMessageAction -> {
                    // This is the same two-step copy as above, here replacing only timeoutMessage.
                    val paymentUiMetaState = state.paymentUiMetaState.copy(
                        timeoutMessage = action.timeoutMessage
                    )
                    state.copy(
                        paymentUiMetaState = paymentUiMetaState
                    )
                }

                else -> state
            }
        }

        else -> state
    }
}
