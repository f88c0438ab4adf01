/*
 * Forwards seat layout, fare, seat status, cancellation policy, rest stop, vehicle, feedback and
 * route requests to a SeatLayoutDataStore, usually switching to the injected dispatcher with
 * withContext first. The distance matrix and shortened tracking URL calls skip that switch and run
 * on the caller's context. getSeatLayoutNetwork chooses between two data store endpoints; one of
 * them also sends boarding and dropping point ids taken from a shared communicator. The
 * communicator and the live tracking URL are both read once, when the repository is built, and the
 * WebSocket factory uses both.
 */
package com.lorralin.core.network.seatLayout.repository

import com.lorralin.core.entities.busbooking.ratingandreview.CustomerFeedbackMetaDetail
import com.lorralin.core.entities.busbooking.ratingandreview.ResponseReviewDetail
import com.lorralin.core.entities.common.DistanceMatrixResponse
import com.lorralin.core.entities.common.RouteBpDpResponse
import com.lorralin.core.entities.seat.CancelPolicyV2
import com.lorralin.core.entities.seat.SeatFareRequest
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.entities.seat.SeatMetaInfo
import com.lorralin.core.entities.seat.SeatStatusRequest
import com.lorralin.core.entities.seat.SeatStatusResponse
import com.lorralin.core.entities.seat.reststops.RestStopDetailsResponse
import com.lorralin.core.entities.seat.shorten_url.ShortenUrlDetails
import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailV2Response
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.MemCache
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * The dispatcher decides where every withContext-wrapped call runs; it defaults to Dispatchers.IO,
 * so callers may invoke these suspend functions from the main thread.
 */
