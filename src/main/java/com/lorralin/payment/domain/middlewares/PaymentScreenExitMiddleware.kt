/*
 * Forwards an exit request only while no exit is already in progress, so repeated exit requests
 * stop here. All other actions pass through.
 */
package com.lorralin.payment.domain.middlewares

import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.states.RedPaymentScreenState

val paymentScreenExitMiddleware: ((Action) -> Unit, () -> RedPaymentScreenState) -> ((Action) -> Unit) -> (Action) -> Unit = { _, getState ->
    { next ->
        { action ->
            when (action) {
                is PaymentAction.ProceedToExitAction -> {
                    // When isExitInProgress is true the action is dropped, and later middleware
                    // never sees it.
                    if (!getState().isExitInProgress) {
                        next(action)
                    }
                }

                else -> next(action)
            }
        }
    }
}
