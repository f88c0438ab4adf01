/*
 * Relays order-detail results from the network manager to the active-voucher view, sending two
 * analytics events on the way. setUIView stores the view and registers this object as the network
 * manager's callback, so it must run before loadOrderDetails and before any callback reaches the
 * view. Status, image, bank-detail, socket and error callbacks other than the network ones do
 * nothing here.
 */
package `in`.redbus.android.payment.bus.dbt

import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import com.lorralin.core.entities.payment.voucher.OfflineVoucherBankDetails
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.payment.bus.PubSubContract
import javax.inject.Inject

class OfflineVoucherActiveFragmentPresenterImpl @Inject constructor(var networkManager: OfflineVoucherNetworkManager)
    : DBTActiveFragmentContract.DBTActiveFragmentPresenter,OfflineVoucherOrderDetailsCallback {

    /**
     * Accessing this before setUIView throws, because it is lateinit.
     */
    private lateinit var view: DBTActiveFragmentContract.DBTActiveFragView

    override fun showOrderStatus(voucherStatus: DBTVoucherStatusResponse) {
        // no impl here
    }

    override fun onBpImagesDownloaded(bpImages: BoardingPointImagesPoko) {
        // no impl here
    }

    override fun voucherDataError() {
        // no impl here
    }

    override fun showBankDetails(offlineVoucherBankDetails: OfflineVoucherBankDetails) {
        // no impl here
    }

    override fun onPubInitFailure(orderId: String) {
        // no impl here
    }

    override fun onSocketResponse(status: PubSubContract?) {
        // no impl here
    }

    override fun showOrderDetails(orderDetails: OrderDetails) {
        // Analytics are sent before the view is updated; any failure in them is caught, so the
        // view still gets the details.
        sendVoucherTimeEvent(orderDetails)
        view.showOrderDetails(orderDetails)
    }

    private fun sendVoucherTimeEvent(orderDetails: OrderDetails?) {
        try {
            // The last space-separated token is sent, e.g. "X 10:30" gives "10:30". A missing time
            // yields an empty list, so the index is -1 and the caught exception skips both events.
            val orderCreatedTime = orderDetails?.orderdetails?.ordercreationtime?.split(" ") ?: emptyList()
            // Only the first trip is read; missing values become empty strings.
            val operatorId = orderDetails?.trips?.get(0)?.operatorid ?: ""
            val routeId = orderDetails?.trips?.get(0)?.routeid ?: ""
            val travelsName = orderDetails?.trips?.get(0)?.travelsname ?: ""
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherTimeEvent(orderCreatedTime.get(orderCreatedTime.size - 1))
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherOperatorEvent(operatorId, routeId, travelsName)
        } catch (e: Exception) {
            LOGException("sendVoucherTimeEvent error", e)
        }
    }

    override fun showNetworkError() {
        view.showNetworkError()
    }

    override fun showNoNetworkError() {
        view.showNoNetworkError()
    }

    override fun cancelAllCalls() {
        networkManager.cancelCalls()
    }

    override fun loadOrderDetails(orderId: String, isBusPass: Boolean) {
        networkManager.getOrderDetails(orderId, isBusPass)
    }

    override fun setUIView(view: DBTActiveFragmentContract.DBTActiveFragView) {
        this.view = view
        // Without this registration, results from getOrderDetails would not reach this presenter.
        networkManager.setCallbacks(this)
    }

}
