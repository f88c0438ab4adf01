/*
 * Turns a holder-name edit into a card draft update: it reads the selected instrument's draft,
 * clears the holder-name error, writes the new text and dispatches the result as an
 * UpdateCardDraftAction.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.card

import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal fun handleOnCardHolderNameChangeAction(
    state: RedPayState,
    effect: AddCardSideEffect,
    action: RedPayCardAction.OnCardDataChangeAction.OnCardHolderNameChangeAction,
) {
    // Throws IllegalStateException when no section, instrument or draft is selected.
    val cardDraftState = state.paymentInstrumentsState.selectedPaymentSectionState
        ?.selectedPaymentInstrumentState?.cardDraftState
        ?: error("Required value was null.")

    // Both copies go through safe calls, so a draft whose cardHolderName is null keeps it null and
    // the typed text is dropped; a null name from the action is stored as an empty string.
    val newCardDraftState = cardDraftState
        .copy(
            cardHolderName = cardDraftState.cardHolderName?.copy(isError = false, errorMessage = null),
        )
        .let { draft ->
            draft.copy(
                cardHolderName = draft.cardHolderName?.copy(
                    textValue = action.cardHolderName.orEmpty(),
                )
            )
        }

    effect.dispatch(RedPayCardAction.UpdateCardDraftAction(newCardDraftState))
}
