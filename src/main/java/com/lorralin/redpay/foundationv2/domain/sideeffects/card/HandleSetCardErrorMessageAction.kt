/*
 * Stores the message of a SetCardErrorMessageAction on the selected instrument's card draft and
 * dispatches the draft as an UpdateCardDraftAction, leaving field-level errors unchanged.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.card

import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal fun handleSetCardErrorMessageAction(
    state: RedPayState,
    effect: AddCardSideEffect,
    action: RedPayCardAction.SetCardErrorMessageAction,
) {
    // Throws IllegalStateException when no draft is selected.
    val cardDraftState = state.paymentInstrumentsState.selectedPaymentSectionState
        ?.selectedPaymentInstrumentState?.cardDraftState ?: error("Required value was null.")

    val newCardDraftState = cardDraftState.copy(
        errorMessage = action.message,
    )

    effect.dispatch(RedPayCardAction.UpdateCardDraftAction(newCardDraftState))
}
