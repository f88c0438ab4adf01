/*
 * Wraps each seat-layout, fare, cancellation, vehicle, rest-stop, feedback, distance and
 * link-shortening HTTP call in its own suspend method, which hands NetworkAssistant a response
 * class, an HTTP method, an address, the ErrorResponse class and whichever path, query, header and
 * body maps apply. Relative path templates are passed as url, while full addresses (the two built
 * with buildBaseUrl, the distance-matrix address, or one the caller supplies) are passed as
 * completeUrl. Each method returns the assistant's NetworkResponse directly, and the store keeps
 * no state beyond its fixed address strings, so the calls can be made in any order.
 */
package com.lorralin.core.network.seatLayout.repository

import com.belvalix.rubi.common.gems.bottomsheet.apprating.buildBaseUrl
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
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUrlUtil
import `in`.redbus.networkmodule.HTTPRequestMethod
import okhttp3.Credentials
import org.json.JSONObject

class SeatLayoutDataStore(private val networkAssistant: NetworkAssistant) {

    // Full URL: the app's base URL followed by this path
    private val seatLayoutUrl: String =
        buildBaseUrl(AppUrlUtil, StringBuilder(), "Bus/v2/SeatLayout/{routeId}/{dateOfJourney}/{operatorId}")


    /**
     * The braced segments are placeholders named sId, dId, routeId and doj, so the pathParams
     * given to getVehicleDetail are expected to use these keys.
     */
    private val vehicleDetailUrl: String =
        "Bus/v4/Details/{sId}/{dId}/{routeId}/{doj}"

    /**
     * This path and the other feedback, policy and status paths below have no braced placeholders,
     * even though their methods still forward a pathParams map.
     */
    private val restStopUrl: String =
        "CustomerFeedback/v1/RestStop/Display"

    private val customerFeedbackMetaUrl: String =
        "CustomerFeedback/v1/MetaData"

    private val customerFeedbackPaginationUrl: String =
        "CustomerFeedback/v1/Pagination"

    private val cancelPolicyUrl: String =
        "Bus/v3/Cancelpolicy"

    private val seatStatusUrl: String = "Bus/v1/SeatStatus"

    /**
     * This is an absolute address, so calculateDistanceMatrix passes it as completeUrl.
     */
    private val distanceMatrixUrl: String =
        "https://capi.example/maps/api/distancematrix"

    /**
     * getSeatFare takes the pathParams for the routeId and doj placeholders from the
     * SeatFareRequest.
     */
    private val seatFareUrl: String =
        "Bus/v3/OOFareBreakUp/{routeId}/{doj}"

    /**
     * Built the same way as seatLayoutUrl, with the same three placeholders but on the v1 Meta
     * path. Both strings are computed once when the store is constructed and then stay fixed.
     */
    private val seatLayoutMetaUrl: String =
        buildBaseUrl(AppUrlUtil, StringBuilder(), "Bus/v1/SeatLayout/Meta/{routeId}/{dateOfJourney}/{operatorId}")


