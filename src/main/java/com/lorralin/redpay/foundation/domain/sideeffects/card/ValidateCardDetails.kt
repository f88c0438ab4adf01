/*
 * Checks a card draft before payment collection and turns each outcome into dispatched actions. It
 * reads a snapshot of RedPayState and validates the card number, expiry date, CVV, holder name and
 * additional fields, in that order. The first check that fails resets the in-progress flag, hides
 * the loader, shows one toast and stops. If every check passes, it either shows the tokenization
 * nudge or proceeds to the offer check. Either way, it then waits and hides the keyboard.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.card

import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAdditionalFieldAction
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.data.Card
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.utilities.RedPayUtilities
import kotlinx.coroutines.delay

/**
 * Validates card details entered by the user and dispatches appropriate actions based on whether the validation succeeds or fails.
 * Returns early when no payment instrument is selected or a payment collection is already in progress.
 */
internal suspend fun AddCardSideEffect.validateCardDetails(state: RedPayState) {
    val selectedPaymentSectionState = state.paymentInstrumentsState.selectedPaymentSectionState
    // The safe call covers both a missing section and a missing instrument. Either case shows the
    // toast without touching the in-progress flag.
    if (selectedPaymentSectionState?.selectedPaymentInstrumentState == null) {
        dispatch(action = RedPayUiAction.ShowToastAction(resourceRepository.getString(R.string.card_not_selected)))
        return
    } else if (state.paymentCollectionInitialState?.inProgress == true) {
        return
    } else {
        // The flag is set with the action's default arguments, while every exit below sends
        // inProgress = false to clear it.
        dispatch(action = RedPayAction.UpdatePaymentCollectionInitialStateProgressAction())
        // If the response is null, this throws IllegalStateException after the progress flag was
        // already set, and no reset action is dispatched on that path.
        checkNotNull(state.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse)

        // The chain reads through without safe calls because the null check on
        // selectedPaymentInstrumentState above smart-casts it.
        val paymentInstrumentState =
            state.paymentInstrumentsState.selectedPaymentSectionState.selectedPaymentInstrumentState.paymentInstrumentState
        val paymentInstrumentData = paymentInstrumentState.paymentInstrumentData

        val cardDraftState =
            state.paymentInstrumentsState.selectedPaymentSectionState.selectedPaymentInstrumentState.cardDraftState

        // With no draft, the flag and loader are cleared silently, with no toast.
        if (cardDraftState == null) {
            dispatch(
                action = RedPayAction.UpdatePaymentCollectionInitialStateProgressAction(
                    inProgress = false
                )
            )
            dispatch(
                action = RedPayUiAction.ToggleProgressBarAndMessageAction(
                    loading = false
                )
            )
            return
        }

        val regexData = state.paymentInstrumentsState.generalPaymentInstrumentsState.regexData
        checkNotNull(value = regexData)
        // All whitespace is removed before every later check, so "1234 5678" becomes "12345678".
        val cardNumber = cardDraftState.cardNumberState.cardNumber.filter {
            !it.isWhitespace()
        }

        // The card type is detected from the cleaned number against the regex data. That same card
        // supplies the length rule here and card.id for the CVV check.
        val card = Card.getCard(cardNumber, null, regexData)
        // The length rule comes from the detected card, so the number must pass both that rule and
        // isValidCardNumber.
        val isCardNumberValid = card.isNumberLengthValid.invoke(cardNumber) &&
                isValidCardNumber(cardNumber = cardNumber)

        // The detected card is written into the draft before the number is judged, so the UI shows
        // it even when the number is rejected.
        dispatch(
            action = RedPayCardAction.UpdateCardDraftAction(
                cardDraftState = cardDraftState.copy(
                    card = card,
                )
            )
        )

        // Every failure branch repeats the same three steps in this order: clear the progress
        // flag, hide the loader, then toast.
        if (!isCardNumberValid) {
            dispatch(
                action = RedPayAction.UpdatePaymentCollectionInitialStateProgressAction(
                    inProgress = false
                )
            )
            dispatch(
                action = RedPayUiAction.ToggleProgressBarAndMessageAction(
                    loading = false
                )
            )
            dispatch(
                action = RedPayUiAction.ShowToastAction(
                    resourceRepository.getString(R.string.please_enter_valid_card_number)
                )
            )
            return
        }

        // This one list drives both the expiry check and the CVV check, so changing it affects
        // both.
        val cvvExpiryDateFieldItems = cardDraftState.optionalCvvExpiryDateItems

        // The checks form an else-if chain, so only the first failing field gets a toast.
        if (!isExpiryDateValid(
                cardNumber = cardNumber,
                expiryDate = cardDraftState.expiryDate,
                binList = cvvExpiryDateFieldItems
            )
        ) {
            dispatch(
                action = RedPayAction.UpdatePaymentCollectionInitialStateProgressAction(
                    inProgress = false
                )
            )
            dispatch(
                action = RedPayUiAction.ToggleProgressBarAndMessageAction(
                    loading = false
                )
            )
            dispatch(
                action = RedPayUiAction.ShowToastAction(
                    resourceRepository.getString(R.string.expiry_date_invalid)
                )
            )
            return
        } else if (!RedPayUtilities.isCvvValid(
                cardNumber = cardNumber,
                cardId = card.id,
                cvv = cardDraftState.cvv,
                optionalCvvExpiryDateItems = cvvExpiryDateFieldItems,
                templateId = paymentInstrumentData.templateId
            )
        ) {
            dispatch(
                action = RedPayAction.UpdatePaymentCollectionInitialStateProgressAction(
                    inProgress = false
                )
            )
            dispatch(
                action = RedPayUiAction.ToggleProgressBarAndMessageAction(
                    loading = false
                )
            )
            // Template 2000 asks for a Tuya key instead of a CVV
            if (paymentInstrumentData.templateId == 2000) {
                dispatch(
                    action = RedPayUiAction.ShowToastAction(
                        resourceRepository.getString(R.string.tuya_key_invalid)
                    )
                )
            } else {
                dispatch(
                    action = RedPayUiAction.ShowToastAction(
                        resourceRepository.getString(R.string.cvv_invalid)
                    )
                )
            }
            return
        } else if (!cardDraftState.isCardHolderNameOptional &&
            !isCardHolderNameValid(cardHolderName = cardDraftState.cardHolderName)
        ) {
            dispatch(
                action = RedPayAction.UpdatePaymentCollectionInitialStateProgressAction(
                    inProgress = false
                )
            )
            dispatch(
                action = RedPayUiAction.ToggleProgressBarAndMessageAction(
                    loading = false
                )
            )
            dispatch(
                action = RedPayUiAction.ShowToastAction(
                    resourceRepository.getString(R.string.card_holder_name_invalid)
                )
            )
            return
        } else if (!cardDraftState.additionalFieldState.isValidationComplete) {
            val isValid = dispatchAndWaitForData(
                action = RedPayAdditionalFieldAction.ValidateAdditionalFieldItemsAction()
            ) as Boolean?

            if (isValid != true) {
                dispatch(
                    action = RedPayAction.UpdatePaymentCollectionInitialStateProgressAction(
                        inProgress = false
                    )
                )
                dispatch(
                    action = RedPayUiAction.ToggleProgressBarAndMessageAction(
                        loading = false
                    )
                )
                dispatch(
                    action = RedPayUiAction.ShowToastAction(
                        resourceRepository.getString(R.string.input_error_additional_fields)
                    )
                )
                return
            }
        }

        // All checks passed, so progress is marked again and the loader is shown while the next
        // step runs.
        dispatch(action = RedPayAction.UpdatePaymentCollectionInitialStateProgressAction())
        dispatch(action = RedPayUiAction.ToggleProgressBarAndMessageAction(loading = true))


        // The nudge goes only to users who did not opt to save the card and whose draft has the
        // nudge flag set. All other users go straight to the offer check.
        if (!cardDraftState.isOptedToSaveCard && cardDraftState.showTokenizationNudge) {
            dispatch(action = RedPayNavigateAction.ShowRbiNudgeAction)
            // The latest draft is read again, so the detected card and the validated additional
            // fields dispatched above are kept.
            val latestCardDraftState = awaitState().paymentInstrumentsState.selectedPaymentSectionState
                ?.selectedPaymentInstrumentState?.cardDraftState ?: cardDraftState
            // The flag is written as true again together with the detected card on the reread
            // draft.
            dispatch(
                action = RedPayCardAction.UpdateCardDraftAction(
                    cardDraftState = latestCardDraftState.copy(
                        card = card,
                        showTokenizationNudge = true
                    )
                )
            )
        } else {
            dispatch(action = RedPayCardAction.CheckForPgOfferAndProceedAction)
        }
        // On both branches the function suspends for 1000 ms before hiding the keyboard.
        delay(1000)
        dispatch(action = RedPayUiAction.HideKeyboardAction)
    }
}
