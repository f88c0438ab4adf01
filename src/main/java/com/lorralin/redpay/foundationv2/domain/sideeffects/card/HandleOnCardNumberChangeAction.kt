/*
 * Rebuilds the card draft after each card-number edit. It resolves a Card from the number using
 * the regex data and the brand identified by the API, then flags optional CVV and expiry. The
 * effect then adjusts the optional fields and checks validity. Finally the new draft is
 * dispatched, followed by a RedPayCardNumberUpdatedAction.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.card

import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.data.Card
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentInstrumentState

internal fun handleOnCardNumberChangeAction(
    state: RedPayState,
    action: RedPayCardAction.OnCardDataChangeAction.OnCardNumberChangeAction,
    effect: AddCardSideEffect,
) {
    val generalPaymentInstrumentsState =
        state.paymentInstrumentsState.generalPaymentInstrumentsState
    // Regex data, instrument data and the draft must all be present, or error throws
    // IllegalStateException.
    val regexData = generalPaymentInstrumentsState.regexData ?: error("Required value was null.")
    val selectedPaymentInstrumentState =
        state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState
    val paymentInstrumentData =
        selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData
            ?: error("Required value was null.")
    val cardDraftState = selectedPaymentInstrumentState.cardDraftState ?: error("Required value was null.")
    // Clearing the field drops the resolved card and resets cardBrandIdIdentifiedFromAPI to 0, so
    // Card.getCard is not steered by the previous number's brand.
    val cardDraftStateWithEmptyCheck = if(action.cardNumber.isEmpty()) cardDraftState.copy(
        card = null,
        cardBrandIdIdentifiedFromAPI = 0
    ) else cardDraftState
    val card = Card.getCard(
        action.cardNumber,
        null,
        regexData,
        cardDraftStateWithEmptyCheck.cardBrandIdIdentifiedFromAPI
    )

    val listOfCardsWithOptionalCvvAndExpiryDate =
        cardDraftStateWithEmptyCheck.optionalCvvExpiryDateItems

    var newCardDraftState: SelectedPaymentInstrumentState.CardDraftState =
        cardDraftStateWithEmptyCheck.copy(
            card = card,
            cardNumberState = cardDraftStateWithEmptyCheck.cardNumberState.copy(
                textValue = action.cardNumber
            )
        )

    // Only a 5- or 6-character number that appears verbatim in optionalCvvExpiryDateItems sets
    // both flags; for example, "123456" listed there sets them, while "1234567" leaves them
    // unchanged.
    if (action.cardNumber.length in 5..6 && listOfCardsWithOptionalCvvAndExpiryDate.contains(
            action.cardNumber
        )
    ) {
        newCardDraftState = newCardDraftState.copy(isCvvOptional = true, isExpiryDateOptional = true)
    }

    newCardDraftState = effect.updateOptionalFieldsState(paymentInstrumentData, newCardDraftState)
    // A card id of 0 counts as unrecognised, so validity is false without asking the effect.
    val isValidCardNumber = if (card.id != 0) {
        effect.isValidCardNumber(action.cardNumber)
    } else {
        false
    }

    newCardDraftState = newCardDraftState.copy(isCardNumberValid = isValidCardNumber)
    if (selectedPaymentInstrumentState.cardDraftState?.card != card) {
        newCardDraftState = newCardDraftState.copy(
            cardNumberState = newCardDraftState.cardNumberState.copy(isError = false, errorMessage = null)
        )
    }

    newCardDraftState = newCardDraftState.copy(
        cardNumberState = newCardDraftState.cardNumberState.copy(isError = false, errorMessage = null)
    )

    // The draft goes out first. The second action carries the section, instrument, raw number,
    // resolved brand id and the same validity flag stored in the draft.
    effect.dispatch(RedPayCardAction.UpdateCardDraftAction(newCardDraftState))
    effect.dispatch(
        RedPayCardAction.RedPayCardNumberUpdatedAction(
            sectionId = paymentInstrumentData.sectionId,
            instrumentId = paymentInstrumentData.instrumentId,
            cardNumber = action.cardNumber,
            cardBrandId = card.id,
            isValid = isValidCardNumber
        )
    )
}
