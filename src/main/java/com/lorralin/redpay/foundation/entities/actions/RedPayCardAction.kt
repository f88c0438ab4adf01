/*
 * Defines the sealed set of card-payment actions: card entry edits, BIN-keyed card detail lookups,
 * CVV handling, tokenization consent, offer and nudge dialog dismissals, and validation. A few
 * actions carry a CompletableDeferred, so whoever sends them can suspend until the handler
 * completes it. Because the hierarchy is sealed, an exhaustive when over RedPayCardAction must
 * list every subtype.
 */
package com.lorralin.redpay.foundation.entities.actions

import androidx.annotation.ColorRes
import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundation.entities.reqres.CardDetailsResponse
import com.lorralin.redpay.foundation.entities.states.SelectedPaymentInstrumentState
import kotlinx.coroutines.CompletableDeferred

sealed interface RedPayCardAction : RedPayAction {
    data class UpdateCardNumberStateAction(
        val isError: Boolean = false,
        val errorMessage: String? = null,
        @ColorRes val errorMessageColor: Int? = null
    ) : RedPayCardAction

    sealed interface CardDetailsAction : RedPayCardAction {

        data class GetCardDetailsAction(
            val bin: String
        ) : CardDetailsAction

        /**
         * Unlike GetCardDetailsAction, this carries a deferred that the handler must complete with
         * a success or failure Result. If it is never completed, the awaiting caller stays
         * suspended.
         */
        data class GetCardDetailsAndAwaitAction(
            val bin: String,
            val completableDeferred: CompletableDeferred<Result<CardDetailsResponse>>
        ) : CardDetailsAction

        data class CardDetailsLoadedAction(
            val cardDetailsResponse: CardDetailsResponse
        ) : CardDetailsAction

        /**
         * Also implements ErrorAction, exposing the lookup failure through the overridden
         * exception property.
         */
        data class ErrorGettingCardDetailsAction(
            override val exception: Exception
        ) : CardDetailsAction, ErrorAction
    }

    object ResetCardAction : RedPayCardAction

    object RequestCvvIfRequiredAction : RedPayCardAction

    /**
     * Implements RedPayAction rather than RedPayCardAction, so an exhaustive when over
     * RedPayCardAction does not include it despite being nested here. The default argument creates
     * a fresh deferred for each instance, and timeout defaults to 5000.
     */
    data class CheckIfUserAllowedToSaveCardAction(
        override val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
        override val timeout: Long = 5000L
    ) : RedPayAction, RedPayInputRequiredAction<Boolean>

    data class UpdateSavedCardCvvAction(
        val sectionId: Int,
        val instrumentId: Int,
        val cvv: String
    ) : RedPayCardAction

    object CheckForPgOfferAndProceedAction : RedPayCardAction

    object BinBasedOfferDialogDismissedAction : RedPayCardAction

    object RbiNudgeDialogDismissedAction : RedPayCardAction

    data class ValidateSavedCardCvvAction(
        val cvv: String
    ) : RedPayCardAction

    data class SetCardErrorMessageAction(
        val message: String?
    ) : RedPayCardAction

    data class UpdateCardDraftAction(
        val cardDraftState: SelectedPaymentInstrumentState.CardDraftState
    ) : RedPayCardAction

    data class RedPayCardNumberUpdatedAction(
        val sectionId: Int,
        val instrumentId: Int,
        val cardNumber: String,
        val cardBrandId: Int,
        val isValid: Boolean
    ) : RedPayCardAction

    /**
     * Also a RedPayClickAction, so it counts as both a card action and a click.
     */
    object ValidateCardDetailsAction : RedPayCardAction, RedPayClickAction

    /**
     * sectionId and instrumentId are nullable here, unlike the Int ids in
     * UpdateSavedCardCvvAction.
     */
    data class UpdateCardTokenizationConsentStatusAction(
        val isUserGivenConsentForTokenization: Boolean,
        val sectionId: Int?,
        val instrumentId: Int?
    ) : RedPayCardAction

    /**
     * Declared as a sealed class rather than an interface so sectionId can be a stored, non-open
     * property. Every subtype therefore reports 74 and cannot override it.
     */
    sealed class OnCardDataChangeAction : RedPayCardAction {
        // Fixed section id shared by all card data changes
        val sectionId = 74

        data class OnCardNumberChangeAction(
            val cardNumber: String
        ) : OnCardDataChangeAction()

        data class OnCardCvvChangeAction(
            val cvv: String
        ) : OnCardDataChangeAction()

        data class OnCardExpiryDateChangeAction(
            val expiryDate: String
        ) : OnCardDataChangeAction()

        /**
         * This is the only change field that accepts null.
         */
        data class OnCardHolderNameChangeAction(
            val cardHolderName: String?
        ) : OnCardDataChangeAction()

        data class OnCardInstrumentIdChangeAction(
            val instrumentId: Int
        ) : OnCardDataChangeAction()

        data class ToggleIsOptedToSaveCardAction(
            val isOptedToSaveCard: Boolean
        ) : OnCardDataChangeAction()
    }
}