class SeatLayoutRepositoryImpl(
    private val networkDataStore: SeatLayoutDataStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SeatLayoutRepository {
    /**
     * Fetched once per repository instance; when it is null, seat layout requests send null
     * boarding and dropping ids and no WebSocket can be opened.
     */
    val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.getCoreCommunicatorInstance()
    /**
     * Read from MemCache during construction, so a URL config change made afterwards does not
     * reach this instance's WebSocket requests.
     */
    private val ybProdUrl = MemCache.getURLConfig().seatLayoutLiveTracking
    override suspend fun getSeatLayoutMetaDetail(
        pathParams: Map<String, String>, queryParams: Map<String, Any?>,
    ): NetworkResponse<List<SeatMetaInfo>, ErrorResponse> = withContext(dispatcher) {
        networkDataStore.getSeatLayoutMetaDetail(pathParams, queryParams)
    }

    override suspend fun getCancellationPolicies(
        pathParams: Map<String, String>,
        queryParams: Map<String, Any?>,
        headers: Map<String, Any?>,
        body: Map<String, Any?>,
    ): NetworkResponse<CancelPolicyV2, ErrorResponse> = withContext(dispatcher) {
        networkDataStore.getCancelPolicies(pathParams, queryParams, headers, body)
    }

    override suspend fun getRestStopData(
        pathParams: Map<String, String>,
        queryParams: Map<String, Any>,
    ): NetworkResponse<RestStopDetailsResponse, ErrorResponse> = withContext(dispatcher) {
        networkDataStore.getRestStopData(pathParams, queryParams)
    }

    override suspend fun getVehicleDetail(
        header: Map<String, Any?>,
        pathParams: Map<String, String>,
        queryParams: Map<String, Any?>,
    ): NetworkResponse<VehicleDetailV2Response, ErrorResponse> = withContext(dispatcher) {
        networkDataStore.getVehicleDetail(header, pathParams, queryParams)
    }

    /**
     * Unlike most methods here, there is no withContext, so the data store call runs on whatever
     * dispatcher the caller uses.
     */
    override suspend fun calculateDistanceMatrix(
        userLatLng: String, pointsLatLng: String,
    ): NetworkResponse<DistanceMatrixResponse, ErrorResponse> {
        return networkDataStore.calculateDistanceMatrix(userLatLng, pointsLatLng)
    }

    /**
     * Also runs on the caller's dispatcher rather than the injected one.
     */
    override suspend fun getLiveTrackingShortenUrl(shortUrl: String): NetworkResponse<ShortenUrlDetails, ErrorResponse> {
        return networkDataStore.getLiveTrackingShortenUrl(shortUrl)
    }

    override suspend fun getCustomerFeedbackMeta(
        pathParams: Map<String, String>, queryParams: Map<String, Any?>,
    ): NetworkResponse<CustomerFeedbackMetaDetail, ErrorResponse> = withContext(dispatcher) {
        networkDataStore.getCustomerFeedbackMeta(pathParams, queryParams)
    }

    override suspend fun getCustomerFeedbackPagination(
        pathParams: Map<String, String>,
        queryParams: Map<String, Any?>,
        headers: Map<String, Any?>,
    ): NetworkResponse<ResponseReviewDetail, ErrorResponse> = withContext(dispatcher) {
        networkDataStore.getCustomerFeedbackPagination(pathParams, queryParams, headers)
    }

    /**
     * volatileId and secureToken are passed through unchanged and may be null.
     */
    override suspend fun getSeatData(
        pathParams: Map<String, String>,
        queryParams: Map<String, Any?>,
        volatileId: String?, secureToken: String?,
    ): NetworkResponse<SeatLayoutDataV2, ErrorResponse> = withContext(dispatcher) {
        networkDataStore.getSeatData(pathParams, queryParams, volatileId, secureToken)
    }

    override suspend fun getSeatLayoutNetwork(
        operatorId: Int,
        busId: String,
        routeId: Int,
        isBpdpRequired: Boolean,
    ): NetworkResponse<SeatLayoutDataV2, ErrorResponse> {
        // When true, the request also carries the selected boarding and dropping point ids and
        // uses getSeatLayoutData; otherwise it uses getSeatLayout with only operator, bus, route
        // and currency.
        if (isBpdpRequired) {
            return withContext(dispatcher) {
                // Boarding and dropping point ids stay null when no communicator is available
                var bpId: Int? = null
                var dpId: Int? = null
                coreCommunicator?.let {
                    // The first element of the communicator's pair is the boarding point id and
                    // the second is the dropping point id; each line makes its own call to the
                    // communicator.
                    bpId = it.getBoardingAndDropingPointId().first
                    dpId = it.getBoardingAndDropingPointId().second
                }
                // The currency name is looked up on every request, inside the dispatcher context,
                // so the layout is requested in the app's current currency.
                val currencyName = AppUtils.getAppCurrencyName()
                networkDataStore.getSeatLayoutData(
                    operatorId, busId, routeId, bpId, dpId, currencyName
                )
            }
        } else {
            return withContext(dispatcher) {
                // Same currency lookup as the other branch, done here because this endpoint takes
                // no point ids.
                val currencyName = AppUtils.getAppCurrencyName()
                networkDataStore.getSeatLayout(operatorId, busId, routeId, currencyName)
            }
        }
    }

    override suspend fun getSeatStatus(apiRequestModel: SeatStatusRequest): NetworkResponse<SeatStatusResponse, ErrorResponse> =
        withContext(dispatcher) {
            networkDataStore.getSeatStatus(apiRequestModel)
        }

    /**
     * Behaves the same as getSeatStatus: both delegate to networkDataStore.getSeatStatus with the
     * same request model.
     */
    override suspend fun getSeatStatusData(apiRequestModel: SeatStatusRequest): NetworkResponse<SeatStatusResponse, ErrorResponse> = withContext(dispatcher){networkDataStore.getSeatStatus(apiRequestModel)}

    override suspend fun getSeatFare(apiReqModel: SeatFareRequest): NetworkResponse<JSONObject, ErrorResponse> = withContext(dispatcher) {
        networkDataStore.getSeatFare(apiReqModel)
    }

    override suspend fun getBpDpRoutes(routeId: String): NetworkResponse<RouteBpDpResponse, ErrorResponse> = withContext(dispatcher) {
        networkDataStore.getBpDpRoutes(routeId)
    }

    /**
     * Not a suspend function; it only builds the request and asks OkHttp for a socket. The
     * listener receives every connection event and message.
     */
    override fun getWebSocketForVehicleLocationUpdates(listener: WebSocketListener): WebSocket? {
        val request = Request.Builder().url(ybProdUrl).build()
        // Returns null when there is no communicator or it supplies no OkHttpClient. Otherwise
        // OkHttp connects asynchronously and reports success or failure through the listener.
        return coreCommunicator?.getOkHttpClient()?.newWebSocket(request, listener)
    }
}
