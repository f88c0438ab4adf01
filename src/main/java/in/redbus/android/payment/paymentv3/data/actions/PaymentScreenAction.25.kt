package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse
import `in`.redbus.android.payment.paymentv3.data.visa.CardTransactionData
import `in`.redbus.android.payment.paymentv3.data.visa.VisaEligibilityCheckData

/**
 * Marker for actions dispatched to the payment screen through Flywheel. VisaAction is sealed, so
 * any exhaustive `when` over it stops compiling until a newly added Visa action is handled.
 */
interface PaymentScreenAction : Action {
    // VISA-specific actions
    sealed interface VisaAction : PaymentScreenAction {
        /**
         * Raised when the user abandons the Visa flow. It carries the transaction's card data so a
         * handler can tell which transaction was dropped.
         */
        data class UserAbortedAction(val cardTransactionData: CardTransactionData) : VisaAction

        /**
         * Starts the eligibility check for the given card number and instrument.
         */
        data class InitiateEligibilityCheckAction(
            val cardNumber: String,
            val instrumentId: Int
        ) : VisaAction

        /**
         * Asks the user to confirm the payment for an enrolled eligible card.
         */
        data class RequestPaymentConfirmationForEnrolledEligibleCardAction(
            val action: PaymentRequestApprovedForEnrolledEligibleCardAction
        ) : VisaAction

        /**
         * The payment request for an enrolled eligible card was approved.
         */
        data class PaymentRequestApprovedForEnrolledEligibleCardAction(
            val card: UserSpecificPaymentResponse.SavedCards.SavedCard,
            val isPreferredInstrumentSelected: Boolean,
            val visaEligibilityCheckData: VisaEligibilityCheckData
        ) : VisaAction


        /**
         * Requests the card eligibility to be checked again.
         */
        object RecheckEligibilityAction : VisaAction
    }
}
