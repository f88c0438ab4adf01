/*
 * Declares the thank-you screen contract: opening a ride-status WebSocket for a given URL, with a
 * nullable result at this level, and posting metrics as a suspending call.
 */
package com.lorralin.feature.ondcAuto.repository

import com.lorralin.feature.ondcAuto.entities.data.OndcLogMetricRequest
import com.lorralin.feature.ondcAuto.network.NetworkResponse
import okhttp3.WebSocket
import okhttp3.WebSocketListener

interface OndcAutoThankyouScreenRepository {
    fun getWebSocketForRideStatusUpdates(listener: WebSocketListener, url: String): WebSocket?
    suspend fun sendLogMetricsData(metricsRequest : OndcLogMetricRequest):NetworkResponse<Any,Error>
}
