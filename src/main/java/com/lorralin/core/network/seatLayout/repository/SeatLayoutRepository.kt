/*
 * Declares the suspend calls that supply seat-layout data: layout, fare, cancellation, vehicle,
 * rest-stop, feedback, route, distance, seat-status and short-link results. Each returns a
 * NetworkResponse carrying either the entity or an ErrorResponse. One further call is not suspend
 * and opens a WebSocket for vehicle location updates. Most signatures match methods of
 * SeatLayoutDataStore.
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
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

interface SeatLayoutRepository {

     /**
      * Unlike the store's two layout calls, this takes a Boolean isBpdpRequired instead of bpId
      * and dpId values.
      */
     suspend fun getSeatLayoutNetwork(
        selectedBusRouteId: Int,
        dateOfJourney: String,
        selectedBusOperatorId: Int,
        isBpdpRequired: Boolean
    ): NetworkResponse<SeatLayoutDataV2, ErrorResponse>

    suspend fun getSeatFare(seatFareRequest: SeatFareRequest): NetworkResponse<JSONObject, ErrorResponse>

    suspend fun getCancellationPolicies(
        pathParams: Map<String, String>,
        queryParams: Map<String, Any?>,
        headers: Map<String, Any?>,
        requestBody: Map<String, Any?>
    ): NetworkResponse<CancelPolicyV2, ErrorResponse>

    suspend fun getVehicleDetail(
        headers: Map<String, Any?>,
        pathParams: Map<String, String>,
        queryParams: Map<String, Any?>
    ):NetworkResponse<VehicleDetailV2Response, ErrorResponse>

    suspend fun getRestStopData(
        pathParams: Map<String, String>,
        queryParams: Map<String, Any>
    ): NetworkResponse<RestStopDetailsResponse, ErrorResponse>

    suspend fun getCustomerFeedbackMeta(
        pathParams: Map<String, String>,
        queryParams: Map<String, Any?>,
    ):NetworkResponse<CustomerFeedbackMetaDetail, ErrorResponse>

    /**
     * The empty-map default for bodyParams is declared here. Kotlin does not let an overriding
     * function declare its own default, so callers that leave out bodyParams always get this empty
     * map.
     */
    suspend fun getCustomerFeedbackPagination(
        pathParams: Map<String, String>,
        queryParams: Map<String, Any?>,
        bodyParams: Map<String, Any?> = hashMapOf()
    ):NetworkResponse<ResponseReviewDetail, ErrorResponse>

    /**
     * Only the string is part of this contract; the address and the Authorization header are left
     * to the implementation.
     */
    suspend fun getLiveTrackingShortenUrl(shortUrl: String): NetworkResponse<ShortenUrlDetails, ErrorResponse>

    suspend fun getSeatData(
        pathParams: Map<String, String>,
        queryParams: Map<String, Any?>,
        tuplePos: String?,
        uuidAtSrp: String?
    ): NetworkResponse<SeatLayoutDataV2, ErrorResponse>

     /**
      * Takes a full address string, the same way the store's getBpDpRoutes sends its argument as
      * completeUrl.
      */
     suspend fun getBpDpRoutes(stringUrl: String): NetworkResponse<RouteBpDpResponse, ErrorResponse>

     suspend fun calculateDistanceMatrix(
        userLatLng: String,
        pointsLatLng: String
    ): NetworkResponse<DistanceMatrixResponse, ErrorResponse>

     suspend fun getSeatStatus(seatStatusRequest: SeatStatusRequest): NetworkResponse<SeatStatusResponse, ErrorResponse>

     suspend fun getSeatLayoutMetaDetail(
        pathParams: Map<String, String>,
        queryParams: Map<String, Any?>
    ): NetworkResponse<List<SeatMetaInfo>, ErrorResponse>

     /**
      * getSeatStatus and getSeatStatusData have the same parameter and result types, and the
      * interface itself does not tell them apart.
      */
     suspend fun getSeatStatusData(seatStatusRequest: SeatStatusRequest): NetworkResponse<SeatStatusResponse, ErrorResponse>

    /**
     * This is not a suspend call and it returns a nullable WebSocket, so callers must handle a
     * null result.
     */
    fun getWebSocketForVehicleLocationUpdates(listener: WebSocketListener): WebSocket?

}
