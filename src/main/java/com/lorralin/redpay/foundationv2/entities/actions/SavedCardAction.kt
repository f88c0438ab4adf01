/*
 * Defines the closed set of saved-card actions, each one a RedPayAction, so a `when` over
 * SavedCardAction can cover every case. Variants with no data are objects, and the rest are data
 * classes, which compare by the values of their fields. Each ErrorAction variant supplies the
 * required exception, and most of them also carry the card token involved. Some variants are also
 * marked EventAction or NavigateAction.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import com.alrovex.flywheel.ErrorAction
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.lorralin.redpay.foundationv2.entities.data.dortarix.CardEligibilityCheckRequest
import com.lorralin.redpay.foundationv2.entities.reqres.visa.DisEnrollVisaNoOtp
import com.lorralin.redpay.foundationv2.entities.states.itemstates.SavedCardItemState

sealed class SavedCardAction : RedPayAction {
    /**
     * A singleton with no payload, so every dispatch of it is the same instance.
     */
    object GetSavedCardsAction : SavedCardAction()
    data class DeleteSavedCardAction(val cardToken: String) : SavedCardAction()
    data class ErrorDeletingSavedCardAction(
        val cardToken: String,
        override val exception: Exception
    ) : SavedCardAction(), ErrorAction
    data class ErrorLoadingSavedCardsItemStatesAction(override val exception: Exception) :
        SavedCardAction(), ErrorAction

    /**
     * Carries the whole map from String key to SavedCardItemState, not a single card;
     * UpdateSavedCardsItemStatesAction below has the same shape.
     */
    data class SavedCardsItemStatesLoadedAction(val savedCardItemStates: Map<String, SavedCardItemState>) :
        SavedCardAction()

    data class DisEnrollVisaNoOtpAction(val disEnrollVisaNoOtp: DisEnrollVisaNoOtp) :
        SavedCardAction(), EventAction

    data class GetVisaNoOtpDisEnrollTokenAction(val cardToken: String) : SavedCardAction()
    data class ErrorGettingVisaNoOtpDisEnrollmentTokenAction(
        val cardToken: String,
        override val exception: Exception
    ) : SavedCardAction(), ErrorAction

    data class ErrorDisEnrollingVisaNoOtpAction(
        val cardToken: String,
        override val exception: Exception
    ) : SavedCardAction(), ErrorAction

    /**
     * Keeps the session token together with the card token it belongs to.
     */
    data class VisaNoOtpDisEnrollTokenLoadedAction(
        val cardToken: String,
        val sessionToken: String
    ) : SavedCardAction()

    data class ShowConfirmationForDisablingVisaNoOtpFlowAction(val cardToken: String) :
        SavedCardAction(), NavigateAction

    data class CardDisEnrolledSuccessfullyAction(val disEnrollVisaNoOtp: DisEnrollVisaNoOtp) :
        SavedCardAction()

    data class ShowConfirmationDeletingSavedCardAction(val cardToken: String) :
        SavedCardAction(), NavigateAction

    /**
     * Uses DisEnrollVisaNoOtp as its payload, the same type carried by DisEnrollVisaNoOtpAction
     * and by both success actions.
     */
    data class DeleteVisaSavedCardAction(val deleteVisaCard: DisEnrollVisaNoOtp) : SavedCardAction(), EventAction

    data class CheckIfCardsAreEnrolledForVisaNoOtpFlowAction(val cardEligibilityCheckRequest: CardEligibilityCheckRequest) : SavedCardAction(), EventAction

    data class CardDeletedSuccessfullyAction(val deleteVisaCard: DisEnrollVisaNoOtp) : SavedCardAction()
    data class UpdateSavedCardsItemStatesAction(val savedCardItemStates: Map<String, SavedCardItemState>) :
        SavedCardAction()
}
