package com.lorralin.redpay.foundation.domain.sideeffects.card

import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

/**
 * Handles the [RedPayCardAction.UpdateCardTokenizationConsentStatusAction] by updating the card draft and continuing the flow.
 *
 * It performs the following actions:
 * 1. Updates the `isOptedToSaveCard` flag in the current card draft when no section or instrument is given.
 * 2. Dispatches [RedPayCardAction.CheckForPgOfferAndProceedAction] to continue the payment flow.
 *
 * @param state The current state of the payment journey.
 * @param action The action containing the updated tokenization consent status.
 * @param effect The side effect containing the [dispatch] function to update the state or continue the flow.
 */
internal fun handleUpdateCardTokenizationConsentStatusAction(
    state: RedPayState,
    action: RedPayCardAction.UpdateCardTokenizationConsentStatusAction,
    effect: AddCardSideEffect,
) {
    // The card draft state may be null here.
    val currentCardDraftState = state.paymentInstrumentsState
        .selectedPaymentSectionState
        ?.selectedPaymentInstrumentState
        ?.cardDraftState

    // Only update the draft when the action names no section and no instrument.
    if (currentCardDraftState != null &&
        action.sectionId == null &&
        action.instrumentId == null) {
        // Tokenization consent is stored as the draft's save-card flag; when a section or
        // instrument id is given, the flag stays as it was.
        val updatedCardDraftState = currentCardDraftState.copy(
            isOptedToSaveCard = action.isUserGivenConsentForTokenization
        )
        val updateCardDraftAction = RedPayCardAction.UpdateCardDraftAction(
            cardDraftState = updatedCardDraftState
        )
        // Sent ahead of CheckForPgOfferAndProceedAction, so the draft update is dispatched before
        // the flow continues.
        effect.dispatch(updateCardDraftAction)
    }

    // Always continue the flow, whether or not the draft was updated.
    effect.dispatch(RedPayCardAction.CheckForPgOfferAndProceedAction)
}
