/*
 * Runs each ONDC auto booking network call as a suspend function through the injected
 * NetworkAssistant and returns its nullable NetworkResponse, which pairs a success type with an
 * error type. Search, confirm, cancel and metrics POST their request object as the body to paths
 * joined onto OndcAutoDataStoreHelper.obuyBaseUrl. Only the route call is a GET, sent to
 * rbMapsBaseUrl with its query values passed separately and headers carrying an HMAC from
 * OndcAutoDataStoreHelper.getAuthMessage. The class keeps no state between calls beyond the
 * assistant.
 */
package com.lorralin.feature.ondcAuto.repository

import com.lorralin.feature.ondcAuto.helper.OndcAutoDataStoreHelper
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
import com.lorralin.feature.ondcAuto.network.NetworkAssistant
import com.lorralin.feature.ondcAuto.network.NetworkResponse
import com.lorralin.feature.ondcAuto.network.SearchError
import com.lorralin.feature.ondcAuto.ondcConfig
import `in`.redbus.networkmodule.HTTPRequestMethod
import java.util.Date

class OndcAutoBookingFlowDataStore(private val networkAssistant: NetworkAssistant) {

    companion object {
        /**
         * These are relative paths: the first three are appended to obuyBaseUrl and the route path
         * to rbMapsBaseUrl.
         */
        const val ONDC_SEARCH_URL = "/auto/search"

        const val ONDC_CONFIRM_URL = "/auto/confirm"

        const val ONDC_CANCELLATION_URL = "/auto/cancel"

        const val ONDC_NAVIGATION_ROUTE_URL = "/rbMaps/api/directions"
    }

    /**
     * Search failures decode into SearchError, while confirm and cancel failures use
     * ErrorResponse.
     */
    suspend fun getOndcSearchListData(searchListRequest: OndcAutoSearchListRequest): NetworkResponse<OndcAutoSearchListResponse, SearchError>? {
        return networkAssistant.getNetworkResponse(
            OndcAutoSearchListResponse::class.java, HTTPRequestMethod.POST, null,
            searchListRequest, OndcAutoDataStoreHelper.obuyBaseUrl.plus(ONDC_SEARCH_URL),
            SearchError::class.java
        )
    }

    suspend fun getConfirmResponse(confirmRequest: OndcAutoConfirmRequest): NetworkResponse<OndcAutoConfirmResponse, ErrorResponse>? {
        return networkAssistant.getNetworkResponse(
            OndcAutoConfirmResponse::class.java, HTTPRequestMethod.POST, null,
            confirmRequest, OndcAutoDataStoreHelper.obuyBaseUrl.plus(ONDC_CONFIRM_URL),
            ErrorResponse::class.java
        )
    }

    suspend fun getCancellationData(cancellationRequest: OndcAutoCancellationRequest): NetworkResponse<OndcAutoCancellationResponse, ErrorResponse>? {
        return networkAssistant.getNetworkResponse(
            OndcAutoCancellationResponse::class.java, HTTPRequestMethod.POST, null,
            cancellationRequest, OndcAutoDataStoreHelper.obuyBaseUrl.plus(ONDC_CANCELLATION_URL),
            ErrorResponse::class.java
        )
    }

    /**
     * Error here is Kotlin's standard Error class because no other Error type is imported, and the
     * same holds for sendLogMetricsData.
     */
    suspend fun getPolylineRouteData(polyLineRequest: OndcPolyLineRequest): NetworkResponse<OndcRoutePolylineResponse, Error>? {
        // A single timestamp read feeds both the signed message and the timestamp header, so the
        // two always match.
        val currentTs = Date().time
        // This query string is used only in the signed message, and the values are inserted
        // without URL encoding.
        val encodedParams =
            "?destination=${polyLineRequest.destinationGps}&origin=${polyLineRequest.originGps}"
        val url = ONDC_NAVIGATION_ROUTE_URL + encodedParams
        // If the config header map has no DeviceId entry, a fixed fallback id is used, and
        // whichever id results is also sent as Session_Token.
        val deviceId = ondcConfig.headerMap.get("DeviceId") as String? ?: "ba123456r"
        // The signature covers the GET method name, the timestamp, the path with its query, and
        // the device id.
        val hmac = OndcAutoDataStoreHelper.getAuthMessage(
            HTTPRequestMethod.GET.name, currentTs,
            url, deviceId
        )

        val headerMap = mapOf(
            "timestamp" to currentTs,
            "hmac" to hmac,
            "Session_Token" to deviceId,
            "methodType" to HTTPRequestMethod.GET.name,
        )
        val extraMap = mapOf<String, String?>(
            "destination" to polyLineRequest.destinationGps,
            "origin" to polyLineRequest.originGps
        )
        // The request goes to the path without the query string, so origin and destination travel
        // only in extraMap.
        return networkAssistant.getNetworkResponse(
            OndcRoutePolylineResponse::class.java, HTTPRequestMethod.GET, null,
            null, OndcAutoDataStoreHelper.rbMapsBaseUrl.plus(ONDC_NAVIGATION_ROUTE_URL),
            Error::class.java, null, extraMap, null, headerMap
        )
    }

    /**
     * The success body is read as Any, and the metrics path is written inline instead of as a
     * companion constant.
     */
    suspend fun sendLogMetricsData(logMetricRequest: OndcLogMetricRequest): NetworkResponse<Any, Error>? {
        return networkAssistant.getNetworkResponse(
            Any::class.java, HTTPRequestMethod.POST, null,
            logMetricRequest, OndcAutoDataStoreHelper.obuyBaseUrl.plus(
                "/auto/metrics/pubsub"), Error::class.java
        )
    }
}
