/*
 * Writes a new expiry date into the selected instrument's card draft by dispatching an updated
 * copy of it. The draft comes from the state snapshot given to the constructor.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.card

import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class OnCardExpiryDateChangeHandler(
    private val state: RedPayState,
    private val effect: AddCardSideEffect,
    private val action: RedPayCardAction.OnCardDataChangeAction.OnCardExpiryDateChangeAction
) {
    suspend operator fun invoke() {
        // Throws IllegalStateException when the selected section, the selected instrument or its
        // card draft is null.
        val cardDraft = checkNotNull(
            state.paymentInstrumentsState.selectedPaymentSectionState
                ?.selectedPaymentInstrumentState?.cardDraftState
        )
        // Only expiryDate changes, and the other draft fields are kept.
        effect.dispatch(
            RedPayCardAction.UpdateCardDraftAction(
                cardDraft.copy(expiryDate = action.expiryDate)
            )
        )
    }
}
