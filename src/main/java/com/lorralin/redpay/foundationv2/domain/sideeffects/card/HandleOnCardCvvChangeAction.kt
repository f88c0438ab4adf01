/*
 * Applies new CVV text from the change action to the selected instrument's card draft, first
 * clearing the field's error flag and message, then dispatches the updated draft.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.card

import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal class HandleOnCardCvvChangeAction(
    private val state: RedPayState,
    private val effect: AddCardSideEffect,
    private val action: RedPayCardAction.OnCardDataChangeAction.OnCardCvvChangeAction,
) {
    suspend operator fun invoke() {
        // Throws IllegalStateException when the selected section, instrument or card draft is
        // missing.
        val cardDraftState =
            state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.cardDraftState
                ?: throw IllegalStateException("Required value was null.")

        // Clear any previous error on the field before applying the new value
        val updateDraftState = cardDraftState.copy(
            cvv = cardDraftState.cvv?.copy(
                isError = false,
                errorMessage = null
            )
        )

        // If the draft has no cvv field, both copies leave it null, so the typed value is dropped.
        val updatedDraftState = updateDraftState.copy(
            cvv = updateDraftState.cvv?.copy(
                textValue = action.cvv
            )
        )

        effect.dispatch(RedPayCardAction.UpdateCardDraftAction(updatedDraftState))
    }
}
