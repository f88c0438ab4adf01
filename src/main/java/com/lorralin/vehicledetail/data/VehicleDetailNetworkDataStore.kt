/*
 * Wraps four vehicle-detail HTTP calls in suspend functions that each delegate to the injected
 * NetworkAssistant. Each call passes the NetworkAssistant the expected success and error body
 * classes, the HTTP method and a relative URL. Every result comes back as a NetworkResponse with
 * ErrorResponse on the error side. The class keeps no state beyond the assistant, so the calls are
 * independent and need no particular order.
 */
package com.lorralin.vehicledetail.data

import com.lorralin.common.entities.reqres.vehicledetail.VehicleDetailResponse
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.vehicledetail.entities.reqres.RatingReviewMetaDetailResponse
import com.lorralin.vehicledetail.entities.reqres.TryAndApplyOfferResponse
import com.lorralin.vehicledetail.entities.reqres.TryAndApplyRequest
import com.lorralin.vehicledetail.entities.reqres.UserImagesResponse
import `in`.redbus.networkmodule.HTTPRequestMethod

class VehicleDetailNetworkDataStore(private val networkAssistant: NetworkAssistant) {

    /**
     * Callers must supply pathParams keyed sId, dId, routeId and doj to fill the URL template.
     * Headers and queryParams are forwarded as given, and queryParams may hold null values.
     */
    suspend fun getVehicleDetail(
        headers: Map<String, Any>,
        pathParams: Map<String, String>,
        queryParams: Map<String, Any?>
    ): NetworkResponse<VehicleDetailResponse, ErrorResponse> = networkAssistant.getNetworkResponse<VehicleDetailResponse, ErrorResponse>(
        responseType = VehicleDetailResponse::class.java,
        httpRequestMethod = HTTPRequestMethod.GET,
        url = "Bus/v3/Details/{sId}/{dId}/{routeId}/{doj}",
        queryParams = queryParams,
        errorResponseType = ErrorResponse::class.java,
        headers = headers,
        pathParams = pathParams
    )

    /**
     * The Int route id becomes a string for the routeId path segment, so 42 is sent as "42".
     */
    suspend fun getUserImages(routeId: Int): NetworkResponse<UserImagesResponse, ErrorResponse> = networkAssistant.getNetworkResponse<UserImagesResponse, ErrorResponse>(
        responseType = UserImagesResponse::class.java,
        httpRequestMethod = HTTPRequestMethod.GET,
        url = "RatingsReviews/v1/Images/List/{routeId}",
        errorResponseType = ErrorResponse::class.java,
        pathParams = mapOf("routeId" to routeId.toString())
    )

    /**
     * The same route id travels here as an Int query parameter rather than a path segment.
     */
    suspend fun getRatingReviewMetaDetail(routeId: Int): NetworkResponse<RatingReviewMetaDetailResponse, ErrorResponse> = networkAssistant.getNetworkResponse<RatingReviewMetaDetailResponse, ErrorResponse>(
        responseType = RatingReviewMetaDetailResponse::class.java,
        httpRequestMethod = HTTPRequestMethod.GET,
        url = "CustomerFeedback/v1/MetaData",
        queryParams = mapOf("routeId" to routeId),
        errorResponseType = ErrorResponse::class.java
    )

    /**
     * This is the only POST: the request object goes over as the body, with no path or query
     * parameters.
     */
    suspend fun tryAndApplyOffer(requestBody: TryAndApplyRequest): NetworkResponse<TryAndApplyOfferResponse, ErrorResponse> = networkAssistant.getNetworkResponse<TryAndApplyOfferResponse, ErrorResponse>(
        responseType = TryAndApplyOfferResponse::class.java,
        httpRequestMethod = HTTPRequestMethod.POST,
        url = "OfferAPI/v1/TryAndApplyOffer",
        requestBody = requestBody,
        errorResponseType = ErrorResponse::class.java
    )
}
