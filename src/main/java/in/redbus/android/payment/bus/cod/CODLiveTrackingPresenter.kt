/*
 * Drives the live-tracking screen for a cash-on-delivery agent. It opens a web socket for an order
 * through CODLiveTrackingNetworkModel, turns each agent status message into map coordinates and
 * view updates, and requests a route to show an arrival estimate. The network model reports back
 * through the PresenterCallbacks overrides here, and the presenter forwards the results to
 * viewCallbacks. orderId must be set by connectToSocket or setOrderId before a reconnect or a
 * FINISHED message, because both read the lateinit field. A FINISHED status starts an
 * order-details fetch, and its result goes to the view together with the isFinished flag.
 */
package `in`.redbus.android.payment.bus.cod

import android.os.Handler
import android.os.Looper

import androidx.compose.runtime.internal.StabilityInferred

import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.utils.data.MemCache
import com.lorralin.mapsdk.distance_direction.data.Route

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.payment.cod.CODAgentContract
import `in`.redbus.android.util.Utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

@StabilityInferred(parameters = 0)
class CODLiveTrackingPresenter(var viewCallbacks: CODLiveTrackingContract.ViewCallbacks, var codLiveTrackingService: CODLiveTrackingService) : CODLiveTrackingContract.PresenterCallbacks {

    companion object {
        /**
         * Ten minutes in milliseconds (600,000); onSocketError compares the retry count times one
         * second against it.
         */
        const val TEN_MINUTES = 10 * 60 * 1000
        /**
         * Status values matched against CODAgentContract.status in onSocketResponse; a message
         * with any other status is ignored.
         */
        const val INPROGRESS = "INPROGRESS"
        const val ARRIVED = "ARRIVED"
        const val ASSIGNED = "ASSIGNED"
        const val FINISHED = "FINISHED"
    }

    /**
     * Built with this presenter as its callback target, so socket, route and order-details results
     * arrive in the override methods below.
     */
    private var codLiveTrackingNetworkModel: CODLiveTrackingNetworkModel = CODLiveTrackingNetworkModel(this, codLiveTrackingService)
    private lateinit var agentLatLng: LatLng
    private lateinit var userLatLng: LatLng
    private var isFinished: Boolean = false
    private lateinit var orderId: String
    /**
     * Counts socket errors; both the reconnect delay and the point where retrying stops are
     * derived from it.
     */
    private var retryCount = 0

    /**
     * Stays true until getPolyLineData runs, so position messages stop requesting routes once the
     * first route response has arrived.
     */
    private var isfetchPolyLineData = true

    override fun onSocketConnected() {
        viewCallbacks.cancelProgress()
    }

    // Reconnects with a delay that grows by one second per attempt, giving up after ten minutes.
    override fun onSocketError() {
        // Example: the third error gives 3000 < 600000, so a reconnect is posted 3 seconds later
        // on the main thread; the 600th error reaches 600000 and shows the error toast instead.
        when (++retryCount * 1000.toLong() >= TEN_MINUTES) {
            true -> viewCallbacks.showErrorToast()
            // Tag 0 makes the runnable call reconnectToSocket on this presenter.
            false -> Handler(Looper.getMainLooper()).postDelayed(DeferredActionRunnable(this, 0), 1000 * retryCount.toLong())
        }
    }

    /**
     * Reuses the stored orderId, so it throws if neither connectToSocket nor setOrderId has run.
     */
    fun reconnectToSocket() {
        connectToSocket(orderId)
    }

    override fun checkSocketStatus(orderId: String?) {
        // Unlike connectToSocket, this does not store the id, so a later reconnect uses whichever
        // id was stored before.
        orderId?.let { codLiveTrackingNetworkModel.startWebScoket(orderId) }
    }

    override fun connectToSocket(orderId: String?) {
        // The !! throws on a null id; storing the id lets reconnects and the FINISHED branch reuse
        // it.
        this.orderId = orderId!!
        codLiveTrackingNetworkModel.startWebScoket(orderId)
    }

    override fun getListOfLatLong(sourceLatLong: LatLng?, destination: LatLng?) {
        // A route is requested only when the feature config allows Maps API calls and both points
        // are present; otherwise no arrival estimate is fetched.
        if (MemCache.getFeatureConfig().shouldCallGoogleMapsApi) {
            if (sourceLatLong != null && destination != null) {
                codLiveTrackingNetworkModel.fetchPolylineDetails(sourceLatLong, destination)
            }
        }
    }

