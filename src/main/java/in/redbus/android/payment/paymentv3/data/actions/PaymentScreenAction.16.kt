package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import `in`.redbus.android.payment.common.GenericPaymentData
import `in`.redbus.android.payment.paymentv3.data.PaymentFormPostResponse
import `in`.redbus.android.payment.paymentv3.data.WebPaymentData
import java.net.URL

interface PaymentScreenAction : Action {

    /**
     * Sealed, so an exhaustive when over payment flow actions must handle both flows, and adding a
     * flow breaks every such when until it is handled.
     */
    sealed interface PaymentFlowAction : PaymentScreenAction {
        data class StartTransactionProcessingPubSubFlow(
            val url: String,
            val webPaymentData: WebPaymentData,
            val paymentFormPostResponse: PaymentFormPostResponse,
            val postData: String
        ) : PaymentFlowAction

        /**
         * Unlike the pub-sub flow's String url, the post target here is already a parsed URL.
         */
        data class StartTnGWalletFlow(
            val orderId: String,
            val genericPaymentData: GenericPaymentData,
            val formPostData: String,
            val postDataURL: URL,
            val token: String
        ) : PaymentFlowAction
    }

}
