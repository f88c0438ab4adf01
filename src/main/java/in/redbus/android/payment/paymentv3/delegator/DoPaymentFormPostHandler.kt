/*
 * Turns the result of a payment form post into the next screen action. A successful
 * PaymentFormPostResponse starts the transaction-processing pub/sub flow. Any failure falls back
 * to the web payment flow with the same URL and post data. Each instance is a one-shot callback
 * that holds the action that started the request.
 */
package `in`.redbus.android.payment.paymentv3.delegator

import com.alrovex.flywheel.Action
import `in`.redbus.android.payment.paymentv3.data.PaymentFormPostResponse
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.WebPaymentAction

internal class DoPaymentFormPostHandler(
    private val dispatchAction: (Action) -> Unit,
    private val action: PaymentScreenAction.DoPaymentFormPostAction
) : (Result<Any?>) -> Unit {
    override fun invoke(res: Result<Any?>) {
        val err = res.exceptionOrNull()
        if (err == null) {
            val paymentFormPostResponse = res.getOrNull() as PaymentFormPostResponse
            dispatchAction(
                PaymentScreenAction.PaymentFlowAction.StartTransactionProcessingPubSubFlow(
                    action.paymentFormPostUrl,
                    action.webPaymentData,
                    paymentFormPostResponse,
                    action.postData
                )
            )
        } else {
            // The exception is dropped here, and only the URL and post data carried by the
            // original action are reused.
            dispatchAction(
                WebPaymentAction.StartWebPaymentAction(
                    action.paymentFormPostUrl,
                    action.postData
                )
            )
        }
    }
}
