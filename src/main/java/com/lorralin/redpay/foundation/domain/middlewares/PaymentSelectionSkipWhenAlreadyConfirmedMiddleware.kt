/*
 * Builds a curried middleware that drops section and instrument selection actions while the
 * currently selected instrument is confirmed, and passes every other action straight to next. The
 * state is read when each selection action arrives, and dispatch is never used.
 */
package com.lorralin.redpay.foundation.domain.middlewares

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

/**
 * Skips payment section or instrument selection when the currently selected payment instrument is already confirmed.
 */
val paymentSelectionSkipWhenAlreadyConfirmed: (dispatch: (Action) -> Unit, getState: () -> RedPayState) -> ((Action) -> Unit) -> (Action) -> Unit =
    { _, getState ->
        { next ->
            { action ->
                val isSelectionAction = action is RedPayPaymentInstrumentAction.PaymentSectionSelectedAction ||
                        action is RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction

                if (!isSelectionAction) {
                    next(action)
                } else {
                    val s = getState().paymentInstrumentsState
                    // A missing section or instrument yields null, which counts as not confirmed,
                    // so the selection goes through.
                    val alreadyConfirmed = s.selectedPaymentSectionState
                        ?.selectedPaymentInstrumentState
                        ?.isConfirmed == true

                    if (!alreadyConfirmed) {
                        next(action)
                    }
                }
            }
        }
    }
