package `in`.redbus.android.payment.paymentv3.processor.amazonpay

import android.content.Intent

import com.alrovex.flywheel.Action
import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider

import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.TransientPaymentDataContainer
import `in`.redbus.android.utilities.ApiEnvironment
import `in`.redbus.android.utilities.getApiEnvironment

/**
 * Every input except the repository and dispatcher is nullable, so implementations must handle
 * missing order, passenger or wallet data.
 */
interface AmazonPayFlowHandler {
    /**
     * Initiates the Amazon Pay flow.
     * @param transientPaymentDataContainer Container with transient data.
     * @param walletStatus Wallet status of Amazon Pay.
     * @param orderInfoState Current order information.
     * @param passenger Passenger details.
     * @param resourceRepository Repository for resource access.
     * @param dispatchAction Function to dispatch actions.
     */
    fun initiateAmazonPayFlow(
        transientPaymentDataContainer: TransientPaymentDataContainer?,
        walletStatus: PaymentInstrumentState.WalletState.WalletStatus?,
        orderInfoState: OrderInfoState?,
        passenger: PaymentScreenState.Journey.Passenger?,
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit,
    )

    /**
     * Processes the Amazon Pay result.
     * @param resultCode Activity result code from Amazon Pay.
     * @param intent Intent returned by Amazon Pay.
     * @param transientPaymentDataContainer Container with transient data.
     * @param orderInfoState Current order information.
     * @param passenger Passenger details.
     * @param resourceRepository Repository for resource access.
     * @param dispatchAction Function to dispatch actions.
     */
    fun processAmazonPay(
        resultCode: Int,
        intent: Intent?,
        transientPaymentDataContainer: TransientPaymentDataContainer?,
        orderInfoState: OrderInfoState?,
        passenger: PaymentScreenState.Journey.Passenger?,
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit,
    )

    /**
     * Links the Amazon Pay wallet.
     */
    fun linkWallet(
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit,
    )

    // Companion object for constants and properties
    companion object {
        /**
         * Returns the Amazon Pay completion URL from the URL provider.
         */
        fun getAmazonPayCompletionUrl(): String {
            // The resolved URL comes from RBUrlProvider; this method only chooses the key passed
            // to it.
            return RBUrlProvider.getUrl(
                when (getApiEnvironment()) {
                    // Both branches pass the same key, so changing one without the other changes
                    // which environments differ.
                    ApiEnvironment.PRODUCTION -> "AMAZON_PAY_COMPLETION_URL"
                    else -> "AMAZON_PAY_COMPLETION_URL"
                },
            )
        }

        // Constants
        const val AMAZON_PAY_ACTIVITY_PATH = "com.lorralin.amazonpay.AmazonPayActivity"
        // These keys name the values the Amazon Pay module exchanges; the strings must stay
        // identical on both sides of that exchange.
        const val ORDER_ID = "orderId"
        const val PAY_URL = "payUrl"
        const val AUTH = "auth"
        const val TRANSACTION_ID = "transactionId"
        const val MODULE_NAME = "amazonPay"
        // Marks a launch made for wallet linking rather than for payment.
        const val FOR_WALLET_LINKING = "forWalletLinking"
    }
}
