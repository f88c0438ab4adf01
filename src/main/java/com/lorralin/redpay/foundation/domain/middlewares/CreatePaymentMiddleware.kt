/*
 * Lets the two payment-creation actions through only once the selected instrument is confirmed,
 * and reads that from current state each time. It is curried in this order: dispatch (ignored),
 * then getState, then next, then the action.
 */
package com.lorralin.redpay.foundation.domain.middlewares

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNetworkAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

val createPaymentMiddleware: ((Action) -> Unit, () -> RedPayState) -> (((Action) -> Unit) -> (Action) -> Unit) =
    { _, getState ->
        { next ->
            { action ->
                when {
                    action is RedPayAction.PaymentCollectionPreCheckCompletedAction || action is RedPayNetworkAction.CreatePaymentCollectionSessionAction -> {
                        // The action is dropped, with next never called, when isConfirmed is false
                        // or anything along this chain is null.
                        getState().paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.isConfirmed?.let {
                            if (it) next(action)
                        }
                    }
                    else -> {
                        next(action)
                    }
                }
            }
        }
    }
