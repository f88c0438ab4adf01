/*
 * Defines the closed set of actions in a web payment flow as Action subtypes, so a when over
 * WebPaymentAction can be exhaustive; parameterless cases are singleton objects.
 */
package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import `in`.redbus.android.payment.paymentv3.data.WebPaymentData

sealed class WebPaymentAction : Action {
    /**
     * orderId and transactionId default to null, so a start needs only url and postData.
     */
    data class StartWebPaymentAction(
        val url: String,
        val postData: String?,
        val orderId: String? = null,
        val transactionId: String? = null,
    ) : WebPaymentAction()

    data class TransactionFailedAction(
        val webPaymentData: WebPaymentData,
        val errorMessage: String,
        val errorCode: String
    ) : WebPaymentAction()

    object ErrorInitialisingAction : WebPaymentAction()

    object InitialisationCompletedAction : WebPaymentAction()

    object CancelOngoingTransactionAction : WebPaymentAction()

    /**
     * Unlike TransactionFailedAction, the message and code may be null here.
     */
    data class UserPressedBackAction(
        val webPaymentData: WebPaymentData,
        val errorMessage: String?,
        val errorCode: String?
    ) : WebPaymentAction()

    /**
     * Carries the thrown exception instead of a message and code.
     */
    data class PaymentProcessingFailedAction(
        val webPaymentData: WebPaymentData,
        val exception: Exception
    ) : WebPaymentAction()

    data class PaymentProcessedSuccessfullyAction(
        val webPaymentData: WebPaymentData,
        val url: String,
    ) : WebPaymentAction()
}
