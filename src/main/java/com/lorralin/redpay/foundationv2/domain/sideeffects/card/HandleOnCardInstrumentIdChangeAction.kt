/*
 * Forwards a changed instrument id as a PaymentInstrumentSelectedAction, with 74 passed as the
 * second argument.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.card

import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction

internal fun handleOnCardInstrumentIdChangeAction(
    action: RedPayCardAction.OnCardDataChangeAction.OnCardInstrumentIdChangeAction,
    effect: AddCardSideEffect,
) {
    // An id of -1 dispatches nothing, so the current selection stays as it is.
    if (action.instrumentId != -1) {
        effect.dispatch(
            RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction(
                action.instrumentId,
                74
            )
        )
    }
}
