/*
 * Builds a new card draft for the selected payment instrument. It either carries over the current
 * draft's values or, when clearCard is true, drops the card and fills its text fields with "~".
 * The security code title and the save-card text come from the resource repository, and the
 * optional CVV/expiry prefix list comes from the response meta info. After passing through
 * updateOptionalFieldsState, the draft is dispatched. When the response allows saving, the
 * function then checks whether this user may save and is signed in, waits for the new state, and
 * dispatches the save flags on top of the stored draft.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.card

import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.domain.creators.AdditionalFieldsCreator
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.entities.states.SelectedPaymentInstrumentState

internal suspend fun AddCardSideEffect.handleSetSelectedPaymentInstrumentAction(
    state: RedPayState,
    clearCard: Boolean
) {
    // The response and a selected instrument are both required, and requireNotNull throws if
    // either is missing; the draft itself may be null.
    val paymentInstrumentsResponse =
        requireNotNull(state.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse)
    val selectedPaymentInstrumentState =
        requireNotNull(state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState)
    val paymentInstrumentData = selectedPaymentInstrumentState.paymentInstrumentState.paymentInstrumentData
    // Missing meta info gives an empty list, so the card number handler never marks CVV and expiry
    // optional for this instrument.
    val isCVEXNReq = paymentInstrumentsResponse.iMetaInfo?.isCVEXNReq ?: emptyList()

    val cardDraftState = state.paymentInstrumentsState.selectedPaymentSectionState
        ?.selectedPaymentInstrumentState?.cardDraftState

    // Template id 2000 takes the tuya_key string as the security code title; every other template
    // uses the cvv string.
    val cvvTextKey =
        if (paymentInstrumentData.templateId == 2000)
            resourceRepository.getString(R.string.tuya_key)
        else
            resourceRepository.getString(R.string.cvv)

    // A cleared card gets "~" as placeholder for its text fields
    val card = if (clearCard) null else cardDraftState?.card
    val cardNumberState = if (clearCard)
        SelectedPaymentInstrumentState.CardDraftState.CardNumberState(cardNumber = "~")
    else cardDraftState?.cardNumberState ?: SelectedPaymentInstrumentState.CardDraftState.CardNumberState()
    val expiryDate = if (clearCard) "~" else cardDraftState?.expiryDate.orEmpty()
    val cvv = if (clearCard) "~" else cardDraftState?.cvv.orEmpty()
    val cardHolderName = if (clearCard) "~" else cardDraftState?.cardHolderName.orEmpty()


    val errorMessage = if (clearCard) null else cardDraftState?.errorMessage
    // A cleared card rebuilds additional fields with reset values. A missing draft builds them
    // without reset.
    // Otherwise the existing field state is kept.
    val additionalFieldState = if (clearCard) AdditionalFieldsCreator.getAdditionalFieldState(
        templateId = paymentInstrumentData.templateId,
        isAdditionalInputFieldsEnabled = paymentInstrumentData.isAdditionalInputFieldsEnabled,
        reset = true,
        resourceRepository = resourceRepository
    ) else cardDraftState?.additionalFieldState ?: AdditionalFieldsCreator.getAdditionalFieldState(
        templateId = paymentInstrumentData.templateId,
        isAdditionalInputFieldsEnabled = paymentInstrumentData.isAdditionalInputFieldsEnabled,
        reset = false,
        resourceRepository = resourceRepository
    )
    // With no draft, each of these flags defaults to false. These carried values are what the
    // draft keeps if the response disallows saving.
    val isAllowedToSaveCard = cardDraftState?.isAllowedToSaveCard ?: false
    val isOptedToSaveCard = cardDraftState?.isOptedToSaveCard ?: false

    val isCvvOptional = cardDraftState?.isCvvOptional ?: false
    val isExpiryDateOptional = cardDraftState?.isExpiryDateOptional ?: false
    val isCardHolderNameOptional = cardDraftState?.isCardHolderNameOptional ?: false
    val showTokenizationNudge = cardDraftState?.showTokenizationNudge ?: false

    // The save-card label depends only on the response's defaultTokenization flag.
    val tokenizationNudgeText =
        if (paymentInstrumentsResponse.defaultTokenization) {
            resourceRepository.getString(R.string.secure_card_rbi)
        } else {
            resourceRepository.getString(R.string.save_card)
        }

    // Update the card draft state
    var updatedCardDraftState = SelectedPaymentInstrumentState.CardDraftState(
        card = card,
        cardNumberState = cardNumberState,
        expiryDate = expiryDate,
        cvv = cvv,
        cardHolderName = cardHolderName,
        isAllowedToSaveCard = isAllowedToSaveCard,
        isOptedToSaveCard = isOptedToSaveCard,
        isCvvOptional = isCvvOptional,
        isExpiryDateOptional = isExpiryDateOptional,
        isCardHolderNameOptional = isCardHolderNameOptional,
        showTokenizationNudge = showTokenizationNudge,
        securityCodeTitle = cvvTextKey,
        saveCardText = tokenizationNudgeText,
        errorMessage = errorMessage,
        optionalCvvExpiryDateItems = isCVEXNReq,
        additionalFieldState = additionalFieldState
    )
    // Optional-field flags are re-derived from the instrument data, so the carried isCvvOptional
    // and similar values may change here.
    updatedCardDraftState = updateOptionalFieldsState(paymentInstrumentData, updatedCardDraftState)


    // The previous draft, when present, is dispatched unchanged before the rebuilt one.
    if (cardDraftState != null) {
        dispatch(RedPayCardAction.UpdateCardDraftAction(cardDraftState))
    }
    dispatch(RedPayCardAction.UpdateCardDraftAction(updatedCardDraftState))

    // When the response forbids saving, the save and nudge flags stay as carried over from the old
    // draft and the function stops here.
    if (!paymentInstrumentsResponse.isUserAllowedToSaveCard) {
        dispatch(RedPayCardAction.UpdateCardDraftAction(updatedCardDraftState))
        return
    }
    val userAllowedToSaveCard = checkIfUserAllowedToSaveCard()
    // Saving is allowed when the user may save.
    val isAllowedToSaveCardValue = userAllowedToSaveCard
    // Opting in needs a signed-in user
    val isOptedToSaveCardValue =
        userAllowedToSaveCard && paymentInstrumentsResponse.isSaveCardToBeAutoCheck && checkUserSignInStatus()
    // The nudge needs the user check and both response flags: with defaultTokenization false it
    // stays hidden even if showTokenizationNudge is true.
    val showTokenizationNudgeValue = userAllowedToSaveCard && paymentInstrumentsResponse.showTokenizationNudge &&
            paymentInstrumentsResponse.defaultTokenization

    // State is read again after the dispatches above, so the save flags land on the draft as
    // stored, falling back to the locally built draft when state holds none.
    val newState = awaitState()
    updatedCardDraftState =
        (newState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.cardDraftState
            ?: updatedCardDraftState).copy(
            isAllowedToSaveCard = isAllowedToSaveCardValue,
            isOptedToSaveCard = isOptedToSaveCardValue,
            showTokenizationNudge = showTokenizationNudgeValue,
        )

    // This last dispatch changes only the three save-related flags of that draft.
    dispatch(RedPayCardAction.UpdateCardDraftAction(updatedCardDraftState))


}
