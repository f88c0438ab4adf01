package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import `in`.redbus.android.data.objects.payments.v3.GetOrderDetailsResponse
import `in`.redbus.android.payment.common.GenericPaymentData
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.RebookBottomSheetDialog
import java.net.URL

/**
 * Sealed, so any exhaustive when over these actions must gain a branch whenever a subtype is
 * added.
 */
sealed interface PaymentScreenAction : Action {

    @Deprecated("Use WebAction")
    data class OpenPaymentWebViewAction(
        val orderId: String?,
        val paymentFormPostUrl: String?,
        val token: String?,
        val postData: String?,
        val genericPaymentData: GenericPaymentData? = null,
        val selectedPaymentFormPost: String?,
        val onwardUUID: String?
    ) : PaymentScreenAction

    /**
     * Also typed as a flywheel NavigateAction, unlike the other actions here; inputParams may be
     * null.
     */
    data class OpenSearchScreenAction(val inputParams: RebookBottomSheetDialog.InputParams?) : PaymentScreenAction,
        com.alrovex.flywheel.NavigateAction

    /**
     * Action on receiving order details.
     * */
    data class OrderDetailsReceivedAction(val response: GetOrderDetailsResponse) : PaymentScreenAction

    /**
     * Action on payment failed.
     * */
    object PaymentFailedAction : PaymentScreenAction

    /**
     * Actions related to different payment flow
     * */

    sealed interface PaymentFlowAction : PaymentScreenAction {
        data class StartGoPayFlow(
            val orderId: String,
            val genericPaymentData: GenericPaymentData,
            val formPostData: String,
            val postDataURL: URL,
        ) : PaymentFlowAction

        /**
         * Same fields as StartGoPayFlow, plus a token.
         */
        data class StartBoostWalletApp(
            val orderId: String,
            val genericPaymentData: GenericPaymentData,
            val formPostData: String,
            val postDataURL: URL,
            val token: String
        ) : PaymentFlowAction

        /**
         * Carries no data, so one shared instance serves every dispatch.
         */
        object StartAmazonPayFlow : PaymentFlowAction
    }
}
