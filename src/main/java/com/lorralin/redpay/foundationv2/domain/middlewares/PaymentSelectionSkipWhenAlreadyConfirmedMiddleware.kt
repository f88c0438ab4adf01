/*
 * Drops section and instrument selection actions once the currently selected instrument in state
 * is marked confirmed, and passes every other action on unchanged. It is a curried middleware that
 * takes dispatch (unused here) and getState, then next, then the action.
 */
package com.lorralin.redpay.foundationv2.domain.middlewares

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

val paymentSelectionSkipWhenAlreadyConfirmed = {
    _: (Action) -> Unit,
    getState: () -> RedPayState
    ->
    { next: (Action) -> Unit ->
        { action: Action ->
            when (action) {
                is RedPayPaymentInstrumentAction.PaymentSectionSelectedAction,
                is RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction
                -> {
                    // A missing section or instrument makes this chain null, which counts as not
                    // confirmed.
                    val alreadyConfirmed = getState()
                        .paymentInstrumentsState
                        .selectedPaymentSectionState
                        ?.selectedPaymentInstrumentState
                        ?.isConfirmed == true

                    if (!alreadyConfirmed) {
                        next(action)
                    }
                }

                else -> next(action)
            }
        }
    }
}
