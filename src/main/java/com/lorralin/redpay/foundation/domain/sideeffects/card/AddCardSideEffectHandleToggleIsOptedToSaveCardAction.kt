package com.lorralin.redpay.foundation.domain.sideeffects.card

import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

/**
 * Handles the [RedPayCardAction.OnCardDataChangeAction.ToggleIsOptedToSaveCardAction] by updating the save-card preference.
 *
 * It updates the `isOptedToSaveCard` flag in the user's current card draft.
 *
 * @param state The current state of the payment journey.
 * @param effect The side effect containing the [dispatch] function to update the card draft.
 * @param action The action telling whether the user opted to save the card.
 */
internal fun handleToggleIsOptedToSaveCardAction(
    state: RedPayState,
    effect: AddCardSideEffect,
    action: RedPayCardAction.OnCardDataChangeAction.ToggleIsOptedToSaveCardAction,
) {
    // Throws IllegalStateException when no instrument or card draft is selected, unlike the card
    // number handler, which skips.
    val cardDraftState = checkNotNull(
        state.paymentInstrumentsState.selectedPaymentSectionState
            ?.selectedPaymentInstrumentState?.cardDraftState
    )
    // The copy keeps every other draft field, so only the save-card preference changes.
    val updateCardDraftAction = RedPayCardAction.UpdateCardDraftAction(
        cardDraftState = cardDraftState.copy(
            isOptedToSaveCard = action.isOptedToSaveCard
        )
    )
    effect.dispatch(updateCardDraftAction)
}
