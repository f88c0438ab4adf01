/*
 * Defines the card-payment actions as a sealed hierarchy under RedPayAction, so a when over
 * RedPayCardAction must cover each subtype. Card details are requested by bin, and the outcome
 * comes back as either a loaded action or an error action. Two actions carry a
 * CompletableDeferred, which lets a caller suspend until whoever handles the action completes it.
 * The other actions report card form edits, saved-card CVV, tokenization consent and dialog
 * dismissals.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundationv2.entities.reqres.CardDetailsResponse
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentInstrumentState
import kotlinx.coroutines.CompletableDeferred

sealed interface RedPayCardAction : RedPayAction {
    sealed interface CardDetailsAction : RedPayCardAction {
        data class GetCardDetailsAction(val bin: String) : CardDetailsAction
        /**
         * The deferred holds a Result, so the side that completes it can hand back a failure as a
         * value for the awaiting caller to inspect.
         */
        data class GetCardDetailsAndAwaitAction(
            val bin: String,
            val completableDeferred: CompletableDeferred<Result<CardDetailsResponse>>
        ) : CardDetailsAction

        data class CardDetailsLoadedAction(val cardDetailsResponse: CardDetailsResponse) :
            CardDetailsAction

        data class ErrorGettingCardDetailsAction(override val exception: Exception) :
            CardDetailsAction, ErrorAction
    }

    object RequestCvvIfRequiredAction : RedPayCardAction

    object ValidateCardDetailsAction : RedPayCardAction, RedPayClickAction


    data class RedPayCardNumberUpdatedAction(
        val sectionId: Int, val instrumentId: Int,
        val cardNumber: String,
        val cardBrandId: Int, val isValid: Boolean
    ) : RedPayCardAction


    sealed class OnCardDataChangeAction : RedPayCardAction {
        /**
         * The base class fixes this to 74 for every subclass. Because it sits outside the
         * data-class constructors, it plays no part in their equals, hashCode or toString.
         */
        val sectionId: Int = 74
        data class OnCardNumberChangeAction(val cardNumber: String) : OnCardDataChangeAction()
        data class UpdateCardIdentifierIDAction(val cardBrandIdDetectedFromAPI: Int) : OnCardDataChangeAction()
        data class OnCardExpiryDateChangeAction(val expiryDate: String) : OnCardDataChangeAction()
        data class OnCardCvvChangeAction(val cvv: String) : OnCardDataChangeAction()
        data class OnCardHolderNameChangeAction(val cardHolderName: String?) : OnCardDataChangeAction()
        data class OnCardInstrumentIdChangeAction(val instrumentId: Int) : OnCardDataChangeAction()
        data class ToggleIsOptedToSaveCardAction(val isOptedToSaveCard: Boolean) : OnCardDataChangeAction()
    }

    data class SetCardErrorMessageAction(
        val message: String?
    ) : RedPayCardAction

    object BinBasedOfferDialogDismissedAction : RedPayCardAction
    object RbiNudgeDialogDismissedAction : RedPayCardAction
    object CheckForPgOfferAndProceedAction : RedPayCardAction


    object ResetCardAction : RedPayCardAction

    /**
     * This action is nested here but implements RedPayAction, not RedPayCardAction, so a when over
     * RedPayCardAction never reaches it. Each instance with the default gets its own deferred. A
     * CompletableDeferred compares by identity, so two such instances are never equal.
     */
    data class CheckIfUserAllowedToSaveCardAction(
        override val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
        override val timeout: Long = 5000
    ) : RedPayAction, RedPayInputRequiredAction<Boolean>

    data class UpdateCardTokenizationConsentStatusAction(
        val isUserGivenConsentForTokenization: Boolean,
        val sectionId: Int?,
        val instrumentId: Int?
    ) : RedPayCardAction

    data class ValidateSavedCardCvvAction(val cvv: String) : RedPayCardAction
    data class UpdateSavedCardCvvAction(
        val sectionId: Int,
        val instrumentId: Int,
        val cvv: String
    ) : RedPayCardAction

    /**
     * All three parameters have defaults, so a call with no arguments means no error, no bin-based
     * offer and no message.
     */
    data class UpdateCardNumberStateAction(
        val isError: Boolean = false,
        val isBinBasedOfferApplied: Boolean = false,
        val errorMessage: String? = null
    ) : RedPayCardAction

    data class UpdateCardDraftAction(val cardDraftState: SelectedPaymentInstrumentState.CardDraftState) : RedPayCardAction

}
