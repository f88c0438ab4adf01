/*
 * Defines the closed set of saved-card actions, each a RedPayAction, so a when over
 * SavedCardAction can be exhaustive. The actions are plain data carriers: requests hold a card
 * token, an eligibility request or a DisEnrollVisaNoOtp, and matching outcomes hold the result or
 * an exception. Card-specific error outcomes also implement ErrorAction and keep the card token;
 * confirmation actions implement NavigateAction and some requests implement EventAction.
 */
package com.lorralin.redpay.foundation.entities.actions

import com.alrovex.flywheel.ErrorAction
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.lorralin.redpay.foundation.entities.data.dortarix.CardEligibilityCheckRequest
import com.lorralin.redpay.foundation.entities.reqres.visa.DisEnrollVisaNoOtp
import com.lorralin.redpay.foundation.entities.states.itemstates.SavedCardItemState

sealed class SavedCardAction : RedPayAction {
    /**
     * A singleton with no payload, so every dispatch uses the same instance and all such actions
     * compare equal.
     */
    object GetSavedCardsAction : SavedCardAction()

    /**
     * The map is mutable and held by reference, so changes made to it after dispatch show through
     * this action, and its data-class equals and hashCode change with it.
     */
    data class SavedCardsItemStatesLoadedAction(val savedCardItemStates: MutableMap<String, SavedCardItemState>) :
        SavedCardAction()

    data class ErrorLoadingSavedCardsItemStatesAction(override val exception: Exception) :
        ErrorAction, SavedCardAction()

    data class UpdateSavedCardsItemStatesAction(val savedCardItemStates: MutableMap<String, SavedCardItemState>) :
        SavedCardAction()

    data class ShowConfirmationDeletingSavedCardAction(
        val cardToken: String
    ) : NavigateAction, SavedCardAction()

    data class DeleteSavedCardAction(val cardToken: String) : SavedCardAction()

    /**
     * Keeps the card token beside the session token so the loaded token stays tied to its card.
     */
    data class VisaNoOtpDisEnrollTokenLoadedAction(
        val cardToken: String,
        val sessionToken: String
    ) : SavedCardAction()

    data class ErrorGettingVisaNoOtpDisEnrollmentTokenAction(
        val cardToken: String,
        override val exception: Exception
    ) : ErrorAction, SavedCardAction()

    data class ErrorDeletingSavedCardAction(
        val cardToken: String,
        override val exception: Exception
    ) : ErrorAction, SavedCardAction()

    data class ShowConfirmationForDisablingVisaNoOtpFlowAction(
        val cardToken: String
    ) : NavigateAction, SavedCardAction()

    data class CheckIfCardsAreEnrolledForVisaNoOtpFlowAction(
        val cardEligibilityCheckRequest: CardEligibilityCheckRequest
    ) : EventAction, SavedCardAction()

    data class DeleteVisaSavedCardAction(val deleteVisaCard: DisEnrollVisaNoOtp) : EventAction,
        SavedCardAction()

    data class CardDeletedSuccessfullyAction(val deleteVisaCard: DisEnrollVisaNoOtp) :
        SavedCardAction()

    data class DisEnrollVisaNoOtpAction(val disEnrollVisaNoOtp: DisEnrollVisaNoOtp) : EventAction,
        SavedCardAction()

    data class ErrorDisEnrollingVisaNoOtpAction(
        val cardToken: String,
        override val exception: Exception
    ) : ErrorAction, SavedCardAction()

    data class CardDisEnrolledSuccessfullyAction(val disEnrollVisaNoOtp: DisEnrollVisaNoOtp) :
        SavedCardAction()

    data class GetVisaNoOtpDisEnrollTokenAction(val cardToken: String) : SavedCardAction()
}
