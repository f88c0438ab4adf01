/*
 * Wraps each search-results network call of SRPNetworkDataStore in withContext so the work runs on
 * an injected coroutine dispatcher, and returns the data store's NetworkResponse unchanged. Every
 * method follows the same pattern: switch to the dispatcher, make one data store call, and hand
 * back its success or error value. The class keeps no state beyond its two constructor fields, so
 * calls are independent and need no particular order.
 */
package com.lorralin.core.network.srp.repository

import com.lorralin.core.entities.common.RouteBpDpResponse
import com.lorralin.core.entities.srp.OopsSuggestionData
import com.lorralin.core.entities.srp.filters.RouteFilterResponse
import com.lorralin.core.entities.srp.routes.NotifyMeRegisterRequestBody
import com.lorralin.core.entities.srp.routes.NotifyMeRegisterResponseBody
import com.lorralin.core.entities.srp.routes.RoutesRequest
import com.lorralin.core.entities.srp.routes.RoutesRequestQueryParams
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.searchV3.RouteTypeResponse
import com.lorralin.core.entities.srp.searchV3.RtcOfferResponse
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.entities.srp.searchV3.SrpErrorResponse
import com.lorralin.core.entities.srp.searchV3.TrainRoutes
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO, and a caller may pass another one, such as a test
 * dispatcher. Each method suspends its caller until the data store call finishes on that
 * dispatcher, then resumes in the caller's own context.
 */
class SRPRepositoryImpl(
    private val networkDataStore: SRPNetworkDataStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SRPRepository {

    override suspend fun getBpDpRoutes(requestId: String): NetworkResponse<RouteBpDpResponse, ErrorResponse> {
        // withContext returns the block's last value, so the data store's response passes through
        // untouched. If the calling coroutine is cancelled, the cancellation also reaches this
        // block.
        return withContext(dispatcher) {
            networkDataStore.getBpDpRoutes(requestId)
        }
    }

    override suspend fun getFiltersResponse(
        fromId: String,
        toId: String,
        bucketType: String?,
        tripType: String?,
        tripTag: String?
    ): NetworkResponse<RouteFilterResponse, ErrorResponse> {
        return withContext(dispatcher) {
            networkDataStore.getFiltersResponse(fromId, toId, tripType, tripTag)
        }
    }

    override suspend fun getInterstitialAndOverlay(
        srcId: Long,
        dstId: Long,
        dateStr: String,
        isInternational: Boolean,
        source: String,
        destination: String,
        srcCountry: String?,
        dstCountry: String?
    ): NetworkResponse<SearchInterstitialAndOverlayResponse, ErrorResponse> {
        return withContext(dispatcher) {
            // The eight arguments are passed by position. srcId and dstId are both Long, and
            // several parameters are Strings, so swapping any of them would still compile but send
            // the wrong values.
            networkDataStore.getInterstitialAndOverlay(srcId, dstId, dateStr, isInternational, source, destination, srcCountry, dstCountry)
        }
    }

    override suspend fun getOopsSuggestionData(
        srcCityId: Long,
        dstCityId: Long,
        dateOfJourney: String,
        tripType: String?,
        maxResults: Int
    ): NetworkResponse<OopsSuggestionData, ErrorResponse?> {
        // The error type here is the nullable ErrorResponse?, unlike the other calls. A failed
        // response from this call may therefore carry no error body, and callers must handle null.
        return withContext(dispatcher) {
            networkDataStore.getOopsSuggestionData(srcCityId, dstCityId, dateOfJourney, tripType, maxResults)
        }
    }

    override suspend fun getRouteType(
        fromId: Long,
        toId: Long
    ): NetworkResponse<RouteTypeResponse, ErrorResponse> {
        return withContext(dispatcher) {
            networkDataStore.getRouteType(fromId, toId)
        }
    }

    /**
     * Forwarding is positional here as well. lat and lng are adjacent nullable Strings, so keep
     * their order aligned with the data store's signature.
     */
    override suspend fun getRoutes(
        queryParams: RoutesRequestQueryParams,
        isV4SRPEnabled: Boolean,
        bucketType: String?,
        filters: RoutesRequest.Filters?,
        isMetaEnabled: Boolean,
        isRescheduleFlow: Boolean,
        uuidAtSRP: String?,
        isRoundTripEnabled: Boolean,
        roundTripOpId: Int,
        roundTripRouteId: Int,
        onwardJourneyData: String?,
        headers: Map<String, Any?>?,
        lat: String?,
        lng: String?
    ): NetworkResponse<RoutesResponse, SrpErrorResponse> {
        return withContext(dispatcher) {
            // Unlike the other calls, failures here are typed as SrpErrorResponse rather than
            // ErrorResponse, so callers need separate error handling for route searches. The
            // round-trip values reach the request through the communicator.
            networkDataStore.getRoutes(
                queryParams,
                isV4SRPEnabled,
                bucketType,
                filters,
                isMetaEnabled,
                isRescheduleFlow,
                uuidAtSRP,
                headers,
                lat,
                lng
            )
        }
    }

    override suspend fun getRtcOffers(requestId: String): NetworkResponse<RtcOfferResponse, ErrorResponse> {
        return withContext(dispatcher) {
            networkDataStore.getRtcOffers(requestId)
        }
    }

    override suspend fun getTrainAvailability(
        src: Long,
        dst: Long,
        doj: String
    ): NetworkResponse<TrainRoutes, ErrorResponse> {
        return withContext(dispatcher) {
            networkDataStore.getTrainAvailability(src, dst, doj)
        }
    }


    /**
     * The registration body is forwarded as given, and the NetworkResponse carries either the
     * registration result or an ErrorResponse.
     */
    override suspend fun preRegister_Routes(registerRequest: NotifyMeRegisterRequestBody) : NetworkResponse<NotifyMeRegisterResponseBody, ErrorResponse> {
        return withContext(dispatcher) {
            networkDataStore.preRegister_Routes(registerRequest)
        }
    }

    /**
     * The logs arrive as a JSON string that is already serialized. Success is typed Void?, so a
     * successful response tells the caller only that the send worked and carries no data.
     */
    override suspend fun sendLogsForBoTracking(logsJson: String): NetworkResponse<Void?, ErrorResponse> {
        return withContext(dispatcher) {
            networkDataStore.sendLogsForBoTracking(logsJson)
        }
    }

    /**
     * This call works the same way as the bot-tracking log call but goes through the data store's
     * sponsor-tracking call.
     */
    override suspend fun sendLogsToSponsorTracking(logsJson: String): NetworkResponse<Void?, ErrorResponse> {
        return withContext(dispatcher) {
            networkDataStore.sendLogsToSponsorTracking(logsJson)
        }
    }

}
