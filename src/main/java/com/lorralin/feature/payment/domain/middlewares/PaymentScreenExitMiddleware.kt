/*
 * Curried middleware that ignores its dispatch argument and reads the screen state through
 * getState. It drops any ProceedToExitAction while an exit is in progress and forwards every other
 * action to next.
 */
package com.lorralin.feature.payment.domain.middlewares

import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState

val paymentScreenExitMiddleware: ((Action) -> Unit, () -> RedPaymentScreenState) -> ((Action) -> Unit) -> (Action) -> Unit =
    { _, getState ->
        { next ->
            { action: Action ->
                if (action is PaymentAction.ProceedToExitAction) {
                    // Repeated exit requests stop here while isExitInProgress stays true.
                    if (!getState().isExitInProgress) {
                        next(action)
                    }
                } else {
                    next(action)
                }
            }
        }
    }