    /**
     * The two strings go out unchanged as the origins and destinations query values, so the caller
     * must pack several points into pointsLatLng in whatever form the service reads.
     */
    suspend fun calculateDistanceMatrix(
        userLatLng: String,
        pointsLatLng: String
    ): NetworkResponse<DistanceMatrixResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse<DistanceMatrixResponse, ErrorResponse>(
            DistanceMatrixResponse::class.java,
            HTTPRequestMethod.GET,
            completeUrl = distanceMatrixUrl,
            errorResponseType = ErrorResponse::class.java,
            queryParams = mapOf(
                "origins" to userLatLng,
                "destinations" to pointsLatLng
            )
        )
    }

    /**
     * The caller's metaUrl is the complete address and no maps are added, so any query string must
     * already be part of that string.
     */
    suspend fun getBpDpRoutes(metaUrl: String): NetworkResponse<RouteBpDpResponse, ErrorResponse> =
        networkAssistant.getNetworkResponse(
            RouteBpDpResponse::class.java,
            HTTPRequestMethod.GET,
            completeUrl = metaUrl,
            errorResponseType = ErrorResponse::class.java
        )

    /**
     * POSTs to cancelPolicyUrl and forwards the caller's path, query, header and body maps
     * unchanged.
     */
    suspend fun getCancelPolicies(
        pathParams: Map<String, String>,
        queryParams: Map<String, Any?>,
        headers: Map<String, Any?>,
        requestBody: Map<String, Any?>
    ): NetworkResponse<CancelPolicyV2, ErrorResponse> =
        networkAssistant.getNetworkResponse(
            responseType = CancelPolicyV2::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = cancelPolicyUrl,
            errorResponseType =  ErrorResponse::class.java,
            pathParams = pathParams,
            queryParams = queryParams,
            headers = headers,
            requestBody = requestBody,
        )

    suspend fun getCustomerFeedbackMeta(
        pathParams: Map<String, String>,
        queryParams: Map<String, Any?>
    ): NetworkResponse<CustomerFeedbackMetaDetail, ErrorResponse> =
        networkAssistant.getNetworkResponse(
            responseType = CustomerFeedbackMetaDetail::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = customerFeedbackMetaUrl,
            errorResponseType = ErrorResponse::class.java,
            pathParams = pathParams,
            queryParams = queryParams,
        )

    /**
     * Uses the same path and query handling as getCustomerFeedbackMeta, but as a POST with
     * bodyParams as the request body. The repository interface gives bodyParams an empty-map
     * default.
     */
    suspend fun getCustomerFeedbackPagination(
        pathParams: Map<String, String>,
        queryParams: Map<String, Any?>,
        bodyParams: Map<String, Any?>
    ): NetworkResponse<ResponseReviewDetail, ErrorResponse> =
        networkAssistant.getNetworkResponse(
            responseType = ResponseReviewDetail::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = customerFeedbackPaginationUrl,
            errorResponseType = ErrorResponse::class.java,
            requestBody = bodyParams,
            pathParams = pathParams,
            queryParams = queryParams,
        )

    /**
     * POSTs a body whose single key url maps to the given string, with an HTTP Basic Authorization
     * header that okhttp's Credentials.basic builds from a username and password. Both a relative
     * url and a completeUrl are passed, and NetworkAssistant receives both.
     */
    suspend fun getLiveTrackingShortenUrl(

        shortUrl: String,
    ): NetworkResponse<ShortenUrlDetails, ErrorResponse> = networkAssistant.getNetworkResponse(
        responseType = ShortenUrlDetails::class.java,
        httpRequestMethod = HTTPRequestMethod.POST,
        url = "timetable/v3/shorten",
        errorResponseType = ErrorResponse::class.java,
        requestBody = mapOf("url" to shortUrl),
        completeUrl = "https://shortener.example/",
        headers = mapOf(
            "Authorization" to Credentials.basic("YOUR_USERNAME", "YOUR_PASSWORD")
        ),
    )

    /**
     * queryParams is typed Map<String, Any>, so unlike most methods here it cannot carry null
     * values.
     */
    suspend fun getRestStopData(
        pathParams: Map<String, String>,
        queryParams: Map<String, Any>
    ): NetworkResponse<RestStopDetailsResponse, ErrorResponse> =
        networkAssistant.getNetworkResponse(
            RestStopDetailsResponse::class.java,
            HTTPRequestMethod.GET,
            url = restStopUrl,
            errorResponseType = ErrorResponse::class.java,
            pathParams = pathParams,
            queryParams = queryParams,
        )

    /**
     * Uses the same seatLayoutUrl as getSeatLayout, but takes ready-made path and query maps from
     * the caller and adds optional headers.
     */
    suspend fun getSeatData(
        pathParams: Map<String, String>,
        queryParams: Map<String, Any?>,
        tuplePos: String?,
        uuidAtSrp: String?
    ): NetworkResponse<SeatLayoutDataV2, ErrorResponse> {

        // A header is added only when its value is neither null nor empty, and an empty map is
        // sent when both are missing. For example, tuplePos "3" with uuidAtSrp null gives
        // {InvPos=3}.
        val headers = HashMap<String, String>().also {
            if(!tuplePos.isNullOrEmpty()) it.put("InvPos", tuplePos)
            if(!uuidAtSrp.isNullOrEmpty()) it.put("UuidAtSRP", uuidAtSrp)
        }

        return networkAssistant.getNetworkResponse(
            SeatLayoutDataV2::class.java,
            HTTPRequestMethod.GET,
            completeUrl = seatLayoutUrl,
            errorResponseType = ErrorResponse::class.java,
            pathParams = pathParams,
            queryParams = queryParams,
            headers = headers,
        )
    }

    /**
     * Returns a raw JSONObject rather than a typed entity, so callers read the fields themselves.
     */
    suspend fun getSeatFare(seatFareRequest: SeatFareRequest): NetworkResponse<JSONObject, ErrorResponse> {
        val pathParams =  seatFareRequest.pathParams
        val queryParams =  seatFareRequest.queryParams

        return networkAssistant.getNetworkResponse(
            JSONObject::class.java,
            HTTPRequestMethod.GET,
            url = seatFareUrl,
            errorResponseType = ErrorResponse::class.java,
            pathParams = pathParams,
            queryParams = queryParams,
        )
    }

    /**
     * The path-map keys routeId, dateOfJourney and operatorId are the same names as the
     * placeholders in seatLayoutUrl, so the keys and the template must be changed together.
     */
    suspend fun getSeatLayout(
        selectedBusRouteId: Int,
        dateOfJourney: String,
        selectedBusOperatorId: Int,
        preferdCurrency: String
    ): NetworkResponse<SeatLayoutDataV2, ErrorResponse> {
        val pathParams = HashMap<String, Any?>().apply {
            put("routeId", selectedBusRouteId)
            put("dateOfJourney", dateOfJourney)
            put("operatorId", selectedBusOperatorId)
        }
        val queryParam = HashMap<String, Any?>().apply {
            put("preferdCurrency", preferdCurrency)
        }
        return networkAssistant.getNetworkResponse(
            SeatLayoutDataV2::class.java,
            HTTPRequestMethod.GET,
            completeUrl = seatLayoutUrl,
            errorResponseType = ErrorResponse::class.java,
            pathParams = pathParams,
            queryParams = queryParam
        )
    }

    /**
     * Sends the same request as getSeatLayout, with bpId and dpId added to the query.
     */
    suspend fun getSeatLayoutData(
        selectedBusRouteId: Int,
        dateOfJourney: String,
        selectedBusOperatorId: Int,
        bpId: Int?,
        dpId: Int?,
        preferdCurrency: String
    ): NetworkResponse<SeatLayoutDataV2, ErrorResponse> {
        val pathParams = HashMap<String, Any?>().apply {
            put("routeId", selectedBusRouteId)
            put("dateOfJourney", dateOfJourney)
            put("operatorId", selectedBusOperatorId)
        }
        val queryParam = HashMap<String, Any?>().apply {
            put("preferdCurrency", preferdCurrency)
            // bpId and dpId are put in even when null, so the query map always holds these two
            // keys. How a null value is written out is left to NetworkAssistant.
            put("bpId", bpId)
            put("dpId", dpId)
        }
        return networkAssistant.getNetworkResponse(
            SeatLayoutDataV2::class.java,
            HTTPRequestMethod.GET,
            completeUrl = seatLayoutUrl,
            errorResponseType = ErrorResponse::class.java,
            pathParams = pathParams,
            queryParams = queryParam
        )
    }

    /**
     * Calls getListNetworkResponse with SeatMetaInfo as the element type, so a successful result
     * is a list of entries rather than a single object.
     */
    suspend fun getSeatLayoutMetaDetail(
        pathParams: Map<String, String>,
        queryParams: Map<String, Any?>
    ): NetworkResponse<List<SeatMetaInfo>, ErrorResponse> =
        networkAssistant.getListNetworkResponse(
            responseSubType = SeatMetaInfo::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            completeUrl = seatLayoutMetaUrl,
            errorResponseType = ErrorResponse::class.java,
            pathParams = pathParams,
            queryParams = queryParams
        )

    /**
     * Unlike the map-based POSTs, the body is the SeatStatusRequest object itself, so its
     * serialized form depends on that class and on NetworkAssistant.
     */
    suspend fun getSeatStatus(
        requestBody: SeatStatusRequest
    ): NetworkResponse<SeatStatusResponse, ErrorResponse> =
        networkAssistant.getNetworkResponse(
            responseType = SeatStatusResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = seatStatusUrl,
            errorResponseType = ErrorResponse::class.java,
            requestBody = requestBody
        )

    /**
     * This is the only GET here that forwards caller-supplied headers alongside path and query
     * maps.
     */
    suspend fun getVehicleDetail(
        headers: Map<String, Any?>,
        pathParams: Map<String, String>,
        queryParams: Map<String, Any?>
    ): NetworkResponse<VehicleDetailV2Response, ErrorResponse> =
        networkAssistant.getNetworkResponse(
            responseType = VehicleDetailV2Response::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = vehicleDetailUrl,
            errorResponseType = ErrorResponse::class.java,
            headers = headers,
            pathParams = pathParams,
            queryParams = queryParams,
        )

}
