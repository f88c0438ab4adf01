/*
 * Builds a curried middleware that drops a selection with a real id while the current section or
 * instrument has the id -1. A selection of -1 itself always passes, other actions go straight to
 * next, and dispatch is unused.
 */
package com.lorralin.redpay.foundation.domain.middlewares

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

/**
 * Suppresses payment section/instrument selections of a real id (not -1) while the
 * currently selected section/instrument has the id -1.
 */
val paymentSelectionSkipWhenZero: (dispatch: (Action) -> Unit, getState: () -> RedPayState) -> ((Action) -> Unit) -> (Action) -> Unit =
    { _, getState ->
        { next ->
            { action ->
                when (action) {
                    is RedPayPaymentInstrumentAction.PaymentSectionSelectedAction -> {
                        // Example: current section id -1 and incoming id 3 give shouldSkip true,
                        // so the action is dropped; an incoming -1 skips the state read.
                        val shouldSkip = if (action.sectionId == -1) false else {
                            val currentSection = getState().paymentInstrumentsState
                                .selectedPaymentSectionState
                            currentSection?.sectionId == -1
                        }
                        if (!shouldSkip) next(action)
                    }

                    is RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction -> {
                        val shouldSkip = if (action.instrumentId == -1) false else {
                            val s = getState().paymentInstrumentsState
                            // With no selected section or instrument the chain is null, not -1, so
                            // the selection passes.
                            s.selectedPaymentSectionState
                                ?.selectedPaymentInstrumentState
                                ?.instrumentId == -1
                        }
                        if (!shouldSkip) next(action)
                    }

                    else -> next(action)
                }
            }
        }
    }
