package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse
import `in`.redbus.android.payment.paymentv3.data.visa.CardTransactionData
import `in`.redbus.android.payment.paymentv3.data.visa.VisaEligibilityCheck
import `in`.redbus.android.payment.paymentv3.data.visa.VisaEligibilityCheckData

sealed interface PaymentScreenAction : Action {

    /**
     * Because this interface is sealed, adding a Visa action breaks every exhaustive when over
     * these actions until a branch is added.
     */
    sealed interface VisaAction : PaymentScreenAction {

        data class CheckEligibilityAction(
            val savedCards: List<UserSpecificPaymentResponse.SavedCards.SavedCard>,
        ) : VisaAction

        data class EligibilityCheckCompletedAction(
            val visaEligibilityCheckDataList: Map<String, VisaEligibilityCheckData>,
        ) : VisaAction

        /**
         * Error code, message and exception are each nullable, so a failure can arrive with any of
         * them missing.
         */
        data class EligibilityCheckFailedAction(
            val visaEligibilityCheck: VisaEligibilityCheck,
            val errorCode: String?,
            val errorMessage: String?,
            val exception: Exception?,
        ) : VisaAction

        data class CompleteTransactionAction(
            val cardTransactionData: CardTransactionData,
        ) : VisaAction

        data class CompleteTransactionUsingNativeOtpAction(
            val cardTransactionData: CardTransactionData,
        ) : VisaAction

        data class CardTransactionCompletedSuccessfullyAction(
            val cardTransactionData: CardTransactionData,
        ) : VisaAction

        /**
         * The only action here that is also a NavigateAction, so a failed card transaction is
         * handled both as a Visa action and as a navigation action.
         */
        data class CardTransactionFailedAction(
            val cardTransactionData: CardTransactionData,
            val errorCode: String?,
            val errorMessage: String?,
            val exception: Exception?,
        ) : VisaAction, com.alrovex.flywheel.NavigateAction
    }

}
