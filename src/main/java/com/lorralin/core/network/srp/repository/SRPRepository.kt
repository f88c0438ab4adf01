/*
 * Declares the search-results-page network contract as suspend functions that return
 * NetworkResponse, each pairing a typed success result with a typed error. The tracking calls use
 * Void? as the success type, so no body is read from them. Route search is the only call whose
 * error type is SrpErrorResponse.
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

interface SRPRepository {
    suspend fun getBpDpRoutes(stringUrl: String): NetworkResponse<RouteBpDpResponse, ErrorResponse>
    suspend fun getInterstitialAndOverlay(
        srcId: Long,
        destId: Long,
        dojInDDMMYYYY: String,
        isV4SRPEnabled: Boolean,
        bucketType: String,
        bookingType: String,
        lat: String?,
        lng: String?
    ): NetworkResponse<SearchInterstitialAndOverlayResponse, ErrorResponse>
    /**
     * bucketType has a default but sits before lat and lng, which have none, so a caller that
     * skips it must pass lat and lng by name.
     */
    suspend fun getFiltersResponse(filterUrl: String, bookingFlowId: String, bucketType: String? = null, lat: String?, lng: String?): NetworkResponse<RouteFilterResponse, ErrorResponse>
    /**
     * The error type is nullable here, unlike the other calls.
     */
    suspend fun getOopsSuggestionData(sourceId: Long, destId: Long, doj: String, searchId: String?, suggestionType: Int): NetworkResponse<OopsSuggestionData, ErrorResponse?>
    suspend fun getRtcOffers(operatorId: String): NetworkResponse<RtcOfferResponse, ErrorResponse>
    suspend fun getRouteType(sourceId: Long, destId: Long): NetworkResponse<RouteTypeResponse, ErrorResponse>
    suspend fun getTrainAvailability(sourceId: Long, destId: Long, doj: String): NetworkResponse<TrainRoutes, ErrorResponse>
    /**
     * The round-trip flag, operator and route ids default to false and 0, and the onward journey
     * to null. SRPNetworkDataStore.getRoutes takes none of these and reads them from its
     * communicator instead.
     */
    suspend fun getRoutes(
        queryParams: RoutesRequestQueryParams,
        isV4SRPEnabled: Boolean,
        bucketType: String?,
        filters: RoutesRequest.Filters?,
        isMetaEnabled: Boolean,
        isRescheduleFlow: Boolean,
        uuidAtSRP: String?,
        isRoundTripEnabled: Boolean = false,
        roundTripOpId: Int = 0,
        roundTripRouteId: Int = 0,
        onwardJourneyData: String? = null,
        headers: Map<String, Any?>? = null,
        lat: String?,
        lng: String?
    ): NetworkResponse<RoutesResponse, SrpErrorResponse>
    /**
     * The success type is nullable here, while the data store's method with the same name returns
     * a non-null NotifyMeRegisterResponseBody.
     */
    suspend fun preRegister_Routes(body: NotifyMeRegisterRequestBody): NetworkResponse<NotifyMeRegisterResponseBody?, ErrorResponse>
    suspend fun sendLogsForBoTracking(url: String): NetworkResponse<Void?, ErrorResponse>
    suspend fun sendLogsToSponsorTracking(url: String): NetworkResponse<Void?, ErrorResponse>
}
