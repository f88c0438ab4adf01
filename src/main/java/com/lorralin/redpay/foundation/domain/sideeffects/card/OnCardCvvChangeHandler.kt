/*
 * Writes a new CVV into the selected instrument's card draft by dispatching an updated copy of it.
 * The draft comes from the state snapshot given to the constructor.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.card

import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal class OnCardCvvChangeHandler(
    private val state: RedPayState,
    private val effect: AddCardSideEffect,
    private val action: RedPayCardAction.OnCardDataChangeAction.OnCardCvvChangeAction
) {
    suspend operator fun invoke() {
        // Throws IllegalStateException when there is no selected section, no selected instrument
        // or no card draft.
        val cardDraft = checkNotNull(
            state.paymentInstrumentsState.selectedPaymentSectionState
                ?.selectedPaymentInstrumentState?.cardDraftState
        )
        // copy replaces only cvv and keeps every other draft field.
        effect.dispatch(
            RedPayCardAction.UpdateCardDraftAction(
                cardDraft.copy(cvv = action.cvv)
            )
        )
    }
}
