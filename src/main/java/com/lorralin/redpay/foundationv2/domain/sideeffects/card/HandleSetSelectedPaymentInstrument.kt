/*
 * Builds the card-entry draft for the selected payment instrument and publishes it through
 * UpdateCardDraftAction. Each field comes from the draft already in state, or from a blank or "~"
 * field when maskCardDetails is set. Labels come from resourceRepository, and the assembled draft
 * passes through updateOptionalFieldsState. Dispatch order is fixed: the prior draft if any, then
 * the new draft, then a last draft that carries recomputed save flags when the response permits
 * saving.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.card

import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.domain.creators.AdditionalFieldsCreator
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentInstrumentState

internal suspend fun AddCardSideEffect.handleSetSelectedPaymentInstrument(
    state: RedPayState,
    maskCardDetails: Boolean
) {
    // checkNotNull throws IllegalStateException when no payment instruments response is loaded, so
    // that response must be present before this runs.
    val paymentInstrumentsResponse = checkNotNull(
        state.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse
    )

    // This likewise requires a selected section holding a selected instrument; a null at either
    // level fails here.
    val selectedPaymentInstrumentState = checkNotNull(
        state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState
    )

    val paymentInstrumentData =
        selectedPaymentInstrumentState.paymentInstrumentState.paymentInstrumentData

    // A missing iMetaInfo yields an empty list, which is passed on as optionalCvvExpiryDateItems.
    val cvexnReq: List<String> =
        paymentInstrumentsResponse.iMetaInfo?.isCVEXNReq.orEmpty()

    // This is null when no draft exists yet, and then each unmasked field below falls back to a
    // default.
    val existingCardDraftState =
        state.paymentInstrumentsState.selectedPaymentSectionState
            ?.selectedPaymentInstrumentState?.cardDraftState

    // Template id 2000 takes the R.string.tuya_key label, and every other template uses
    // R.string.cvv.
    val securityCodeTitle = if (paymentInstrumentData.templateId == 2000) {
        resourceRepository.getString(R.string.tuya_key)
    } else {
        resourceRepository.getString(R.string.cvv)
    }

    // Masked drafts replace user-entered field values with a "~" placeholder
    fun <T> maskOrReal(mask: T, real: T): T = if (maskCardDetails) mask else real
    // Boolean flags that are missing because there is no prior draft become false.
    fun Boolean?.orDefault(default: Boolean = false): Boolean = this ?: default

    val card = maskOrReal(null, existingCardDraftState?.card)
    val cardNumberState = maskOrReal(
        SelectedPaymentInstrumentState.CardDraftState.CardFieldState("~"),
        existingCardDraftState?.cardNumberState ?: SelectedPaymentInstrumentState.CardDraftState.CardFieldState()
    )
    val expiryDate = maskOrReal(
        SelectedPaymentInstrumentState.CardDraftState.CardFieldState("~"),
        existingCardDraftState?.expiryDate ?: SelectedPaymentInstrumentState.CardDraftState.CardFieldState()
    )
    val cvv = maskOrReal(
        SelectedPaymentInstrumentState.CardDraftState.CardFieldState("~"),
        existingCardDraftState?.cvv ?: SelectedPaymentInstrumentState.CardDraftState.CardFieldState()
    )
    val cardHolderName = maskOrReal(
        SelectedPaymentInstrumentState.CardDraftState.CardFieldState("~"),
        existingCardDraftState?.cardHolderName ?: SelectedPaymentInstrumentState.CardDraftState.CardFieldState()
    )
    val errorMessage = maskOrReal(
        null,
        existingCardDraftState?.errorMessage
    )
    // When masked, the additional fields are always rebuilt with reset = true and any stored ones
    // are dropped. Otherwise the stored state is reused, and it is built with reset = false only
    // when no draft holds one.
    val additionalFieldState = if (maskCardDetails) {
        AdditionalFieldsCreator.getAdditionalFieldState(
            templateId = paymentInstrumentData.templateId,
            isAdditionalInputFieldsEnabled = paymentInstrumentData.isAdditionalInputFieldsEnabled,
            reset = true,
            resourceRepository = resourceRepository
        )
    } else {
        existingCardDraftState?.additionalFieldState
            ?: AdditionalFieldsCreator.getAdditionalFieldState(
                templateId = paymentInstrumentData.templateId,
                isAdditionalInputFieldsEnabled = paymentInstrumentData.isAdditionalInputFieldsEnabled,
                reset = false,
                resourceRepository = resourceRepository
            )
    }

    // defaultTokenization selects R.string.secure_card_rbi_v2 over R.string.save_card.
    val saveCardText = if (paymentInstrumentsResponse.defaultTokenization) {
        resourceRepository.getString(R.string.secure_card_rbi_v2)
    } else {
        resourceRepository.getString(R.string.save_card)
    }

    // The save flags here are only carried over from the prior draft, and
    // cardBrandIdIdentifiedFromAPI defaults to 0.
    var finalCardDraftState = updateOptionalFieldsState(
        paymentInstrumentData = paymentInstrumentData,
        state = SelectedPaymentInstrumentState.CardDraftState(
            card = card,
            cardNumberState = cardNumberState,
            expiryDate = expiryDate,
            cvv = cvv,
            cardHolderName = cardHolderName,
            isAllowedToSaveCard = existingCardDraftState?.isAllowedToSaveCard.orDefault(),
            isOptedToSaveCard = existingCardDraftState?.isOptedToSaveCard.orDefault(),
            isCvvOptional = existingCardDraftState?.isCvvOptional.orDefault(),
            isExpiryDateOptional = existingCardDraftState?.isExpiryDateOptional.orDefault(),
            isCardHolderNameOptional = existingCardDraftState?.isCardHolderNameOptional.orDefault(),
            showTokenizationNudge = existingCardDraftState?.showTokenizationNudge.orDefault(),
            securityCodeTitle = securityCodeTitle,
            saveCardText = saveCardText,
            errorMessage = errorMessage,
            cardBrandIdIdentifiedFromAPI = existingCardDraftState?.cardBrandIdIdentifiedFromAPI ?: 0,
            optionalCvvExpiryDateItems = cvexnReq,
            additionalFieldState = additionalFieldState
        )
    )

    // The prior draft is dispatched again before the new one, so the new draft is sent after it.
    existingCardDraftState?.let {
        dispatch(RedPayCardAction.UpdateCardDraftAction(it))
    }
    dispatch(RedPayCardAction.UpdateCardDraftAction(finalCardDraftState))

    // When the response forbids saving, the carried-over flags are kept unchanged.
    if (paymentInstrumentsResponse.isUserAllowedToSaveCard) {
        val isUserAllowedToSaveCard = checkIfUserAllowedToSaveCard()
        val cardSaveAutoCheck = paymentInstrumentsResponse.isSaveCardToBeAutoCheck
        // Saving needs user eligibility. Opting in also needs the auto-check flag and sign-in.
        // For example, eligible, auto-check on and signed out gives allowed = true and
        // opted = false.
        val isAllowedToSaveCard = isUserAllowedToSaveCard
        val isOptedToSaveCard = isUserAllowedToSaveCard && cardSaveAutoCheck && checkUserSignInStatus()
        // For example, eligible with showTokenizationNudge on and defaultTokenization off gives
        // false.
        val showTokenizationNudge = isUserAllowedToSaveCard &&
                paymentInstrumentsResponse.showTokenizationNudge &&
                paymentInstrumentsResponse.defaultTokenization
        // The base is the draft in the awaited state, with the local draft used only when state
        // holds none. Only the three save fields are replaced.
        finalCardDraftState = awaitState().run {
            paymentInstrumentsState.selectedPaymentSectionState
                ?.selectedPaymentInstrumentState?.cardDraftState ?: finalCardDraftState
        }.copy(
            isAllowedToSaveCard = isAllowedToSaveCard,
            isOptedToSaveCard = isOptedToSaveCard,
            showTokenizationNudge = showTokenizationNudge
        )
    }

    // This always runs; when saving is not allowed, it resends the draft already dispatched above.
    dispatch(RedPayCardAction.UpdateCardDraftAction(finalCardDraftState))
}
