/*
 * Updates the nested UI meta section of the payment screen state, covering trust markers, the exit
 * dialog and the timer messages. Each branch copies the outer state and, inside it, the meta
 * state, so only the targeted meta fields change while the other screen and meta fields are kept.
 */
package com.lorralin.feature.payment.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentUiMetaStateAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState

private const val TAG = "PAY_REDUCER_UI_META"
val paymentUiMetaStateReducer: (Action, RedPaymentScreenState) -> RedPaymentScreenState = { action, state ->
    if (action is PaymentAction){

        // Order matters for the timer: UpdateTimeoutMessageAction also overwrites
        // timeoutActionMessage, so it replaces any value set earlier by
        // UpdateTimeoutActionMessageAction. For example, setting the action text to A and then
        // dispatching a timeout message with button text B leaves B, so the action-message update
        // must come afterwards if it should win.
        when (action) {

            // ===========================================================================================
            // TRUST MARKERS
            // ===========================================================================================
            is PaymentUiMetaStateAction.UpdateTrustMarkersStateAction -> state.copy(
                paymentUiMetaState = state.paymentUiMetaState.copy(
                    trustMarkersState = action.trustMarkersState
                )
            )
            // ===========================================================================================
            // PAYMENT EXIT DIALOG
            // ===========================================================================================

            is PaymentUiMetaStateAction.UpdatePaymentExitDialogUiStateAction -> state.copy(
                paymentUiMetaState = state.paymentUiMetaState.copy(
                    paymentExitDialogUiState = action.paymentExitDialogUiState
                )
            )

            // ===========================================================================================
            // TIMER
            // ===========================================================================================

            // The button text and the timeout action message share the same state field
            is PaymentUiMetaStateAction.UpdateTimeoutMessageAction -> state.copy(
                paymentUiMetaState = state.paymentUiMetaState.copy(
                    timeoutMessage = action.timeoutMessage,
                    timeoutActionMessage = action.timeOutButtonActionText
                )
            )

            is PaymentUiMetaStateAction.UpdateTimeoutActionMessageAction -> state.copy(
                paymentUiMetaState = state.paymentUiMetaState.copy(
                    timeoutActionMessage = action.timeoutActionMessage
                )
            )

            else -> state
        }
    }
    else {
        // Actions outside the payment hierarchy return the original state object untouched.
        state
    }
}
