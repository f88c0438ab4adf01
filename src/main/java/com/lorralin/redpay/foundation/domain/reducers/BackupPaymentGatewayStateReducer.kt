/*
 * Stores new backup gateway data from an update action in a fresh RedPayState copy and returns any
 * other action's state unchanged.
 */
package com.lorralin.redpay.foundation.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

val backupPaymentGatewayStateReducer = { action: Action, state: RedPayState ->
    var newState = state
    if (action is RedPayAction) {
        when (action) {
            is RedPayAction.UpdateBackUpPaymentGatewayDataAction -> {
                // The positional argument replaces the nested state's first constructor property,
                // and its other fields keep their values.
                newState = state.copy(
                    backUpPaymentGatewayState = state.backUpPaymentGatewayState.copy(
                        action.backUpPaymentGatewayData
                    )
                )
            }

            else -> Unit
        }
    }
    newState
}
