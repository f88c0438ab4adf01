/*
 * Builds and sends each search-results-page request through NetworkAssistant and returns its typed
 * NetworkResponse, pairing a success class with an error class (SrpErrorResponse for route search,
 * ErrorResponse elsewhere). Every method assembles path params, query params, headers and an
 * optional body, then makes a single getNetworkResponse call. Some requests use a full URL built
 * from AppUrlUtil, while others pass only a path string. The communicator supplies round-trip
 * state, regions and sponsor headers at call time.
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
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.NetworkClientPropertyBuilder

/**
 * Holds no mutable state of its own; the URL properties below are fixed at construction, except
 * RAILS_BASE_URL, which is a getter.
 */
class SRPNetworkDataStore(val networkAssistant: NetworkAssistant, val communicator: CommunicatorValueProvider) {

    suspend fun getBpDpRoutes(metaUrl: String): NetworkResponse<RouteBpDpResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = RouteBpDpResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            completeUrl = metaUrl,
            errorResponseType = ErrorResponse::class.java
        )
    }

    suspend fun getFiltersResponse(metaUrl: String, bookingFlowId: String, lat: String?, lng: String?): NetworkResponse<RouteFilterResponse, ErrorResponse> {
        // The meta path is appended to the base URL, so metaUrl "x" gives base + "Bus/v3/x".
        val filterUrl = AppUrlUtil.getBaseUrl() + "Bus/v3/" + metaUrl
        val optionalReqParams = hashMapOf<String, Any?>()
        // The cache time goes into the map that is sent as headers, not as query parameters,
        // together with the coordinates added only when they are non-null.
        optionalReqParams["applyResponseCacheTime"] = 60
        lat?.let { optionalReqParams["Latitude"] = it }
        lng?.let { optionalReqParams["Longitude"] = it }

        return networkAssistant.getNetworkResponse(
            responseType = RouteFilterResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            completeUrl = filterUrl,
            queryParams = hashMapOf("bT" to bookingFlowId),
            errorResponseType = ErrorResponse::class.java,
            headers = optionalReqParams
        )
    }

    /**
     * Resolved once, when the store is constructed, so a later change to the base URL is not
     * picked up. The braces placeholders must match the pathParams keys used below.
     */
    private val interstitialUrl: String = (AppUrlUtil.getBaseUrl() + "Bus/v3/OI/{sourceId}/{destinationId}/{dojInDDMMYYYY}")

    suspend fun getInterstitialAndOverlay(
        srcId: Long,
        destId: Long,
        dojInDDMMYYYY: String,
        isV4SRPEnabled: Boolean,
        bucketType: String,
        bt: String,
        lat: String? = null,
        lng: String? = null
    ): NetworkResponse<SearchInterstitialAndOverlayResponse, ErrorResponse> {
        val pathParams: MutableMap<String, Any> = HashMap()
        pathParams["sourceId"] = srcId
        pathParams["destinationId"] = destId
        pathParams["dojInDDMMYYYY"] = dojInDDMMYYYY
        val headers = hashMapOf<String, Any>()
        headers["content-Type"] = "application/json"

        lat?.let { headers["Latitude"] = it }
        lng?.let { headers["Longitude"] = it }

        // Version, bucket type and both regions are sent only for V4. A missing region is sent as
        // an empty string rather than left out.
        if (isV4SRPEnabled) {
            headers["version"] = "2"
            headers["buckettype"] = bucketType
            val c = communicator
            headers["Src-Region"] = c.getSourceDestinationRegion("Source") ?: ""
            headers["Dst-Region"] = c.getSourceDestinationRegion("Dest") ?: ""
        }
        return networkAssistant.getNetworkResponse(
            responseType = SearchInterstitialAndOverlayResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            completeUrl = interstitialUrl,
            errorResponseType = ErrorResponse::class.java,
            pathParams = pathParams,
            headers = headers,
            queryParams = hashMapOf("bT" to bt)
        )
    }

    suspend fun getOopsSuggestionData(
        sourceId: Long,
        destId: Long,
        doj: String,
        searchId: String?,
        suggestionType: Int,
        additionalQueryParams: Map<String, Any?>? = null
    ): NetworkResponse<OopsSuggestionData, ErrorResponse?> {
        val pathParams: MutableMap<String, Any> = HashMap()
        pathParams["sourceId"] = sourceId
        pathParams["destId"] = destId
        pathParams["doj"] = doj
        val headers = HashMap<String, String>()
        searchId?.let { headers["UuidAtSRP"] = it }
        // additionalQueryParams is merged after suggestionType, so a "suggestionType" key in it
        // replaces the argument's value.
        val optionalReqParams = HashMap<String, Any?>().apply {
            this["suggestionType"] = suggestionType
            additionalQueryParams?.let { putAll(it) }
        }
        // Passes a path string without the base URL, unlike the interstitial call, and sets a
        // 60-second network timeout on the builder.
        return networkAssistant.getNetworkResponse(
            OopsSuggestionData::class.java,
            HTTPRequestMethod.GET,
            "Bus/v3/OOPSSuggestions/{sourceId}/{destId}/{doj}",
            pathParams = pathParams,
            queryParams = optionalReqParams,
            headers = headers,
            networkClientPropertyBuilder = NetworkClientPropertyBuilder(
                "oopsDates", null
            ).setNetworktimeoutInSec(60),
            errorResponseType = ErrorResponse::class.java,
        )
    }

    suspend fun preRegister_Routes(body: NotifyMeRegisterRequestBody): NetworkResponse<NotifyMeRegisterResponseBody, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            NotifyMeRegisterResponseBody::class.java,
            HTTPRequestMethod.POST,
            PRE_REGISTER_URL,
            body,
            errorResponseType = ErrorResponse::class.java,
        )
    }
    /**
     * Used by preRegister_Routes above; that causes no problem because the function can only run
     * after construction has set this property.
     */
    private val PRE_REGISTER_URL = "User/v1/PreRegisterOnOOPS"

    private val rtcOffersUrl: String = (AppUrlUtil.getBaseUrl() + "OfferAPI/v1/GetRTCOffers")

    suspend fun getRtcOffers(operatorId: String): NetworkResponse<RtcOfferResponse, ErrorResponse> {
        val queryParams: MutableMap<String, String> = HashMap()
        queryParams["oid"] = operatorId
        return networkAssistant.getNetworkResponse(
            responseType = RtcOfferResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            completeUrl = rtcOffersUrl,
            errorResponseType = ErrorResponse::class.java,
            queryParams = queryParams
        )
    }

    suspend fun getRouteType(sourceId: Long, destId: Long): NetworkResponse<RouteTypeResponse, ErrorResponse> {
        // For example, sourceId 12 and destId 34 give "islongroute/12/34".
        val stringUrl = "islongroute/$sourceId/$destId"
        return networkAssistant.getNetworkResponse(
            RouteTypeResponse::class.java,
            HTTPRequestMethod.GET,
            stringUrl,
            errorResponseType = ErrorResponse::class.java,
        )
    }

    suspend fun getTrainAvailability(sourceId: Long, destId: Long, doj: String): NetworkResponse<TrainRoutes, ErrorResponse> {
        val body = HashMap<String, Any?>().apply {
            this["srcId"] = sourceId
            this["dstId"] = destId
            this["doj"] = doj
        }

        return networkAssistant.getNetworkResponse(
            responseType = TrainRoutes::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            requestBody = body,
            completeUrl = RAILS_BASE_URL + "Rails/v1/RoutesById",
            errorResponseType = ErrorResponse::class.java,
            headers = mapOf("BusinessUnit" to "RAILS")
        )
    }

    /**
     * A getter, so the rail URL is read again on every getTrainAvailability call.
     */
    private val RAILS_BASE_URL get() = AppUrlUtil.getRailUrl()

    suspend fun getRoutes(
        queryParams: RoutesRequestQueryParams,
        isV4SRPEnabled: Boolean,
        bucketType: String?,
        filters: RoutesRequest.Filters?,
        isMetaEnabled: Boolean,
        isRescheduleFlow: Boolean,
        uuidAtSRP: String?,
        headers: Map<String, Any?>? = null,
        lat: String?,
        lng: String?,
        isFerry: Boolean = false
    ): NetworkResponse<RoutesResponse, SrpErrorResponse> {
        // Round-trip selection, operator, route and journey are read from the communicator at call
        // time rather than passed in.
        val stringUrl = queryParams.getSearchRequestUrl(isMetaEnabled, isRescheduleFlow, communicator.getIsRoundTripSelection(), communicator.getRoundTripOperatorID(), communicator.getRoundTripRouteID(), communicator.getRoundTripJourney(), isFerry)
        val hashMap = HashMap<String, String>()
        if (isV4SRPEnabled) {
            hashMap["version"] = "2"
        }
        // Header precedence follows insertion order: entries from the extra headers replace
        // version, buckettype or UuidAtSRP of the same name, and the coordinates and Src-Region
        // written later replace the extra headers. For example, headers = {"version": 3, "x":
        // null} sends version "3" and leaves out x.
        bucketType?.let { hashMap["buckettype"] = it }
        uuidAtSRP?.let { hashMap["UuidAtSRP"] = it }
        // Extra headers with null values are skipped
        headers?.filterValues { it != null }?.forEach { hashMap[it.key] = it.value.toString() }

        lat?.let { hashMap["Latitude"] = it }
        lng?.let { hashMap["Longitude"] = it }
        // The region comes from the global communicator instance, not from the injected one, and
        // is left out when null. Dst-Region is not added here.
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.getSourceDestinationRegion("Source")?.let {
            hashMap["Src-Region"] = it
        }

        // The filters object is the POST body and may be null.
        return networkAssistant.getNetworkResponse(
            RoutesResponse::class.java,
            HTTPRequestMethod.POST,
            stringUrl,
            requestBody = filters,
            errorResponseType = SrpErrorResponse::class.java,
            headers = hashMap
        )
    }

    suspend fun sendLogsForBoTracking(url: String): NetworkResponse<Void?, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = Void::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            completeUrl = url,
            errorResponseType = ErrorResponse::class.java,
        )
    }

    /**
     * The same as the BO tracking call, except that it also sends the sponsor listing headers from
     * the communicator.
     */
    suspend fun sendLogsToSponsorTracking(url: String): NetworkResponse<Void?, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = Void::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            completeUrl = url,
            errorResponseType = ErrorResponse::class.java,
            headers = communicator?.getSponsorListingHeader()
        )
    }
}
