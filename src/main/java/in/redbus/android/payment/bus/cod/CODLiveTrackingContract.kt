/*
 * Declares both sides of cash-on-delivery agent tracking. ViewCallbacks lists what the screen can
 * show, such as agent position, ETA, progress and failure states. PresenterCallbacks lists the
 * results and requests the presenter handles. CODLiveTrackingNetworkModel feeds PresenterCallbacks
 * with order details, route polylines and web-socket events.
 */
package `in`.redbus.android.payment.bus.cod

import com.google.android.gms.maps.model.LatLng
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.mapsdk.distance_direction.data.Route

import `in`.redbus.android.payment.cod.CODAgentContract

interface CODLiveTrackingContract {

    interface ViewCallbacks {

        fun onFetchAgentEtaFailure()

        fun showErrorToast()

        fun openFailureScreen(orderId: String , status: String?)

        fun updateAgentAssignedData(
            agentLatLng: LatLng,
            userLatLng: LatLng,
            phoneNumber: String,
            agentName: String
        )

        fun setTicketNotConfirmed()

        /**
         * isFinished travels with the order details from getOrderDetails, so the view can treat a
         * final status check differently.
         */
        fun checkTicketStatus(orderDetails  : OrderDetails , isFinished: Boolean)

        fun setAgentEstimatedArrivalTime(eta : String?)

        fun updateAgentArrivedData(name: String)
        fun onNoInternet()
        fun cancelProgress()
        fun showprogressDialog(message: String)

    }

    interface PresenterCallbacks{

        fun onNoInternet()
        fun getPolyLineData(routeData : List<Route>)
        fun onFailure(networkErrorType: Throwable?)
        fun onClose()
        /**
         * CODLiveTrackingNetworkModel only calls this after checking that lat, lng, name and phone
         * are all non-empty.
         */
        fun onSocketResponse(agentStatus: CODAgentContract?)
        fun onSocketConnected()
        fun onSocketError()
        fun setOrderId(orderId: String)
        fun getOderDetailsSuccess(orderDetails: OrderDetails?)
        fun getOrderDetailsFailure()
        fun getListOfLatLong(sourceLatLong: LatLng?, destination: LatLng?)
        fun getOrderDetails(orderId: String? , isFinished: Boolean)
        fun connectToSocket(orderId: String?)
        fun checkSocketStatus(orderId: String?)

    }
}
