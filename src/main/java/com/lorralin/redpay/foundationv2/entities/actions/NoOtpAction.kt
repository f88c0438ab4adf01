/*
 * Declares the set of messages for a card payment flow without OTP, covering eligibility checking,
 * finishing a transaction by native OTP or by VIES, and reporting the outcome. Each message is an
 * immutable value that carries only the data its step needs, and several steps share
 * CardTransactionInputData so that one transaction can be followed from start to finish.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import com.alrovex.flywheel.NavigateAction
import com.lorralin.redpay.foundationv2.entities.data.dortarix.CardEligibilityCheckData
import com.lorralin.redpay.foundationv2.entities.data.dortarix.CardEligibilityCheckRequest
import com.lorralin.redpay.foundationv2.entities.data.dortarix.CardTransactionInputData
import com.lorralin.redpay.foundationv2.entities.reqres.ProcessPaymentResponse
import com.lorralin.redpay.foundationv2.entities.reqres.UserSpecificPaymentInstrumentsResponse

/**
 * Being sealed, a when over NoOtpAction must handle every subtype declared here, and every subtype
 * can also be passed wherever a RedPayCardAction is expected.
 */
sealed interface NoOtpAction : RedPayCardAction {
    data class CheckEligibilityAction(
        val cardEligibilityCheckRequest: CardEligibilityCheckRequest
    ) : NoOtpAction

    /**
     * A single shared instance with no payload, so every recheck compares equal to every other.
     */
    object RecheckEligibilityAction : NoOtpAction

    data class InitiateEligibilityCheckAction(
        val cardNumber: String
    ) : NoOtpAction

    /**
     * Map keys are unique, so each key holds at most one eligibility result.
     */
    data class EligibilityCheckCompletedAction(
        val cardEligibilityCheckDataList: Map<String, CardEligibilityCheckData>
    ) : NoOtpAction

    data class RemoveNoOtpEligibilityCheckDataAction(
        val cardToken: String
    ) : NoOtpAction

    data class PaymentRequestApprovedForEnrolledEligibleCardAction(
        val card: UserSpecificPaymentInstrumentsResponse.SavedCards.SavedCard,
        val isPreferredInstrumentSelected: Boolean,
        val cardEligibilityCheckData: CardEligibilityCheckData
    ) : NoOtpAction

    /**
     * Wraps the whole approved action, so the confirmation step gets the card, the
     * preferred-instrument flag and the eligibility data together.
     */
    data class RequestPaymentConfirmationForEnrolledEligibleCardAction(
        val action: PaymentRequestApprovedForEnrolledEligibleCardAction
    ) : NoOtpAction

    /**
     * All three error fields are nullable and any of them may be absent.
     */
    data class EligibilityCheckFailedAction(
        val cardEligibilityCheckRequest: CardEligibilityCheckRequest,
        val errorCode: String?,
        val errorMessage: String?,
        val exception: Exception?
    ) : NoOtpAction

    data class CompleteTransactionUsingNativeOtpAction(
        val cardTransactionInputData: CardTransactionInputData
    ) : NoOtpAction

    data class CompleteTransactionActionUsingViesAction(
        val cardTransactionInputData: CardTransactionInputData
    ) : NoOtpAction

    data class ProcessPaymentNoOtpResponseAction(
        val response: ProcessPaymentResponse.NoOtpResponse
    ) : NoOtpAction

    data class CardTransactionCompletedSuccessfullyAction(
        val cardTransactionInputData: CardTransactionInputData
    ) : NoOtpAction

    /**
     * The only action here that is also a NavigateAction.
     */
    data class CardTransactionFailedAction(
        val cardTransactionInputData: CardTransactionInputData,
        val errorCode: String?,
        val bankErrorCode: String?,
        val errorMessage: String?,
        val bankErrorMessage: String?,
        val status: String?,
        val exception: Exception?
    ) : NavigateAction, NoOtpAction

    // Nested here but only a card action, not part of the no-OTP hierarchy
    data class UpdateViesConsentStatusAction(
        val isUserOptedForVies: Boolean,
        val cardToken: String
    ) : RedPayCardAction

    /**
     * Carries the same transaction input as the completion and failure actions.
     */
    data class UserAbortedAction(
        val cardTransactionInputData: CardTransactionInputData
    ) : NoOtpAction
}
