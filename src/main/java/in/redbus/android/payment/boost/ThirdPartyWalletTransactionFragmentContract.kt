package `in`.redbus.android.payment.boost

import com.lorralin.core.entities.orderdetails.OrderStatus
import com.lorralin.core.entities.payment.reqres.CreateTransactionResponse

/**
 * Status screen shown after the user pays in a third-party wallet app (GoPay, Boost, ShopeePay,
 * Touch 'n Go): the fragment asks the presenter for the order status until it is decided.
 */
interface ThirdPartyWalletTransactionFragmentContract {

    interface ThirdPartyWalletTransactionFragmentView {
        fun showUserOrderIdStatus(orderStatus: OrderStatus)
        fun showUserOrderIdStatus(transactionResponse: CreateTransactionResponse)
        fun showNetworkError()
        fun showNoInternetError()
    }

    interface ThirdPartyWalletTransactionFragmentPresenter {
        fun setUIView(uiView: ThirdPartyWalletTransactionFragmentView)
        fun detachUIView()

        /** checkWithPass asks the payment service for the transaction instead of the order API. */
        fun getOrderStatusByOrderId(orderId: String, checkWithPass: Boolean)
    }
}
