/*
 * Maps an action and the current RedPaymentScreenState to the next state, and changes only
 * top-level fields. Each handled action copies the state with exactly one field taken from the
 * action, so all other fields carry over unchanged. An action that is not a PaymentAction, or one
 * that has no branch here, returns the same state object untouched.
 */
package com.lorralin.payment.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentAction.SetInputAction
import com.lorralin.payment.entities.actions.PaymentAction.UpdateExitProgressStateAction
import com.lorralin.payment.entities.actions.PaymentAction.UpdateProceedToPayDirectlyStateAction
import com.lorralin.payment.entities.actions.PaymentAction.UpdateRedPayStateAction
import com.lorralin.payment.entities.actions.PaymentAction.UpdateRouteAction
import com.lorralin.payment.entities.actions.PaymentUiAction
import com.lorralin.payment.entities.states.RedPaymentScreenState

/***
 *[paymentScreenStateCommonReducer] used to perform any state reduction for global state properties
 *of RedPaymentScreenState.kt
 */

val paymentScreenStateCommonReducer = { action: Action, state: RedPaymentScreenState ->
    when (action) {
        is PaymentAction -> {
            // Inside this when, action is smart-cast to PaymentAction. The PaymentUiAction toggle
            // branch therefore matches only an object that is also a PaymentAction. Any other
            // object falls to the outer else and leaves the state as it was.
            when (action) {
                is SetInputAction -> state.copy(
                    input = action.input
                )

                is PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction -> state.copy(
                    secondaryProgressBarState = action.show
                )

                is UpdateExitProgressStateAction -> state.copy(
                    isExitInProgress = action.isExitInProgress
                )

                is UpdateProceedToPayDirectlyStateAction -> state.copy(
                    proceedToPayDirectly = action.proceedToPayDirectly
                )

                is UpdateRouteAction -> state.copy(
                    currentRoute = action.route,
                )

                is UpdateRedPayStateAction -> state.copy(redPayState = action.redPayState)

                else -> state
            }
        }

        else -> state
    }
}
