/*
 * Routes the auto booking flow's network calls through one repository. Search, confirm,
 * cancellation, log metrics and polyline requests are each handed to the data store inside
 * withContext on the injected dispatcher. Ride status updates instead use a WebSocket opened
 * directly with OkHttp. The suspend calls return the data store's result unchanged, including
 * null, so callers must handle both the error side of NetworkResponse and a missing response.
 */
package com.lorralin.feature.ondcAuto.repository

import com.lorralin.feature.ondcAuto.entities.data.OndcAutoCancellationRequest
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoCancellationResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoConfirmRequest
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoConfirmResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoSearchListRequest
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoSearchListResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcLogMetricRequest
import com.lorralin.feature.ondcAuto.entities.data.OndcPolyLineRequest
import com.lorralin.feature.ondcAuto.entities.data.OndcRoutePolylineResponse
import com.lorralin.feature.ondcAuto.network.ErrorResponse
import com.lorralin.feature.ondcAuto.network.NetworkResponse
import com.lorralin.feature.ondcAuto.network.SearchError
import com.lorralin.feature.ondcAuto.network.getOkhttpClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The dispatcher defaults to Dispatchers.IO so that network work runs off the caller's thread;
 * passing another dispatcher, such as a test one, moves every suspend call here onto it.
 */
class OndcAutoBookingFlowRepositoryImpl(
    private val networkDataStore: OndcAutoBookingFlowDataStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : OndcAutoBookingFlowRepository {

    override suspend fun getOndcSearchListData(request: OndcAutoSearchListRequest): NetworkResponse<OndcAutoSearchListResponse, SearchError>? {
        return withContext(dispatcher) {
            networkDataStore.getOndcSearchListData(request)
        }
    }

    override suspend fun getConfirmResponse(confirmRequest: OndcAutoConfirmRequest): NetworkResponse<OndcAutoConfirmResponse, ErrorResponse>? {
        return withContext(dispatcher) {
            networkDataStore.getConfirmResponse(confirmRequest)
        }
    }

    /**
     * This call is neither suspending nor dispatched: OkHttp's newWebSocket returns at once and
     * connects in the background, reporting open, messages, failure and close to the listener on
     * OkHttp's own threads.
     */
    override fun getWebSocketForRideStatusUpdates(
        listener: WebSocketListener,
        url: String
    ): WebSocket {
        // An invalid url makes Request.Builder throw here, before any connection is attempted.
        val websocketRequest = Request.Builder().url(url).build()
        return getOkhttpClient().newWebSocket(
            request = websocketRequest,
            listener = listener
        )
    }

    override suspend fun getCancellationData(request: OndcAutoCancellationRequest): NetworkResponse<OndcAutoCancellationResponse, ErrorResponse>? {
        return withContext(dispatcher) {
            networkDataStore.getCancellationData(request)
        }
    }

    override suspend fun sendLogMetricsData(request: OndcLogMetricRequest): NetworkResponse<Any, Error>? {
        return withContext(dispatcher) {
            networkDataStore.sendLogMetricsData(request)
        }
    }

    override suspend fun getPolylineRouteData(request: OndcPolyLineRequest): NetworkResponse<OndcRoutePolylineResponse, Error>? {
        return withContext(dispatcher){
            networkDataStore.getPolylineRouteData(request)
        }
    }

}
