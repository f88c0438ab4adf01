/*
 * Copies the message from a SetCardErrorMessageAction into the selected instrument's card draft
 * and dispatches it as an UpdateCardDraftAction, leaving every other draft field unchanged. It
 * throws via requireNotNull when there is no draft.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.card

import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal suspend fun AddCardSideEffect.handleSetCardErrorMessageAction(
    state: RedPayState,
    action: RedPayCardAction.SetCardErrorMessageAction
) {
    val cardDraftState =
        requireNotNull(state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.cardDraftState)

    val updatedCardDraftState = cardDraftState.copy(
        errorMessage = action.message
    )
    dispatch(RedPayCardAction.UpdateCardDraftAction(updatedCardDraftState))
}
