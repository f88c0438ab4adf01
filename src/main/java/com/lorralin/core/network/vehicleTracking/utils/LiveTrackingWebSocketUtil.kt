/*
 * Opens an OkHttp WebSocket to a vehicle-tracking endpoint and, once it opens, sends one request
 * built from the caller's payload plus fixed header fields. Every listener callback becomes a
 * Result emitted through a callbackFlow. listenForVehicleLocationUpdates collects that flow in a
 * coroutine and sends successes and failures to separate caller callbacks. A second coroutine
 * emits OnNotOpened if the socket has not opened after six seconds. When collection stops, for
 * example because the returned Job is cancelled, awaitClose closes the socket.
 */
package com.lorralin.core.network.vehicleTracking.utils

import android.util.Log
import com.google.gson.Gson
import com.lorralin.core.entities.livetracking.VehicleLocationContainer
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponseV2
import com.lorralin.core.entities.livetracking.VehicleLocationUpdatedRequestBodyNew
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * The screen, channel, country and language values go into the header of every request, and scope
 * runs both the collector and the open-timeout check.
 */
class LiveTrackingWebSocketUtil constructor(
    private val gson: Gson,
    private val okHttpClient: OkHttpClient,
    private val yourBusWebSocketUrl: String,
    private val screenName: String,
    private val channelName: String,
    private val countryCode: String,
    private val languageCode: String,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher
) {

    val TAG = "LiveTrackingWebSocket"

    fun listenForVehicleLocationUpdates(
        payload: VehicleLocationUpdatedRequestBodyNew.Payload,
        onErrorReceived: (Throwable) -> Unit,
        handleException: (Exception) -> Unit,
        onNewMessageReceived: suspend (VehicleLocationContainer) -> Unit
    ): Job {
        // Cancelling the returned Job ends collection, which runs awaitClose and closes the
        // socket.
        return scope.launch(dispatcher) {
            Log.d(TAG, "initializeWebSocket, payload: $payload")
            try {
                // Result failures go to onErrorReceived; only exceptions thrown out of collection
                // itself, such as one thrown by onNewMessageReceived, reach handleException.
                listenTrackingUpdates(payload = payload)
                    .collect { result ->
                        result.onSuccess { container ->
                            onNewMessageReceived(container)
                        }.onFailure { throwable ->
                            onErrorReceived(throwable)
                        }
                    }
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    /**
     * Callbacks use trySend, which does not suspend, so a value is dropped rather than waited on
     * if the channel's buffer is full or already closed.
     */
    private fun listenTrackingUpdates(payload: VehicleLocationUpdatedRequestBodyNew.Payload): Flow<Result<VehicleLocationContainer>> =
        callbackFlow {
            // The header version is fixed at 4 whatever the payload holds.
            val header = VehicleLocationUpdatedRequestBodyNew.Header(
                acceptLanguage = languageCode,
                channel = channelName,
                country = countryCode,
                screen = screenName,
                version = 4
            )
            Log.d(TAG, "header : $header")
            val requestBody = VehicleLocationUpdatedRequestBodyNew(
                header = header,
                payload = payload
            )
            // Set only in onOpen; the timeout coroutine reads it to decide whether to report
            // OnNotOpened.
            var isTracking = false
            val onWebSocketListener = object : WebSocketListener() {
                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    super.onClosed(webSocket, code, reason)
                    Log.d(TAG, "onClosed, code: $code, reason: $reason")
                    // Close events are sent as ordinary values and nothing here closes the
                    // channel, so the flow keeps running after the socket closes until its
                    // collector is cancelled.
                    trySend(Result.success(VehicleLocationContainer.OnClosed(code = code, reason = reason)))
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    super.onClosing(webSocket, code, reason)
                    Log.d(TAG, "onClosing, code: $code, reason: $reason")
                    trySend(Result.success(VehicleLocationContainer.OnClosing(code = code, reason = reason)))
                }

                override fun onFailure(
                    webSocket: WebSocket,
                    t: Throwable,
                    response: Response?
                ) {
                    super.onFailure(webSocket, t, response)
                    Log.d(TAG, "onFailure, throwable: $t, response: $response")
                    // Only transport failures become Result.failure and therefore reach
                    // onErrorReceived.
                    trySend(Result.failure(exception = t))
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    super.onMessage(webSocket, text)
                    Log.d(TAG, "onMessage, text: $text")
                    // This parse is used only to log the message pretty-printed with an indent of
                    // 4, falling back to the raw text when it is not a JSON object.
                    val json = runCatching { JSONObject(text) }.getOrNull()
                    Log.d(TAG, "onMessage: $TAG -> ${json?.toString(4) ?: text}")
                    val vehicleLocationUpdatedResponseKt =
                        runCatching {
                            gson.fromJson(
                                text,
                                VehicleLocationUpdateResponseV2::class.java,
                            ) }
                    // A message Gson cannot parse is wrapped as a successful OnError, so it
                    // reaches onNewMessageReceived, not onErrorReceived.
                    vehicleLocationUpdatedResponseKt.fold(onSuccess = { data ->
                        trySend(
                            Result.success(
                                VehicleLocationContainer.OnMessage(
                                    response = data
                                )
                            )
                        )
                    }, onFailure = { throwable ->
                        throwable.printStackTrace()
                        trySend(
                            Result.success(
                                VehicleLocationContainer.OnError(
                                    error = throwable
                                )
                            )
                        )
                    })
                }

                override fun onOpen(webSocket: WebSocket, response: Response) {
                    super.onOpen(webSocket, response)
                    Log.d(TAG, "onOpen, response: $response")
                    val jsonRequestBody = gson.toJson(requestBody)
                    // The request is sent before isTracking is set and before OnOpen is emitted.
                    webSocket.send(jsonRequestBody)
                    isTracking = true
                    trySend(Result.success(VehicleLocationContainer.OnOpen))
                }
            }

            val clientRequest = Request.Builder().url(yourBusWebSocketUrl).build()

            // The connection is made asynchronously, and the listener callbacks run on OkHttp's
            // threads rather than on the dispatcher.
            val webSocket = okHttpClient.newWebSocket(clientRequest, onWebSocketListener)

            // Reports a failed connection if the socket has not opened within the timeout
            scope.launch {
                // This runs in the class scope, not the flow's scope, so cancelling the Job does
                // not stop it. If the socket opens at 7 s, OnNotOpened has already been sent at 6
                // s and OnOpen follows it.
                delay(6000L)
                if (!isTracking) {
                    trySend(
                        Result.success(
                            VehicleLocationContainer.OnNotOpened(
                                error = "Socket Connection Establishment Failed"
                            )
                        )
                    )
                }
            }

            awaitClose {
                Log.d(TAG, "awaitClose: socket")
                // Code 1000 is the WebSocket normal-closure status.
                webSocket.close(1000, "coroutineScope cancelled")
            }
        }
}
