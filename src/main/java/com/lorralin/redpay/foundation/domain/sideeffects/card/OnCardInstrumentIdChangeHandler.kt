/*
 * Forwards a changed card instrument id as a payment-instrument selection. The handler does
 * nothing when it receives the sentinel id.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.card

import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction

internal class OnCardInstrumentIdChangeHandler(
    private val action: RedPayCardAction.OnCardDataChangeAction.OnCardInstrumentIdChangeAction,
    private val effect: AddCardSideEffect
) {
    suspend operator fun invoke() {
        // -1 means no instrument is set
        if (action.instrumentId != -1) {
            // Every id other than -1, including other negative values, is dispatched along with
            // the fixed second argument 74.
            effect.dispatch(
                RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction(
                    action.instrumentId,
                    74
                )
            )
        }
    }
}
