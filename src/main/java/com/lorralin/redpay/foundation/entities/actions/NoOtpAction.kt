/*
 * Defines the set of action messages for a card payment flow without an OTP step. The messages
 * cover starting, completing or failing a card eligibility check, approving and confirming payment
 * on an enrolled eligible card, and finishing a transaction by native OTP or VIES. They also cover
 * success, failure, user abort, a recheck and a no-OTP payment response. Being sealed, the
 * interface lets a `when` over NoOtpAction be exhaustive across the nested types that implement
 * it.
 */
package com.lorralin.redpay.foundation.entities.actions

import com.alrovex.flywheel.NavigateAction
import com.lorralin.redpay.foundation.entities.data.dortarix.CardEligibilityCheckData
import com.lorralin.redpay.foundation.entities.data.dortarix.CardEligibilityCheckRequest
import com.lorralin.redpay.foundation.entities.data.dortarix.CardTransactionInputData
import com.lorralin.redpay.foundation.entities.reqres.ProcessPaymentResponse
import com.lorralin.redpay.foundation.entities.reqres.UserSpecificPaymentInstrumentsResponse

internal sealed interface NoOtpAction : RedPayCardAction{

    /**
     * Carries only the card token, which identifies whose eligibility data is to be dropped.
     */
    data class RemoveNoOtpEligibilityCheckDataAction(
        val cardToken : String
    ) : NoOtpAction

    /**
     * Unlike its siblings, this implements RedPayCardAction directly rather than NoOtpAction, so
     * an exhaustive `when` over NoOtpAction does not cover it.
     */
    data class UpdateViesConsentStatusAction(
        val isUserOptedForVies : Boolean,
        val cardToken : String
    ) : RedPayCardAction

    data class CheckEligibilityAction( val cardEligibilityCheckRequest : CardEligibilityCheckRequest ) : NoOtpAction
    data class InitiateEligibilityCheckAction(val cardNumber : String) : NoOtpAction
    /**
     * Results arrive as a map keyed by string, so one completion can carry data for several
     * entries at once.
     */
    data class EligibilityCheckCompletedAction(
        val cardEligibilityCheckDataList : Map<String, CardEligibilityCheckData>)
        : NoOtpAction
    /**
     * Keeps the request that failed alongside the error details; every error field is nullable, so
     * any of them may be absent.
     */
    data class EligibilityCheckFailedAction(
        val cardEligibilityCheckRequest : CardEligibilityCheckRequest,
        val errorCode:String?,
        val errorMessage:String?,
        val exception: Exception?
    ) : NoOtpAction

    data class PaymentRequestApprovedForEnrolledEligibleCardAction(
        val card: UserSpecificPaymentInstrumentsResponse.SavedCards.SavedCard,
        val isPreferredInstrumentSelected : Boolean,
        val cardEligibilityCheckData: CardEligibilityCheckData
    ) : NoOtpAction

    /**
     * Wraps the approved action whole, so its card, preference flag and eligibility data reach the
     * confirmation step unchanged.
     */
    data class RequestPaymentConfirmationForEnrolledEligibleCardAction(
        val action: PaymentRequestApprovedForEnrolledEligibleCardAction) : NoOtpAction

    data class CompleteTransactionUsingNativeOtpAction(val cardTransactionInputData: CardTransactionInputData) : NoOtpAction
    data class CardTransactionCompletedSuccessfullyAction(val cardTransactionInputData: CardTransactionInputData) : NoOtpAction
    /**
     * The only nested type that also implements NavigateAction; it holds generic and bank-side
     * error fields separately, all nullable.
     */
    data class CardTransactionFailedAction(
        val cardTransactionInputData: CardTransactionInputData,
        val errorCode: String?,
        val bankErrorCode: String?,
        val errorMessage: String?,
        val bankErrorMessage: String?,
        val status : String?,
        val exception: Exception?
    ) : NoOtpAction, NavigateAction
    data class UserAbortedAction(val cardTransactionInputData: CardTransactionInputData) : NoOtpAction
    data class CompleteTransactionActionUsingViesAction(val cardTransactionInputData: CardTransactionInputData) : NoOtpAction

    /**
     * Declared as an object because it carries no data, so every use shares one instance.
     */
    object RecheckEligibilityAction : NoOtpAction

    data class ProcessPaymentNoOtpResponseAction(val response: ProcessPaymentResponse.NoOtpResponse) : NoOtpAction
}
