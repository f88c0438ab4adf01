/*
 * Pairs a voucher view with a presenter: the presenter fetches order details, order status and
 * boarding point images and reports them through the view's show methods, while the view also
 * exposes progress, navigation, toast and network-error hooks. The activity binds itself with
 * setupView while it is being constructed, and calls cancelAllCalls on destroy and when the
 * in-progress dialog is closed.
 */
package `in`.redbus.android.payment.bus.voucher

import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse

interface OfflineVoucherContract {

    interface OfflineVoucherView {
        fun showOrderDetails(orderDetails: OrderDetails)
        fun showBpImages(bpImages: BoardingPointImagesPoko)
        fun showOrderStatus(voucherStatus: DBTVoucherStatusResponse)
        fun showInProgressState(voucherStatus: DBTVoucherStatusResponse)
        fun showActiveState(voucherStatus: DBTVoucherStatusResponse)
        fun showGFTState(voucherStatus: DBTVoucherStatusResponse)
        fun showConfirmedState(voucherStatus: DBTVoucherStatusResponse)
        fun showExpiredState(voucherStatus: DBTVoucherStatusResponse)
        fun showProgressBar()
        fun hideProgressBar()
        fun navigateToHome()
        fun showToast(message: String)
        fun showNoNetworkError()
        fun showNetworkError()
    }

    interface OfflineVoucherPresenter {

        fun setupView(view: OfflineVoucherView)

        fun getOrderDetails(
            orderID: String, showProgress: Boolean = true, isBusPass: Boolean = false
        )

        /**
         * showProgress defaults to true. The activity passes false for polling and after "made
         * payment", while the voucher timeout callback uses the default.
         */
        fun getOrderStatus(orderID: String, showProgress: Boolean = true)

        fun getBpImages(uuid: String)

        fun cancelAllCalls()

        fun detachView()

    }
}
