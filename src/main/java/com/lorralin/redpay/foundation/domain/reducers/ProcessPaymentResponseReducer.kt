/*
 * Stores the processed process-payment response on the in-progress phase and returns any other
 * action's state unchanged; the !! throws NullPointerException when
 * paymentCollectionInProgressState is null.
 */
package com.lorralin.redpay.foundation.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal val processPaymentResponseReducer: (Action, RedPayState) -> RedPayState = { action, state ->
    when (action) {

        is RedPayAction.ProcessPaymentAction.UpdateProcessedProcessPaymentResponseAction -> {
            state.copy(
                paymentCollectionState = state.paymentCollectionInProgressState!!.copy(
                    processPaymentResponse = action.processPaymentResponse
                )
            )
        }

        else -> {
            state
        }
    }
}
