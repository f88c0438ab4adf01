/*
 * Decides what follows a payment-gateway offer check. It asks for a yes/no answer and either shows
 * the gateway-specific offer error dialog or, if the initial payment-collection flow is running,
 * confirms the selected payment instrument. The two outcomes never both happen.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.card

import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class CheckForPgOfferHandler(private val effect: AddCardSideEffect, private val state: RedPayState) {
    suspend operator fun invoke() {
        // The reply is cast to Boolean?, so a null or false reply falls through to the else
        // branch. A reply of any other type throws ClassCastException.
        val shouldShowPgSpecificOfferErrorDialog =
            effect.dispatchAndWaitForData(RedPayAction.CheckShouldShowPgSpecificOfferErrorDialogAction()) as Boolean?
        if (shouldShowPgSpecificOfferErrorDialog == true) {
            effect.dispatch(RedPayNavigateAction.ShowPgSpecificOfferErrorDialogAction)
        } else {
            // A null paymentCollectionInitialState counts as not in progress, so nothing is
            // dispatched.
            if (state.paymentCollectionInitialState?.inProgress == true) {
                effect.dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
            }
        }
    }
}
