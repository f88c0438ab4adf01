/*
 * Compares a section or instrument selection action's id with the one already selected in state,
 * using the same curried dispatch/getState, next, action shape as the other middlewares. Every
 * branch, whether it matches or not, calls next with the unchanged action, so no action is held
 * back.
 */
package com.lorralin.redpay.foundationv2.domain.middlewares

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

val paymentSelectionMiddleware: (
    (Action) -> Unit, () -> RedPayState) -> ((Action) -> Unit) -> (Action) -> Unit =
    { _, getState ->
        { next: (Action) -> Unit ->
            { action: Action ->
                if(action is RedPayPaymentInstrumentAction.PaymentSectionSelectedAction
                    && getState().paymentInstrumentsState.selectedPaymentSectionState
                        ?.paymentSectionState?.sectionId == action.sectionId) {
                    // section already selected; still forwarded
                    next(action)
                } else if(action is RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction
                    && getState().paymentInstrumentsState.selectedPaymentSectionState
                        ?.selectedPaymentInstrumentState?.paymentInstrumentState?.id == action.instrumentId) {
                    // instrument already selected; still forwarded
                    next(action)
                } else {
                    next(action)
                }
            }
        }
    }
