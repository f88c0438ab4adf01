/*
 * Declares the closed set of actions for saved cards: loading, updating, deleting, and
 * disenrolling from the Visa no-OTP flow. Each variant is an immutable payload carrier, holding a
 * card token, a map of item states, a Visa result object or an exception. Variants that also
 * implement ErrorAction, NavigateAction or EventAction take on that extra type alongside
 * SavedCardAction.
 */
package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import `in`.redbus.android.payment.paymentv3.data.itemstates.SavedCardItemState
import `in`.redbus.android.payment.paymentv3.data.visa.DisEnrollVisaNoOtp
import `in`.redbus.android.payment.paymentv3.data.visa.VisaEligibilityCheck

/**
 * Because the class is sealed, a `when` over SavedCardAction can be exhaustive without an else
 * branch, so adding a variant forces every such `when` to handle it.
 */
sealed class SavedCardAction : Action {

    /**
     * A singleton with no payload, so every instance is equal and there is nothing to distinguish
     * one request from another.
     */
    object GetSavedCardsAction : SavedCardAction()
    data class SavedCardsItemStatesLoadedAction(
        val savedCardItemStates: Map<String, SavedCardItemState>
    ) : SavedCardAction()

    data class UpdateSavedCardsItemStatesAction(
        val savedCardItemStates: Map<String, SavedCardItemState>
    ) : SavedCardAction()

    data class ErrorLoadingSavedCardsItemStatesAction(override val exception: Exception) :
        SavedCardAction(), ErrorAction

    data class DeleteSavedCardAction(
        val cardToken: String,
    ) : SavedCardAction()

    data class CardDeletedSuccessfullyAction(val deleteVisaCard: DisEnrollVisaNoOtp) :
        SavedCardAction()

    data class DeleteVisaSavedCardAction(val deleteVisaCard: DisEnrollVisaNoOtp) :
        SavedCardAction(), EventAction


    /**
     * Carries the card token as well as the exception, so the failure can be tied to the specific
     * card whose deletion failed.
     */
    data class ErrorDeletingSavedCardAction(val cardToken: String, override val exception: Exception) :
        SavedCardAction(), ErrorAction

    data class ShowConfirmationDeletingSavedCardAction(
        val cardToken: String,
    ) : SavedCardAction(), NavigateAction

    data class ShowConfirmationForDisablingVisaNoOtpFlowAction(
        val cardToken: String,
    ) : SavedCardAction(), NavigateAction

    data class CheckIfCardsAreEnrolledForVisaNoOtpFlowAction(
        val visaEligibilityCheck: VisaEligibilityCheck,
    ) : SavedCardAction(), EventAction

    data class GetVisaNoOtpDisEnrollTokenAction(
        val cardToken: String,
    ) : SavedCardAction()

    data class ErrorGettingVisaNoOtpDisEnrollmentTokenAction(
        val cardToken: String,
        override val exception: Exception
    ) :
        SavedCardAction(), ErrorAction

    /**
     * Pairs the card token with the session token, so later handling needs no separate lookup to
     * match the two.
     */
    data class VisaNoOtpDisEnrollTokenLoadedAction(
        val cardToken: String,
        val sessionToken: String
    ) : SavedCardAction()

    data class DisEnrollVisaNoOtpAction(val disEnrollVisaNoOtp: DisEnrollVisaNoOtp) :
        SavedCardAction(), EventAction

    data class CardDisEnrolledSuccessfullyAction(val disEnrollVisaNoOtp: DisEnrollVisaNoOtp) :
        SavedCardAction()

    data class ErrorDisEnrollingVisaNoOtpAction(
        val cardToken: String,
        override val exception: Exception
    ) :
        SavedCardAction(), ErrorAction

}
