/*
 * Validates the selected card draft before payment: card number, holder name, expiry, CVV, then
 * any additional fields, in that order. It stops at the first failure and marks that field's error
 * in a new draft copy. A progress flag in the collection state keeps a second run from starting
 * while one is active. Every failure after the flag is set dispatches inProgress = false and hides
 * the loader before returning, so a later attempt is not blocked. On success it either shows the
 * tokenization nudge or proceeds to the offer check, then hides the keyboard after a pause.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.card

import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAdditionalFieldAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.data.Card
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentInstrumentState
import com.lorralin.redpay.foundationv2.utilities.RedPayUtilities
import kotlinx.coroutines.delay

internal class AddCardSideEffectValidateCardDetails(
    private val effect: AddCardSideEffect,
    private val state: RedPayState
) {
    suspend operator fun invoke() {
        // No instrument selected means nothing to validate, so the user gets a toast. The progress
        // flag has not been touched yet, so nothing needs resetting.
        if (state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState == null) {
            effect.dispatch(
                RedPayUiAction.ShowToastAction(
                    effect.resourceRepository.getString(R.string.card_not_selected)
                )
            )
            return
        }

        // This is a re-entrancy guard: a run started while inProgress is true returns at once,
        // leaving the first run in charge.
        state.paymentCollectionInitialState?.let { paymentCollectionInitialState ->
            if (paymentCollectionInitialState.inProgress == true) return
        }

        // This uses the action's default argument, unlike the inProgress = false used on every
        // exit path below.
        effect.dispatch(RedPayAction.UpdatePaymentCollectionInitialStateProgressAction())

        // This throws IllegalStateException if the instruments response is absent. Only the
        // non-null check is used, not the value.
        checkNotNull(state.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse)

        // The chain is read without safe calls, which compiles only through the smart cast from
        // the null check at the top.
        val selectedPaymentInstrumentState = state.paymentInstrumentsState.selectedPaymentSectionState.selectedPaymentInstrumentState

        val paymentInstrumentData = selectedPaymentInstrumentState.paymentInstrumentState.paymentInstrumentData

        val selectedCardDraftState: SelectedPaymentInstrumentState.CardDraftState
        // The assignment makes the lambda return Unit, so the run branch executes only when
        // cardDraftState itself is null.
        selectedPaymentInstrumentState.cardDraftState?.let {
            selectedCardDraftState = it
        } ?: kotlin.run {
            effect.dispatch(RedPayAction.UpdatePaymentCollectionInitialStateProgressAction(inProgress = false))
            effect.dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(loading = false))
            return
        }

        val regexData = checkNotNull(state.paymentInstrumentsState.generalPaymentInstrumentsState.regexData)

        // Spaces and other whitespace are removed before every check, so "4111 1111" is validated
        // as "41111111".
        val selectedCardNumber = selectedCardDraftState.cardNumberState.textValue.filterNot { it.isWhitespace() }

        val card = Card.getCard(selectedCardNumber, null, regexData, selectedCardDraftState.cardBrandIdIdentifiedFromAPI)

        // Both the brand-specific length check and the general number check must pass. The return
        // inside let exits invoke, not just the block.
        if (!(card.isNumberLengthValid(selectedCardNumber) && effect.isValidCardNumber(selectedCardNumber))) {
            effect.dispatch(RedPayAction.UpdatePaymentCollectionInitialStateProgressAction(inProgress = false))
            effect.dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(loading = false))
            selectedCardDraftState.cardNumberState.let {
                effect.dispatch(
                    RedPayCardAction
                        .UpdateCardDraftAction(
                            cardDraftState = selectedCardDraftState.copy(
                                cardNumberState = it.copy(
                                    isError = true,
                                    errorMessage = effect.resourceRepository.getString(R.string.please_enter_valid_card_number)
                                )
                            )
                        )
                )
                return
            }
        }

        // If cardHolderName is null, the copied field stays null. The draft then shows no error,
        // but validation still stops here.
        if (!effect.isCardHolderNameValid(selectedCardDraftState.cardHolderName?.textValue)) {
            effect.dispatch(RedPayAction.UpdatePaymentCollectionInitialStateProgressAction(inProgress = false))
            effect.dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(loading = false))
            effect.dispatch(
                RedPayCardAction
                    .UpdateCardDraftAction(
                        cardDraftState = selectedCardDraftState.copy(
                            cardHolderName = selectedCardDraftState.cardHolderName?.copy(
                                isError = true,
                                errorMessage = effect.resourceRepository.getString(R.string.card_holder_name_invalid)
                            )
                        )
                    )
            )
            return
        }

        // Expiry is judged with the card number and the optional CVV/expiry items, so some cards
        // can pass without a date.
        if (!effect.isExpiryDateValid(
                selectedCardNumber,
                selectedCardDraftState.expiryDate?.textValue,
                selectedCardDraftState.optionalCvvExpiryDateItems
            )
        ) {
            effect.dispatch(RedPayAction.UpdatePaymentCollectionInitialStateProgressAction(inProgress = false))
            effect.dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(loading = false))
            effect.dispatch(
                RedPayCardAction
                    .UpdateCardDraftAction(
                        cardDraftState = selectedCardDraftState.copy(
                            expiryDate = selectedCardDraftState.expiryDate?.copy(
                                isError = true,
                                errorMessage = effect.resourceRepository.getString(R.string.expiry_date_invalid)
                            )
                        )
                    )
            )
            return
        }

        // CVV rules use the resolved card id and the instrument's template id alongside the
        // optional items.
        if (!RedPayUtilities.isCvvValid(
                cardNumber = selectedCardNumber,
                cardId = card.id,
                cvv = selectedCardDraftState.cvv?.textValue,
                optionalCvvExpiryDateItems = selectedCardDraftState.optionalCvvExpiryDateItems,
                templateId = paymentInstrumentData.templateId
            )
        ) {
            effect.dispatch(RedPayAction.UpdatePaymentCollectionInitialStateProgressAction(inProgress = false))
            effect.dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(loading = false))
            effect.dispatch(
                RedPayCardAction
                    .UpdateCardDraftAction(
                        cardDraftState = selectedCardDraftState.copy(
                            cvv = selectedCardDraftState.cvv?.copy(
                                isError = true,
                                errorMessage = effect.resourceRepository.getString(R.string.cvv_invalid)
                            )
                        )
                    )
            )
            return
        }


        // Additional fields are validated only when not already complete. The call suspends until
        // a result comes back.
        if (!selectedCardDraftState.additionalFieldState.isValidationComplete()) {
            val isAdditionalFieldsValid = effect.dispatchAndWaitForData(RedPayAdditionalFieldAction.ValidateAdditionalFieldItemsAction())

            // A missing result counts as failure, the same as false.
            if (isAdditionalFieldsValid == null || isAdditionalFieldsValid.not()) {
                effect.dispatch(RedPayAction.UpdatePaymentCollectionInitialStateProgressAction(inProgress = false))
                effect.dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(loading = false))
                return
            }
        }

        // The progress flag is set again and the loader is shown before navigating or continuing.
        effect.dispatch(RedPayAction.UpdatePaymentCollectionInitialStateProgressAction())
        effect.dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(loading = true))

        // The nudge appears only when the user has not opted to save and the draft asks for it.
        // That branch also marks CVV optional on the draft.
        if (selectedCardDraftState.isOptedToSaveCard.not() && selectedCardDraftState.showTokenizationNudge) {
            effect.dispatch(action = RedPayUiAction.HideKeyboardAction)
            effect.dispatch(action = RedPayNavigateAction.ShowRbiNudgeAction)
            val toggleCvvOptionalStatusAction = RedPayCardAction
                .UpdateCardDraftAction(selectedCardDraftState.copy(isCvvOptional = true))
            effect.dispatch(action = toggleCvvOptionalStatusAction)
        } else {
            effect.dispatch(action = RedPayCardAction.CheckForPgOfferAndProceedAction)
        }
        // The one-second suspension delays the keyboard hide. If the coroutine is cancelled during
        // the wait, the hide is skipped.
        delay(1_000)
        effect.dispatch(RedPayUiAction.HideKeyboardAction)
    }
}
