/*
 * Connects an offline-voucher screen to a network manager that fetches order details, order status
 * and boarding-point images. setupView stores the view and registers this presenter as the
 * manager's callback, so results come back through the callback methods here and are passed on to
 * the view. The view is nullable and every hand-off uses a safe call, so results that arrive after
 * detachView do nothing. Order details also send two analytics events before they are shown.
 */
package `in`.redbus.android.payment.bus.voucher

import android.util.Log
import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import com.lorralin.core.entities.payment.voucher.OfflineVoucherBankDetails
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.payment.bus.PubSubContract
import `in`.redbus.android.payment.bus.dbt.OfflineVoucherNetworkManager
import `in`.redbus.android.payment.bus.dbt.OfflineVoucherOrderDetailsCallback
import javax.inject.Inject

class OfflineVoucherPresenterImpl @Inject constructor(private var networkManager: OfflineVoucherNetworkManager) : OfflineVoucherContract.OfflineVoucherPresenter, OfflineVoucherOrderDetailsCallback {

    /**
     * Null before setupView and after detachView; because every use is a safe call, late network
     * results are silently dropped.
     */
    private var view: OfflineVoucherContract.OfflineVoucherView? = null

    override fun setupView(view: OfflineVoucherContract.OfflineVoucherView) {
        this.view = view
        // Registers this presenter as the receiver of the manager's results, so setupView must run
        // before the request methods below.
        networkManager.setCallbacks(this)
    }

    override fun detachView() {
        this.view = null
        // Clearing the view alone would not stop pending requests, so in-flight calls are
        // cancelled as well.
        networkManager.cancelCalls()
    }

    override fun cancelAllCalls() {
        networkManager.cancelCalls()
    }

    override fun getOrderDetails(orderID: String, showProgress: Boolean, isBusPass: Boolean) {
        // The progress bar is shown only on request; it is hidden in showOrderDetails and
        // showOrderStatus.
        if (showProgress) view?.showProgressBar()
        networkManager.getOrderDetails(orderID, isBusPass)
    }

    override fun getBpImages(uuid: String) {
        networkManager.getBpImages(uuid)
    }

    override fun getOrderStatus(orderID: String, showProgress: Boolean) {
        if (showProgress) view?.showProgressBar()
        networkManager.getOrderStatus(orderID)
    }

    override fun showOrderDetails(orderDetails: OrderDetails) {
        // Analytics runs first inside its own try/catch, so a failure there cannot keep the
        // details from being shown.
        sendVoucherTimeEvent(orderDetails)
        view?.showOrderDetails(orderDetails)
        view?.hideProgressBar()
    }

    override fun showOrderStatus(voucherStatus: DBTVoucherStatusResponse) {
        view?.hideProgressBar()
        view?.showOrderStatus(voucherStatus)
    }

    override fun showBankDetails(offlineVoucherBankDetails: OfflineVoucherBankDetails) {

    }

    override fun showNetworkError() {
        view?.showNetworkError()
    }

    override fun showNoNetworkError() {
        view?.showNoNetworkError()
    }

    override fun voucherDataError() {
        // The message is read from the application context rather than the view, then the user is
        // sent home.
        view?.showToast(App.context.getString(R.string.text_voucher_data_error))
        view?.navigateToHome()
    }

    override fun onBpImagesDownloaded(bpImages: BoardingPointImagesPoko) {
        view?.showBpImages(bpImages)
    }

    override fun onSocketResponse(status: PubSubContract?) {
    }

    override fun onPubInitFailure(orderId: String) {
    }

    /**
     * Sends the last space-separated token of the creation time, so "day 10:30" gives "10:30". If
     * the creation time or trips are missing, get(-1) or get(0) throws; the exception is caught
     * and logged, and the operator event is skipped too.
     */
    private fun sendVoucherTimeEvent(orderDetails: OrderDetails?) {
        try {
            val ordertime: List<String> = orderDetails?.orderdetails?.ordercreationtime?.split(" ") ?: emptyList()
            val boparatorid: String = orderDetails?.trips?.get(0)?.operatorid ?: ""
            val routeid: String = orderDetails?.trips?.get(0)?.routeid ?: ""
            val travelsname: String = orderDetails?.trips?.get(0)?.travelsname ?: ""
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherTimeEvent(ordertime.get(ordertime.size-1))
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherOperatorEvent(boparatorid,routeid,travelsname)
        } catch (e: java.lang.Exception) {
            Log.e("sendVoucherTimeEvent error", "" + e.message)
        }
    }

}
