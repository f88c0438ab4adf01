/*
 * Links the COD tracking presenter to three sources: an order-details call through
 * CODLiveTrackingService, route lookups through the DisDirProviderImpl singleton, and a TLS web
 * socket that pushes agent updates. Every result returns through presenterCallbacks. The REST
 * subscription is held in compositeDisposable and the socket in codWebSocket.
 * isConnectionClosedByClient tells a deliberate close apart from a dropped connection.
 */
package `in`.redbus.android.payment.bus.cod

import android.net.Uri

import com.google.android.gms.maps.model.LatLng
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.mapsdk.distance_direction.builder.DirectionBuilder
import com.lorralin.mapsdk.distance_direction.data.DirectionModel
import com.lorralin.mapsdk.distance_direction.listener.directionUpdateListener
import com.lorralin.mapsdk.distance_direction.provider.DisDirProviderImpl

import `in`.redbus.android.App
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.mvp.interfaces.CommonPresenterActions
import `in`.redbus.android.network.socket.OldWebSocket
import `in`.redbus.android.payment.cod.CODAgentContract
import `in`.redbus.android.util.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.net.URI

import javax.net.ssl.SSLContext

import org.java_websocket.drafts.Draft_6455

class CODLiveTrackingNetworkModel(var presenterCallbacks: CODLiveTrackingContract.PresenterCallbacks, var codLiveTrackingService: CODLiveTrackingService) : CommonPresenterActions, OldWebSocket.OldSocketInterface, directionUpdateListener {
    private val compositeDisposable = CompositeDisposable()
    private lateinit var codWebSocket : OldWebSocket
    /**
     * closeWebsocket sets this to true, and nothing here sets it back. Once it is true,
     * onSocketClosed stops reporting errors, and startWebScoket reconnects only a socket that is
     * still closing.
     */
    private var isConnectionClosedByClient = false

    /**
     * This runs at construction, so the provider's config, including this object as its listener,
     * is in place before fetchPolylineDetails is called.
     */
    init {
        DisDirProviderImpl.getInstance().dirSessionTokenValidation()
        DisDirProviderImpl.getInstance().setDirectionConfig(getDirectionConfig())
    }

    private fun connectToCODWebSocket(orderId : String?) {
        // The orderId is URL-encoded so characters like & or spaces cannot alter the query string.
        val webSocketUrl = "wss://tracking.example/api/COD/v1/TrackService?orderId=" + Uri.encode(orderId)
        val uri = URI(webSocketUrl)
        codWebSocket = OldWebSocket(uri, Draft_6455())
        // Setting the socket factory is essential when you want to connect using SSL/TLS layer
        // Only when a socket factory is found, it tries to establish the connection using SSL/TLS
        val context = SSLContext.getInstance("TLS")
        // Passing null for all three arguments makes SSLContext use the default key managers,
        // trust managers and random source.
        context.init(null, null, null)
        val socketFactory = context.socketFactory
        codWebSocket.socket = socketFactory.createSocket()
        // The callback is registered before connect so that open and error events reach this class
        // from the first attempt.
        codWebSocket.registerCallback(this)
        codWebSocket.connect()
    }

    private fun getDirectionConfig(): DirectionBuilder {
        return DirectionBuilder.Builder().apply {
            // Each feature-config value falls back to false or an empty list when MemCache holds
            // no feature config.
            gMap(MemCache.getFeatureConfig()?.isCallGmaps ?: false)
            businessUnit("BUS")
            configCodeList(MemCache.getFeatureConfig()?.getrbmapFallBackCodeList() ?: ArrayList<String>())
            configFallBackGMap(MemCache.getFeatureConfig()?.getrbmapSwitchToGmap() ?: false)
            os("Android")
            channelName("MOBILE_APP")
            listener(this@CODLiveTrackingNetworkModel)
            appVersion(App.getVersionName())
            appVersionCode(App.getVersionNumber())
            language(AppUtils.getAppLanguage())
            currency(AppUtils.getAppCurrencyName())
            osVersion(Utils.getDeviceOsVersion())
            deviceName(Utils.getDeviceName())
            country(AppUtils.getAppCountry())
            countryName(AppUtils.getAppCountryISO())
        }.build()
    }

    override fun cancelRequest() {
        if (!compositeDisposable.isDisposed) {
            // clear rather than dispose keeps the container usable, so later fetchOderDetails
            // calls can still add subscriptions.
            compositeDisposable.clear()
        }
    }

    fun closeWebsocket() {
        // Reading the lateinit socket before any connect would throw. Closing before any start
        // therefore does nothing and leaves the flag false.
        if(::codWebSocket.isInitialized) {
            codWebSocket.close()
            isConnectionClosedByClient = true
        }
    }

    override fun directionResultError(networkErrorType: Throwable?) {
        presenterCallbacks.onFailure(networkErrorType)
    }

    override fun directionResultUpdate(directionResponse: DirectionModel?) {
        // A null response or a null route list is dropped without notifying the presenter.
        directionResponse?.routes?.let { presenterCallbacks.getPolyLineData(it) }
    }

    fun fetchOderDetails(orderId: String){
        compositeDisposable.add(codLiveTrackingService.fetchBookingOrderDetails(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<OrderDetails>(){
                    override fun onCallSuccess(response: OrderDetails) {
                        presenterCallbacks.getOderDetailsSuccess(response)
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        presenterCallbacks.getOrderDetailsFailure()
                    }

                    override fun onNoInternet() {
                        presenterCallbacks.onNoInternet()
                    }

                }))
    }

    fun fetchPolylineDetails(source: LatLng, destination: LatLng) {
        // Each point becomes "lat,lng" through Double.toString, so latitude 12.97 and longitude
        // 77.59 give "12.97,77.59".
        val req = mapOf("origin" to source.latitude.toString()+","+source.longitude.toString(),
            "destination" to destination.latitude.toString()+","+destination.longitude.toString())
        DisDirProviderImpl.getInstance().processDirectionMatrix(req as HashMap<String, String>)
    }

    override fun onDataReceived(obj: Any?) {
        try {
            // The message is parsed as JSON from obj.toString(). A parse failure is caught below
            // and only printed.
            val codAgentContract: CODAgentContract = App.provideGson().fromJson(obj.toString(), CODAgentContract::class.java)
            // Agent updates missing any of the four fields are silently ignored.
            if (codAgentContract.lat.isNotEmpty() && codAgentContract.lng.isNotEmpty() && codAgentContract.name.isNotEmpty() && codAgentContract.phone.isNotEmpty()) {
                presenterCallbacks.onSocketResponse(codAgentContract)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(error: String?) {
        presenterCallbacks.onSocketError()
    }

    override fun onSocketClosed(code: Int, reason: String?, remote: Boolean) {
        // Only closes this client did not request are reported as socket errors.
        if(!isConnectionClosedByClient){
            presenterCallbacks.onSocketError()
        }
    }

    override fun onSocketOpened(obj: Any?) {
        presenterCallbacks.onSocketConnected()
    }

    /**
     * With no socket yet, it connects. A socket that is closed and was not closed by the client is
     * replaced, and one still closing is replaced whatever the flag. An open or connecting socket
     * is left alone.
     */
    fun startWebScoket(orderId: String){
        if (::codWebSocket.isInitialized){
            if(!isConnectionClosedByClient && codWebSocket.isClosed) {
                connectToCODWebSocket(orderId)
            } else if(codWebSocket.isClosing){
                connectToCODWebSocket(orderId)
            }
        } else{
            connectToCODWebSocket(orderId)
        }
    }
}
