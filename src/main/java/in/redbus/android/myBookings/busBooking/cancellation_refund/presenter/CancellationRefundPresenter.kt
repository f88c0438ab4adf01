/*
 * Sits between the cancellation-refund view and its network manager. The view can request an order
 * id by TIN, or refund details by order id and TIN. Each fetch shows the progress bar and passes
 * this presenter as the callback. Every callback hides the progress bar before updating the view.
 */
package `in`.redbus.android.myBookings.busBooking.cancellation_refund.presenter

import com.lorralin.core.entities.velrenia.TicketDetailPoko
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.myBookings.busBooking.cancellation_refund.network.CancellationRefundNetworkManager
import `in`.redbus.android.myBookings.busBooking.cancellation_refund.view.CancellationRefundInterface

class CancellationRefundPresenter(val mView: CancellationRefundInterface.View, val mNetworkManager: CancellationRefundNetworkManager) : CancellationRefundInterface.Presentor, CancellationRefundNetworkManager.Callback {


    override fun cancelRequest() {
        TODO("not implemented")
    }


    override fun onTicketFetchSuccess(cancellationRefundModel: CancellationRefundModel?) {
        mView.hideProgressBar()
        mView.setUpRefundView(cancellationRefundModel)
    }

    override fun onOrderIdFetchSuccess(ticketDetail: TicketDetailPoko?) {
        mView.hideProgressBar()
        mView.orderIdReceived(ticketDetail)
    }

    /**
     * A missing connection shows its own layout, separate from the general error layout.
     */
    override fun onNoInternet() {
        mView.hideProgressBar()
        mView.showNoInternetLayout()
    }

    /**
     * The error type is not used; every network error shows the same error layout.
     */
    override fun onFetchNetworkError(networkErrorType: NetworkErrorType?) {
        mView.hideProgressBar()
        mView.showErrorLayout()
    }

    override fun fetchTicketData(orderId: String, tin: String) {
        mView.showProgressBar()
        mNetworkManager.fetchTicketDetails(orderId, tin, this)
    }

    override fun fetchTicketOrderId(tin: String) {
        mView.showProgressBar()
        mNetworkManager.fetchTicketOrderId(tin, this)
    }
}
