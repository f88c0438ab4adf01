/*
 * Opens ride-status sockets directly with OkHttp and sends metrics through
 * OndcAutoThankyouScreenDataStore on an injected dispatcher, which defaults to IO.
 */
package com.lorralin.feature.ondcAuto.repository

import com.lorralin.feature.ondcAuto.entities.data.OndcLogMetricRequest
import com.lorralin.feature.ondcAuto.network.NetworkResponse
import com.lorralin.feature.ondcAuto.network.getOkhttpClient

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

internal class OndcAutoThankyouScreenRepositoryImpl(
    private val networkDataStore : OndcAutoThankyouScreenDataStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
): OndcAutoThankyouScreenRepository {

    /**
     * Narrows the interface's nullable return to non-null, because newWebSocket always returns a
     * socket. Connection failures reach the listener's onFailure, not this return value.
     */
    override fun getWebSocketForRideStatusUpdates(listener: WebSocketListener, url: String): WebSocket {
        // url must be an http, https, ws or wss URL, or Request.Builder throws
        // IllegalArgumentException.
        val request = Request.Builder().url(url).build()
        // The socket connects asynchronously, and the caller owns it and must close or cancel it
        // to stop updates.
        val webSocket = getOkhttpClient().newWebSocket(request, listener)
        return webSocket
    }

    override suspend fun sendLogMetricsData(metricsRequest: OndcLogMetricRequest): NetworkResponse<Any, Error> = withContext(dispatcher) {
        networkDataStore.sendLogMetricsData(metricsRequest)
    }

}
