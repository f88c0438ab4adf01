/*
 * Drops a section or instrument selection that carries a real id while the current selection in
 * state holds the id -1, and lets every other action through. It has the same curried shape as the
 * other function middlewares.
 */
package com.lorralin.redpay.foundationv2.domain.middlewares

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

val paymentSelectionSkipWhenZero = {
    _: (Action) -> Unit,
    getState: () -> RedPayState
    ->
    { next: (Action) -> Unit ->
        { action: Action ->
            when (action) {
                is RedPayPaymentInstrumentAction.PaymentSectionSelectedAction -> {
                    // Example: sectionId 5 is skipped while the selected section has -1. A
                    // sectionId of -1 passes, and so does any selection when no section is
                    // selected.
                    val shouldSkip =
                        action.sectionId != -1 && getState().paymentInstrumentsState.selectedPaymentSectionState?.sectionId == -1

                    if (!shouldSkip) {
                        next(action)
                    }
                }

                is RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction -> {
                    // The same rule applies one level down, on the selected instrument's id.
                    val shouldSkip =
                        action.instrumentId != -1 && getState().paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.instrumentId == -1

                    if (!shouldSkip) {
                        next(action)
                    }
                }

                else -> next(action)
            }
        }
    }
}
