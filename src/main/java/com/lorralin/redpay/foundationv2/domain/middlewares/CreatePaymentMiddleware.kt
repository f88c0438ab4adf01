/*
 * Gates payment creation on a confirmed instrument, using a curried middleware that takes dispatch
 * and getState, then next, then each action. Pre-check completion and session-creation actions
 * move down the chain only when the selected instrument in current state is confirmed. All other
 * actions pass straight through.
 */
package com.lorralin.redpay.foundationv2.domain.middlewares

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNetworkAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

val createPaymentMiddleware =
    { _: (Action) -> Unit, getState: () -> RedPayState ->
        { next: (Action) -> Unit ->
            { action: Action ->
                when(action) {
                    is RedPayAction.PaymentCollectionPreCheckCompletedAction,
                    is RedPayNetworkAction.CreatePaymentCollectionSessionAction -> {
                        val selectedPaymentSectionState = getState().paymentInstrumentsState.selectedPaymentSectionState
                        // When no section or instrument is selected, or isConfirmed is false, the
                        // action is dropped silently, so nothing later in the chain sees it.
                        if(selectedPaymentSectionState?.selectedPaymentInstrumentState?.isConfirmed == true) {
                            next(action)
                        }
                    }
                    else -> next(action)
                }
            }
        }
    }
