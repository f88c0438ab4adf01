/*
 * Wraps NetworkAssistant.getNetworkResponse for the live-tracking endpoints. Each suspend method
 * fixes the HTTP method and the response class to parse into, uses Error as the error type, and
 * returns the NetworkResponse unchanged. The route and feedback-tag calls take their URL from the
 * caller, while the tracking-link and feedback-submit calls use fixed endpoints. No dispatcher
 * switch happens here, because LocationRepository wraps each call in withContext.
 */
package com.lorralin.core.network.vehicleTracking.repository

import com.lorralin.core.entities.livetracking.OsrmResponse
import com.lorralin.core.entities.livetracking.VehicleTrackingFeedbackTagsResponse
import com.lorralin.core.entities.livetracking.VehicleTrackingLinkResponse
import com.lorralin.core.entities.livetracking.VehicleTrackingSubmitFeedbackRequestBody
import com.lorralin.core.entities.livetracking.VehicleTrackingSubmitFeedbackResponse
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod
import retrofit2.http.Url

class LiveTrackingNetworkDataStore(private val networkAssistant: NetworkAssistant) {

    /**
     * The url is used exactly as given, so it must already carry the full route path and query.
     */
    suspend fun getRouteBetweenPoints(@Url url: String): NetworkResponse<OsrmResponse, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = OsrmResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = url,
            errorResponseType = Error::class.java
        )
    }

    /**
     * The headers are forwarded untouched, and LocationRepository supplies Accept-Language through
     * this map.
     */
    suspend fun getVehicleTrackingFeedbackTags(
        url: String,
        headers: Map<String, Any>
    ): NetworkResponse<VehicleTrackingFeedbackTagsResponse, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = VehicleTrackingFeedbackTagsResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = url,
            errorResponseType = Error::class.java,
            headers = headers
        )
    }

    /**
     * The uuid is sent as the only query parameter, so uuid "abc" produces a request with
     * ?uuid=abc on the fixed endpoint.
     */
    suspend fun getVehicleTrackingLink(uuid: String): NetworkResponse<VehicleTrackingLinkResponse, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = VehicleTrackingLinkResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = "https://reports.vehicle-tracking.example/ci/getTrackingUrl",
            errorResponseType = Error::class.java,
            queryParams = mapOf("uuid" to uuid)
        )
    }

    /**
     * This is the only POST here. The body object goes to NetworkAssistant as requestBody, and no
     * headers or query parameters are added.
     */
    suspend fun submitVehicleTrackingFeedback(
        bodySubmit: VehicleTrackingSubmitFeedbackRequestBody
    ): NetworkResponse<VehicleTrackingSubmitFeedbackResponse, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = VehicleTrackingSubmitFeedbackResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = "https://reports.vehicle-tracking.example/ci/addTrackingFeedback",
            requestBody = bodySubmit,
            errorResponseType = Error::class.java
        )
    }
}
