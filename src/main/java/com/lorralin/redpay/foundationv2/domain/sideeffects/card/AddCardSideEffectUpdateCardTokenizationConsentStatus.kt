/*
 * Records the user's consent to save the card on the current card draft, then always continues to
 * the payment-gateway offer check. The consent is written only when the action names neither a
 * section nor an instrument. Otherwise, or when there is no draft, the offer check still runs.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.card

import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal class AddCardSideEffectUpdateCardTokenizationConsentStatus(
    private val state: RedPayState,
    private val action: RedPayCardAction.UpdateCardTokenizationConsentStatusAction,
    private val effect: AddCardSideEffect
) {
    suspend operator fun invoke() {
        val selectedPaymentInstrumentState = state
            .paymentInstrumentsState
            .selectedPaymentSectionState
            ?.selectedPaymentInstrumentState

        val cardDraftState = selectedPaymentInstrumentState?.cardDraftState
        // Both ids null is the only case that writes consent into the selected draft. An action
        // carrying either id skips the draft update.
        if (action.sectionId == null && action.instrumentId == null) {
            cardDraftState?.let {
                val cardDraftStateAction =
                    RedPayCardAction
                        .UpdateCardDraftAction(
                            it
                                .copy(
                                    isOptedToSaveCard = action.isUserGivenConsentForTokenization
                                )
                        )
                effect.dispatch(action = cardDraftStateAction)
            }
        }
        // This runs outside the id check, so the flow moves on even when no draft was updated.
        effect.dispatch(RedPayCardAction.CheckForPgOfferAndProceedAction)
    }
}
