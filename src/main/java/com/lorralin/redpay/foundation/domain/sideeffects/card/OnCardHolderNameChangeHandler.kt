/*
 * Writes a new cardholder name into the selected instrument's card draft by dispatching an updated
 * copy of it. The draft comes from the state snapshot given at construction.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.card

import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class OnCardHolderNameChangeHandler(
    private val state: RedPayState,
    private val effect: AddCardSideEffect,
    private val action: RedPayCardAction.OnCardDataChangeAction.OnCardHolderNameChangeAction
) {
    suspend operator fun invoke() {
        // Throws IllegalStateException if any link from the selected section down to the card
        // draft is null.
        val cardDraft = checkNotNull(
            state.paymentInstrumentsState.selectedPaymentSectionState
                ?.selectedPaymentInstrumentState?.cardDraftState
        )
        // copy swaps in only cardHolderName.
        effect.dispatch(
            RedPayCardAction.UpdateCardDraftAction(cardDraft.copy(cardHolderName = action.cardHolderName))
        )
    }
}
