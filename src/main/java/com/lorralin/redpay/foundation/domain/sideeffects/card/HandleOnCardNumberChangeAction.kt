/*
 * Reacts to a card number edit by rebuilding the selected instrument's card draft and dispatching
 * two actions. It resolves a Card from the number using the regex data and stores the new number.
 * It marks CVV and expiry optional for listed short prefixes, re-derives optional fields and
 * validity, and clears the number sub-state's other values when the resolved card differs from the
 * stored one. It dispatches UpdateCardDraftAction with the draft first, then
 * RedPayCardNumberUpdatedAction with section, instrument, number, brand id and validity. Regex
 * data, instrument data and a draft must all be present, or requireNotNull throws.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.card

import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.data.Card
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.entities.states.SelectedPaymentInstrumentState

internal suspend fun AddCardSideEffect.handleOnCardNumberChangeAction(
    state: RedPayState,
    action: RedPayCardAction.OnCardDataChangeAction.OnCardNumberChangeAction
) {
    val regexData =
        requireNotNull(state.paymentInstrumentsState.generalPaymentInstrumentsState.regexData)
    // getting newCard object for BIN number
    val card = Card.getCard(
        cardNumber = action.cardNumber,
        brand = null,
        regexData = regexData
    )
    val selectedPaymentInstrumentState =
        state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState
    val paymentInstrumentData =
        requireNotNull(selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData)

    var cardDraftState: SelectedPaymentInstrumentState.CardDraftState =
        requireNotNull(selectedPaymentInstrumentState?.cardDraftState)

    var optionalCvvExpiryDateItems = cardDraftState.optionalCvvExpiryDateItems

    cardDraftState = cardDraftState.copy(
        card = card,
        cardNumberState = cardDraftState.cardNumberState.copy(cardNumber = action.cardNumber)
    )

    // Only 5- or 6-character numbers are checked, by exact match against the list entries: with
    // "41111" listed, typing that prefix sets both flags. This block never sets them back to
    // false, so a longer or unlisted number keeps whatever the stored draft had.
    if (action.cardNumber.length in 5..6 && optionalCvvExpiryDateItems.contains(action.cardNumber)) {
        cardDraftState =
            cardDraftState.copy(
                isCvvOptional = true,
                isExpiryDateOptional = true
            )
    }
    cardDraftState = updateOptionalFieldsState(paymentInstrumentData, cardDraftState).run {
        // A card id of 0 skips isValidCardNumber and stores the number as invalid.
        copy(isCardNumberValid = if (card.id != 0) isValidCardNumber(action.cardNumber) else false)
    }.run {
        // Compares against the draft held in state before this edit. When the resolved card
        // changed, the number sub-state keeps only the typed number, and its next three positional
        // values become false, null, null.
        if (selectedPaymentInstrumentState?.cardDraftState?.card != card) {
            copy(
                cardNumberState = cardNumberState.copy(
                    cardNumberState.cardNumber,
                    false,
                    null,
                    null
                )
            )
        } else
            this
    }

    val red_pay_card_draft = RedPayCardAction.UpdateCardDraftAction(
        cardDraftState
    )
    dispatch(red_pay_card_draft)

    // Validity comes from the local draft just dispatched, so listeners get the same value without
    // re-reading state.
    val red_pay_card_number_updated_action = RedPayCardAction.RedPayCardNumberUpdatedAction(
        sectionId = paymentInstrumentData.sectionId,
        instrumentId = paymentInstrumentData.instrumentId,
        cardNumber = action.cardNumber,
        cardBrandId = card.id,
        isValid = cardDraftState.isCardNumberValid
    )
    dispatch(red_pay_card_number_updated_action)
}
