/*
 * Declares the ONDC auto booking contract: suspend calls for search, confirm, cancel, metrics and
 * route polyline, each returning a nullable NetworkResponse typed with its success and error
 * bodies. It also has a plain call that opens an OkHttp WebSocket for ride status updates. The
 * five suspend signatures match OndcAutoBookingFlowDataStore, which has no WebSocket method.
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
import okhttp3.WebSocket
import okhttp3.WebSocketListener

interface OndcAutoBookingFlowRepository {
    suspend fun getOndcSearchListData(searchListRequest: OndcAutoSearchListRequest): NetworkResponse<OndcAutoSearchListResponse, SearchError>?

    suspend fun getConfirmResponse(confirmRequest: OndcAutoConfirmRequest): NetworkResponse<OndcAutoConfirmResponse, ErrorResponse>?

    suspend fun getCancellationData(cancellationRequest: OndcAutoCancellationRequest): NetworkResponse<OndcAutoCancellationResponse, ErrorResponse>?

    suspend fun sendLogMetricsData(metricsRequest: OndcLogMetricRequest): NetworkResponse<Any, Error>?

    suspend fun getPolylineRouteData(polyLineRequest: OndcPolyLineRequest): NetworkResponse<OndcRoutePolylineResponse, Error>?

    fun getWebSocketForRideStatusUpdates(
        listener: WebSocketListener,
        url: String
    ): WebSocket?
}
