/*
 * Copies the selected instrument's card draft with isOptedToSaveCard set to the toggle action's
 * value and dispatches it; every other draft field is kept, and checkNotNull throws when no draft
 * exists.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.card

import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

internal suspend fun AddCardSideEffect.handleToggleIsOptedToSaveCardAction(
    state: RedPayState,
    action: RedPayCardAction.OnCardDataChangeAction.ToggleIsOptedToSaveCardAction
) {
    val existingCardDraftState = checkNotNull(
        state.paymentInstrumentsState.selectedPaymentSectionState
            ?.selectedPaymentInstrumentState?.cardDraftState
    )

    val updatedCardDraftState = existingCardDraftState.copy(
        isOptedToSaveCard = action.isOptedToSaveCard
    )
    dispatch(RedPayCardAction.UpdateCardDraftAction(updatedCardDraftState))
}
