/*
 * Fetches data for the cancellation-refund screen through two injected services: cancelled ticket
 * details keyed by order id and TIN, and a ticket order id keyed by TIN alone. Each fetch
 * subscribes to the service's result, moves delivery to the Android main thread, and forwards the
 * outcome to the caller's Callback. Both fetches report failures through the same
 * onFetchNetworkError and onNoInternet methods, so a Callback that starts both at once cannot tell
 * from those calls which one failed.
 */
package `in`.redbus.android.myBookings.busBooking.cancellation_refund.network

import com.lorralin.core.entities.velrenia.TicketDetailPoko

import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.myBookings.busBooking.cancellation_refund.presenter.CancellationRefundModel

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * <P>
 * Handles network logic in Cancellation-refund page.
 * fetches cancelledTicket details from cancellationRefundService, cancelledTicketOrderId from ticketOrderIdService.
 * provides updates on success and failure to the class implementing Callback.
 * @see TicketOrderIdService
 * @see CancellationRefundService
 */

class CancellationRefundNetworkManager(val cancellationRefundService: CancellationRefundService,
                                       val ticketOrderIdService: TicketOrderIdService) {


    /**
     * The model reaches onTicketFetchSuccess unchanged and may be null; network errors and a
     * missing connection go to the shared failure methods.
     */
    fun fetchTicketDetails(orderId: String, tin: String, callback: Callback) {
        cancellationRefundService.fetchCancelledTicketDetails(orderId, tin)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<CancellationRefundModel>() {
                    override fun onCallSuccess(response: CancellationRefundModel?) {
                        callback.onTicketFetchSuccess(response)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        callback.onFetchNetworkError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        callback.onNoInternet()
                    }
                })
    }

    /**
     * Success goes to onOrderIdFetchSuccess rather than the method fetchTicketDetails uses, which
     * is how a Callback tells the two results apart.
     */
    fun fetchTicketOrderId(tin: String, callback: Callback) {
        ticketOrderIdService.fetchCancelledTicketOrderId(tin)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<TicketDetailPoko>() {

                    override fun onCallSuccess(response: TicketDetailPoko?) {
                        callback.onOrderIdFetchSuccess(response)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        callback.onFetchNetworkError(networkErrorType)
                    }

                    override fun onNoInternet() {
                        callback.onNoInternet()
                    }

                })
    }

    /**
     * Both observers observe on the main thread, so each of these methods is called there.
     */
    interface Callback {
        fun onTicketFetchSuccess(cancellationRefundModel: CancellationRefundModel?)
        fun onOrderIdFetchSuccess(ticketDetail: TicketDetailPoko?)
        fun onFetchNetworkError(networkErrorType: NetworkErrorType?)
        fun onNoInternet()
    }
}
