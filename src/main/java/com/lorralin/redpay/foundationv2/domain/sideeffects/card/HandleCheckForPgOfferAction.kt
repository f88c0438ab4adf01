/*
 * Asks, through the side effect, whether the PgSpecific offer error dialog should be shown, and
 * then either hides the keyboard and navigates to that dialog or, when payment collection is in
 * progress, confirms the payment instrument.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.card

import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal class HandleCheckForPgOfferAction(
    private val effect: AddCardSideEffect,
    private val state: RedPayState,
) {
    suspend operator fun invoke() {

        val action2 = RedPayAction.CheckShouldShowPgSpecificOfferErrorDialogAction()
        val shouldShowPgSpecificOfferErrorDialog = effect.dispatchAndWaitForData(action2)

        // A null reply counts as not true, so it falls through to the in-progress check; if
        // neither condition holds, nothing is dispatched.
        if (shouldShowPgSpecificOfferErrorDialog == true) {
            effect.dispatch(RedPayUiAction.HideKeyboardAction)
            effect.dispatch(RedPayNavigateAction.ShowPgSpecificOfferErrorDialogAction)
        } else if (state.paymentCollectionInitialState?.inProgress == true) {
            effect.dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
        }
    }
}
