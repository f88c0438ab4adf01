/*
 * Applies an error and offer update to the card number field of the selected instrument's card
 * draft, then dispatches the whole updated draft. The update comes from the action, and the draft
 * is read from the state snapshot passed in. If no card draft exists, nothing is dispatched.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.card

import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal class AddCardSideEffectUpdateCardNumberState(
    private val state: RedPayState,
    private val action: RedPayCardAction.UpdateCardNumberStateAction,
    private val effect: AddCardSideEffect
) {
    suspend operator fun invoke() {

        // Every optional link in the chain can be null, and a missing draft means there is no card
        // form to update.
        val cardDraftState = state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.cardDraftState ?: return

        // Only the error flag, error message and offer flag change, so the typed number and any
        // other field values carry over.
        val cardNumberState =
            cardDraftState.cardNumberState.copy(
                isError = action.isError,
                errorMessage = action.errorMessage,
                isBinBasedOfferApplied = action.isBinBasedOfferApplied
            )

        val cardDraftStateAction =
            RedPayCardAction.UpdateCardDraftAction(cardDraftState.copy(cardNumberState = cardNumberState))

        effect.dispatch(cardDraftStateAction)
    }
}
