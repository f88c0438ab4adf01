package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import `in`.redbus.android.payment.common.GenericPaymentData
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.TransientPaymentDataContainer
import java.net.URL

// Payment flow actions, which carry the data needed to start Google Pay, PhonePe and Shopee payment flows.
sealed interface PaymentScreenAction : Action {

    /**
     * Sealed, so an exhaustive when must handle any flow added here.
     */
    sealed interface PaymentFlowAction : PaymentScreenAction {

        data class StartPhonePeFlow(

            val selectedPaymentInstrument: GenericPaymentData,
            val transientPaymentDataContainer: TransientPaymentDataContainer?,
            val primaryPassenger: PaymentScreenState.Journey.Passenger,
            val url:String,
            val makePaymentFormPostData:String,
            val amountToPay:Double,
            val currencyCode:String
        ) : PaymentFlowAction


        /**
         * Unlike the PhonePe action, the transient container here is non-null, so it must exist
         * before this action is built.
         */
        data class StartGooglePayFlow(
            val selectedPaymentInstrument: GenericPaymentData,
            val url:String,
            val makePaymentFormPostData:String,
            val transientPaymentDataContainer: TransientPaymentDataContainer,
            val amountToPay:Double,
            val currencyCode:String
        ) : PaymentFlowAction

        /**
         * Carries no amount or currency, and the post target is a java.net.URL, so a malformed
         * address fails when the URL is made.
         */
        data class StartShopeeFlow(
            val orderId: String,
           val  genericPaymentData: GenericPaymentData,
            val formPostData: String,
            val postDataURL: URL,
        ) : PaymentFlowAction

    }

}
