package com.lorralin.redpay.foundation.domain.sideeffects.card

import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

/**
 * Handles the [RedPayCardAction.UpdateCardNumberStateAction] by dispatching an action to update the card number state.
 *
 * It creates a new `CardNumberState` object with the updated error values and dispatches an [RedPayCardAction.UpdateCardDraftAction] with the changed card draft.
 *
 * @param state The current state of the application.
 * @param action The action containing the new error status of the card number.
 * @param effect The side effect containing the [dispatch] function to update the card number state.
 */
internal fun handleUpdateCardNumberStateAction(
    state: RedPayState,
    action: RedPayCardAction.UpdateCardNumberStateAction,
    effect: AddCardSideEffect,
) {
    val cardDraftState = state
        .paymentInstrumentsState
        .selectedPaymentSectionState
        ?.selectedPaymentInstrumentState
        ?.cardDraftState

    // With no selected instrument or card draft, nothing is dispatched and the error update is
    // dropped.
    cardDraftState?.let {
        // Only the three error fields are replaced; the rest of the card number state is carried
        // over.
        val cardNumberState = cardDraftState.cardNumberState.copy(
            isError = action.isError,
            errorMessage = action.errorMessage,
            errorMessageColor = action.errorMessageColor,
        )

        // The rest of the draft is kept as is, so only its card number state changes.
        val updateCardDraftAction = RedPayCardAction.UpdateCardDraftAction(
            cardDraftState = cardDraftState.copy(
                cardNumberState = cardNumberState
            )
        )

        effect.dispatch(updateCardDraftAction)
    }
}
