/*
 * Fetches bus delay history, live vehicle positions and a tracking link, and opens a WebSocket for
 * streamed location updates. Each of these takes its own network path. Delay history and vehicle
 * tracking go through the Retrofit service, the tracking link through NetworkAssistant as a
 * suspend call, and the socket directly through OkHttpClient. No state is kept between calls.
 */
package `in`.redbus.android.busBooking.velrenia.data.yourbus

import com.lorralin.core.entities.velrenia.BusDelayHistoryPoko
import com.lorralin.core.entities.velrenia.VehicleLocationUpdatesRequestBody
import com.lorralin.core.entities.velrenia.VehicleLocationUpdatesResponse
import com.lorralin.core.entities.velrenia.VehicleTrackingLinkResponse
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.util.Utils
import `in`.redbus.networkmodule.HTTPRequestMethod

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class YourBusRepository(private val okHttpClient: OkHttpClient, private val networkAssistant: NetworkAssistant, private val  yourBusApiService: YourBusApiService) {

    /**
     * Uses a fixed reports endpoint instead of the URL config and passes the three ids straight
     * through as query parameters.
     */
    fun getBusArrivalDelayHistory(
        operatorId: String,
        serviceId: String,
        rbBpId: Int
    ): Single<NetworkResponse<BusDelayHistoryPoko, Error>> =
        yourBusApiService.getBusArrivalDelayHistory(
            "https://reports.fleet-tracker.example/ci/getBPDetail",
            operatorId, serviceId, rbBpId
        )

    fun getVehicleTrackingInfo(vehicleLocationUpdatesRequestBody: VehicleLocationUpdatesRequestBody):
            Observable<NetworkResponse<VehicleLocationUpdatesResponse, Error>> {
        // Reads the tracking URL from MemCache and the language header from the current app
        // language at call time, so a change to either applies from the next call on.
        return yourBusApiService.getVehicleTrackingInfo(
            MemCache.getURLConfig().liveTrackingUrl,
            vehicleLocationUpdatesRequestBody, Utils.getLanguageHeader(AppUtils.getAppLanguage())
        )
    }

    suspend fun getVehicleTrackingLink(uuid: String): NetworkResponse<VehicleTrackingLinkResponse, out Error> {
        // Suspends until the response arrives; the uuid is the only query parameter, and error
        // bodies are parsed as Error.
        return networkAssistant.getNetworkResponse(VehicleTrackingLinkResponse::class.java,
            HTTPRequestMethod.GET,
            completeUrl = "https://reports.fleet-tracker.example/ci/getTrackingUrl",
            errorResponseType = Error::class.java,
            queryParams = mapOf("uuid" to uuid)
        )
    }

    fun getWebSocketForVehicleLocationUpdates(listener: WebSocketListener, url : String): WebSocket {
        // Only the URL is set, so the request carries no extra headers beyond those the client
        // adds.
        val request: Request = Request.Builder()
            .url(url)
            .build()
        // The connection opens asynchronously, and its open, message, failure and close events
        // reach the given listener; the returned WebSocket is the handle for sending and closing.
        return okHttpClient.newWebSocket(request, listener)
    }

}
