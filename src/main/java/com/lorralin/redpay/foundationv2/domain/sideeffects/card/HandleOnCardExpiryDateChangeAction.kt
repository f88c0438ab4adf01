/*
 * Applies new expiry-date text from the change action to the selected instrument's card draft,
 * first clearing the field's error flag and message, then dispatches the updated draft as
 * UpdateCardDraftAction.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.card

import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal class HandleOnCardExpiryDateChangeAction(
    private val state: RedPayState,
    private val effect: AddCardSideEffect,
    private val action: RedPayCardAction.OnCardDataChangeAction.OnCardExpiryDateChangeAction,
) {
    suspend operator fun invoke() {
        // Fails with IllegalStateException unless a selected payment section, selected instrument
        // and card draft all exist.
        val cardDraftState =
            state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.cardDraftState
                ?: throw IllegalStateException("Required value was null.")

        // Clear any previous error on the field before applying the new value
        val updateDraftState = cardDraftState.copy(
            expiryDate = cardDraftState.expiryDate?.copy(
                isError = false,
                errorMessage = null
            )
        )

        // A null expiryDate stays null here, so the new text is not stored.
        val updatedDraftState = updateDraftState.copy(
            expiryDate = updateDraftState.expiryDate?.copy(
                textValue = action.expiryDate
            )
        )

        effect.dispatch(RedPayCardAction.UpdateCardDraftAction(updatedDraftState))
    }
}
