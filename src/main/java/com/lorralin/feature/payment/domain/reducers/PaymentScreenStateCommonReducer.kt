/*
 * Reduces payment actions into the payment screen state: each recognised action yields a copy of
 * the state with one top-level field replaced by the value the action carries, and all other
 * fields pass through unchanged. The reducer is a plain function of action and state, keeps no
 * state of its own, and can be composed with the other payment reducers.
 */
package com.lorralin.feature.payment.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState

private const val TAG = "PAY_REDUCER_COM"
val paymentScreenStateCommonReducer: (Action, RedPaymentScreenState) -> RedPaymentScreenState = { action, state ->
    if (action is PaymentAction){

        // Payment actions that match no branch fall to else and get back the same state instance
        // rather than a copy.
        when(action) {

            is PaymentAction.UpdateRedPayStateAction -> state.copy(
                redPayState = action.redPayState
            )
            is PaymentAction.SetInputAction -> state.copy(
                input = action.input
            )

            is PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction -> state.copy(
                secondaryProgressBarState = action.show,
            )

            is PaymentUiAction.ShowFullScreenUiAction -> state.copy(
                fullScreenData = action.fullScreenData
            )

            is PaymentAction.UpdateExitProgressStateAction -> state.copy(
                isExitInProgress = action.isExitInProgress
            )

            is PaymentAction.UpdateProceedToPayDirectlyStateAction -> state.copy(
                proceedToPayDirectly = action.proceedToPayDirectly
            )
            is PaymentAction.SetBusinessUnitAction -> state.copy(
                businessUnit = action.businessUnit
            )

            is PaymentAction.UpdateRouteAction -> state.copy(
                currentRoute = action.route
            )

            else-> state
        }

    }
    else{
        state
    }
}
