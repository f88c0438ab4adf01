/*
 * Handles a single action, copying the processed processPaymentResponse into the current
 * in-progress payment collection state; any other action returns the state unchanged.
 */
package com.lorralin.redpay.foundationv2.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

val processPaymentResponseReducer =
    fun(action: Action, state: RedPayState): RedPayState {
        when (action) {
            is RedPayAction.ProcessPaymentAction.UpdateProcessedProcessPaymentResponseAction -> {
                // Throws NullPointerException if no in-progress state exists.
                val previousState = state.paymentCollectionInProgressState!!
                return state.copy(
                    paymentCollectionState = previousState.copy(
                        processPaymentResponse = action.processPaymentResponse
                    )
                )
            }

        }
        return state
    }
