/*
 * Declares the presenter and view for a voucher status screen. The presenter fetches order status,
 * subscribes for live updates by order id and payment token, can close its web socket and fetches
 * offline voucher bank details. The view shows progress, errors, home navigation and one render
 * method per voucher state, such as confirmed, GFT, expired and active.
 */
package `in`.redbus.android.payment.bus.dbt

import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import com.lorralin.core.entities.payment.voucher.OfflineVoucherBankDetails
import `in`.redbus.android.mvp.interfaces.CommonPresenterActions

interface DBTContract {
    interface DBTPresenter : CommonPresenterActions {
        fun onDestroy()
        fun resetView()
        fun getOrderStatus(orderId: String, openProgressBottomSheet: Boolean)
        fun setView(view: DBTView)
        fun initPubSub(orderID: String, openProgressBottomSheet: Boolean, paymentToken: String, isBusPass: Boolean)
        fun initOfflineVoucherPubSub(orderID: String, paymentToken: String)
        fun closeWebSocket()
        fun getOfflineVoucherBankDetails(orderID: String)
    }

    interface DBTView {
        fun showProgressBar()
        fun hideProgressBar()
        fun showNoInternet()
        fun showNetworkError()
        fun showConfirmedState(voucherStatus: DBTVoucherStatusResponse)
        fun showGFTState(voucherStatus: DBTVoucherStatusResponse)
        fun showExpiredState(voucherStatus: DBTVoucherStatusResponse)
        /**
         * The active state is the only state render that accepts a null status.
         */
        fun showActiveState(voucherStatus: DBTVoucherStatusResponse?)
        fun showOrderStatus(voucherStatus: DBTVoucherStatusResponse)
        fun showProgressBottomSheet()
        fun navigateToHomeScreen()
        fun showOfflineVoucherDetails(offlineVoucherBankDetails: OfflineVoucherBankDetails)
    }
}
