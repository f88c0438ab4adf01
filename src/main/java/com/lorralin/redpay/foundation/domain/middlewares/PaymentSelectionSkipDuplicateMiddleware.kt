/*
 * Compares an incoming section or instrument selection with what state already holds. Whatever the
 * comparison gives, the same action goes on to next.
 */
package com.lorralin.redpay.foundation.domain.middlewares

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

// Duplicate selections are forwarded as well
val paymentSelectionMiddleware: ((Action) -> Unit, () -> RedPayState) -> (((Action) -> Unit) -> (Action) -> Unit) =
    { _, getState ->
        { next ->
            {
                // If anything in this state chain is null, the comparison is false and the action
                // falls through to a later branch.
                if (it is RedPayPaymentInstrumentAction.PaymentSectionSelectedAction && getState().paymentInstrumentsState.selectedPaymentSectionState?.paymentSectionState?.sectionId == it.sectionId) {
                    next(it)
                } else if (it is RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction && getState().paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState?.id == it.instrumentId) {
                    next(it)
                } else
                    next(it)
            }
        }
    }