    override fun onSocketResponse(agentStatus: CODAgentContract?) {
        try {
            val status: String? = agentStatus?.status
            // Messages without a status are dropped; any exception thrown below is printed and
            // swallowed, and the view stays as it was.
            if (status != null && agentStatus != null) {
                when (status) {
                    ASSIGNED, INPROGRESS -> {
                        // The agent's position comes from lat/lng and the user's from
                        // sourceLat/sourceLong; the route is requested from the user to the agent.
                        agentLatLng = LatLng(agentStatus.lat.toDouble(), agentStatus.lng.toDouble())
                        userLatLng = LatLng(agentStatus.sourceLat.toDouble(), agentStatus.sourceLong.toDouble())
                        if (isfetchPolyLineData) {
                            getListOfLatLong(userLatLng, agentLatLng)
                        }
                        viewCallbacks.updateAgentAssignedData(agentLatLng, userLatLng, agentStatus.phone, agentStatus.name)
                    }

                    ARRIVED -> {
                        agentLatLng = LatLng(agentStatus.lat.toDouble(), agentStatus.lng.toDouble())
                        userLatLng = LatLng(agentStatus.sourceLat.toDouble(), agentStatus.sourceLong.toDouble())
                        if (isfetchPolyLineData) {
                            getListOfLatLong(userLatLng, agentLatLng)
                        }
                        viewCallbacks.updateAgentAssignedData(agentLatLng, userLatLng, agentStatus.phone, agentStatus.name)
                        // The arrival text appears only when a name is present; the map update
                        // above runs even without one.
                        agentStatus.name?.let { name ->
                            viewCallbacks.updateAgentArrivedData(name)
                        }
                    }
                    // No route is requested here; the stored orderId drives an order-details fetch
                    // with isFinished set to true, which also shows a wait dialog.
                    FINISHED -> {
                        agentLatLng = LatLng(agentStatus.lat.toDouble(), agentStatus.lng.toDouble())
                        userLatLng = LatLng(agentStatus.sourceLat.toDouble(), agentStatus.sourceLong.toDouble())
                        viewCallbacks.updateAgentAssignedData(agentLatLng, userLatLng, agentStatus.phone, agentStatus.name)
                        agentStatus.name?.let { name ->
                            viewCallbacks.updateAgentArrivedData(name)
                        }
                        getOrderDetails(orderId, true)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getPolyLineData(routeList: List<Route>) {
        // Cleared before the check, so an empty route list still stops further requests.
        isfetchPolyLineData = false
        if (routeList.isEmpty()) return
        // The estimate is the duration value of the first leg of the first route, passed to the
        // view as a string.
        val time = routeList[0].legs[0].duration.durationValue.toString()
        viewCallbacks.setAgentEstimatedArrivalTime(time)

    }

    override fun getOderDetailsSuccess(orderDetails: OrderDetails?) {
        orderDetails?.let {
            // A null result is ignored; the isFinished flag from the last getOrderDetails call
            // tells the view whether tracking has finished.
            viewCallbacks.checkTicketStatus(it, isFinished)
        }
    }

    override fun getOrderDetailsFailure() {
        viewCallbacks.setTicketNotConfirmed()
    }

    override fun onFailure(networkErrorType: Throwable?) {
        viewCallbacks.onFetchAgentEtaFailure()
    }

    override fun getOrderDetails(orderId: String?, isFinished: Boolean) {
        // The flag is stored before the fetch so getOderDetailsSuccess can pass it on; a null
        // orderId still sets the flag and shows the dialog, but sends no request.
        this.isFinished = isFinished
        if (isFinished) {
            val string =
                App.getContext().getString(R.string.please_wait_confirm_ticket)
            viewCallbacks.showprogressDialog(string)
        }
        orderId?.let {
            codLiveTrackingNetworkModel.fetchOderDetails(it)
            // Logs the order id to Crashlytics so that later crash reports carry it.
            FirebaseCrashlytics.getInstance().log("orderId = $it")
        }
    }

    override fun setOrderId(orderId: String) {
        this.orderId = orderId
    }

    override fun onClose() {
        codLiveTrackingNetworkModel.closeWebsocket()
    }

    override fun onNoInternet() {
        viewCallbacks.onNoInternet()
    }

    fun isOrderExpired(orderCreationTime: String, offlineBlockDuration: Int): Boolean {
        // Both times go through the same Utils conversion: the creation time as given, and the
        // current time formatted as a GMT string in yyyy-MM-dd HH:mm:ss.
        val departureTime: Long = Utils.convertDateToMilliSecondsDash(orderCreationTime)
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        df.timeZone = TimeZone.getTimeZone("gmt")
        val gmtTime: String = df.format(Date())
        val currentTime = Utils.convertDateToMilliSecondsDash(gmtTime)
        // The order is expired once the current time passes the creation time plus the block
        // duration in minutes; for example, 30 minutes adds 1,800,000 ms.
        return currentTime > departureTime + offlineBlockDuration * 60 * 1000
    }

}
