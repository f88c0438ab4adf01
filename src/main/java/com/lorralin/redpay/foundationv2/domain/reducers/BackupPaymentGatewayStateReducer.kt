/*
 * Reducer that swaps in new backup payment gateway data for an
 * UpdateBackUpPaymentGatewayDataAction. It uses nested copies, so the other fields at both state
 * levels are kept.
 */
package com.lorralin.redpay.foundationv2.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

val backupPaymentGatewayStateReducer: (Action, RedPayState) -> RedPayState = { action, state->
    when(action){
        is RedPayAction.UpdateBackUpPaymentGatewayDataAction->{
            state.copy(
                backUpPaymentGatewayState = state.backUpPaymentGatewayState.copy(
                    backUpPaymentGatewayData = action.backUpPaymentGatewayData
                )
            )
        }
        else->{
            // Any other action returns the same state instance.
            state
        }
    }
}
