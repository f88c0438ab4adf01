/*
 * Opens the ride-status WebSocket and turns its frames into Result<RideStatusResponse> values sent
 * on the calling ProducerScope. Once the socket opens, the listener sends the request list as
 * JSON. It then parses each text frame by its event_type into a response subtype and emits success
 * or failure with trySend. Lifecycle events and every parsed or failed frame are reported through
 * effect.pushToPubSubDataMetrics. The coroutine then suspends in awaitClose until the producer is
 * closed or cancelled, and that closes the socket.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider
import com.lorralin.feature.ondcAuto.entities.data.OfferStatusResponse
import com.lorralin.feature.ondcAuto.entities.data.RideLocationUpdateResponse
import com.lorralin.feature.ondcAuto.entities.data.RideStatusResponse
import com.lorralin.feature.ondcAuto.entities.data.RideStatusUpdateResponse
import com.lorralin.rbkeystore.urlprovider.JniUrlConstant
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The effect supplies logTag, retryCount, bookingFlowRepository and the metrics push. socketId
 * goes into the URL query, and Gson serialises request as the first outgoing frame.
 */
internal suspend fun ProducerScope<Result<RideStatusResponse>>.listenForRideStatusUpdatesFromWebSocket(
    effect: OndcAutoBookingFlowListenerSideEffect, socketId: String, gson: Gson, request: List<*>
) {

    val webSocketListener = object : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            // A successful open resets effect.retryCount to zero, so retry counting kept on the
            // effect starts again after each new connection.
            effect.retryCount = 0
            effect.pushToPubSubDataMetrics("SOCKET_STATUS", "open", null)
            // The request is sent only from onOpen, so every new socket sends it again and it is
            // never sent before the connection is up.
            webSocket.send(gson.toJson(request))
            Log.d(effect.logTag, "onOpen, response: $response, request: ${gson.toJson(request)}")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            try {
                // Unescape quotes in the incoming payload before parsing
                val parsedString =
                    text.replace(Regex("\\\\\""), "\"").replace(Regex("\\\\"), "\\\\")
                // Example: the frame {\"event_type\":\"ONDC_STATUS\"} becomes
                // {"event_type":"ONDC_STATUS"}, which Gson can read as an object.
                Log.d(effect.logTag, "onMessage, text: $text, parsedString: $parsedString")
                val jsonMessage = gson.fromJson(parsedString, JsonObject::class.java)
                Log.d(effect.logTag, "onMessage, jsonMessage: $jsonMessage")
                // A frame without event_type makes get return null and asString throw. The outer
                // catch then records a metric but emits nothing to the flow.
                val eventType = jsonMessage.get("event_type").asString
                // Only deserialisation into the chosen subtype is wrapped here, so a failure there
                // reaches the collector as Result.failure instead of being swallowed.
                val response = runCatching {
                    Log.d(effect.logTag, "onMessage, event_type: $eventType")
                    // Unknown event types fall back to the base RideStatusResponse instead of
                    // failing.
                    when (eventType) {
                        "ONDC_STATUS" -> gson.fromJson(
                            parsedString, RideStatusUpdateResponse::class.java
                        )

                        "ONDC_TRACKING" -> gson.fromJson(
                            parsedString, RideLocationUpdateResponse::class.java
                        )

                        "OFFER_STATUS" -> gson.fromJson(
                            parsedString, OfferStatusResponse::class.java
                        )

                        else -> gson.fromJson(
                            parsedString, RideStatusResponse::class.java
                        )
                    }
                }
                response.onSuccess {
                    // trySend does not suspend inside the OkHttp callback. Its result is ignored,
                    // so the frame is lost if the channel is full or closed.
                    trySend(Result.success(it))
                    // Location frames are tagged RBMAPS_EVENT and all other frames RIDE_EVENT, and
                    // the unescaped payload is attached.
                    effect.pushToPubSubDataMetrics(
                        if (eventType == "ONDC_TRACKING") "RBMAPS_EVENT" else "RIDE_EVENT",
                        "empty",
                        parsedString
                    )
                }.onFailure {
                    Log.d(effect.logTag, "onMessage, exception: ${it.toString()}")
                    effect.pushToPubSubDataMetrics(
                        "SOCKET_STATUS", "parseError_" + it.message, parsedString
                    )
                    it.printStackTrace()
                    trySend(Result.failure(it))
                }
            } catch (e: Exception) {
                Log.e(effect.logTag, "Error in onMessage = " + e.message)
                effect.pushToPubSubDataMetrics(
                    "SOCKET_STATUS", "onMessageError_" + e.message, text
                )
                e.printStackTrace()
            }

        }

        // The failure is emitted as a value and the channel is not closed, so the producer keeps
        // running until its scope or collector ends it.
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            effect.pushToPubSubDataMetrics(
                "SOCKET_STATUS", "failure_" + t.message.orEmpty(), null
            )
            trySend(Result.failure(t))
            Log.d(
                effect.logTag, "onFailure, t: $t, response: $response"
            )
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            Log.d(effect.logTag, "onClosing, code: $code, reason: $reason")

        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            // Only a completed close records a metric. onClosing just logs.
            effect.pushToPubSubDataMetrics("SOCKET_STATUS", "closed_" + reason, null)
            Log.d(effect.logTag, "onClosed, code: $code, reason: $reason")
        }

    }
    // The socket must be stored before awaitClose, because the close block closes the one stored here.
    effect.listener = webSocketListener
    // The URL is the provider's socket URL, or the fallback host when that is empty, followed by
    // the open path and socketId. For example, socketId abc gives .../api/stream/ws/open?id=abc.
    effect.webSocket = effect.bookingFlowRepository.getWebSocketForRideStatusUpdates(
        webSocketListener, RBUrlProvider.getUrl(JniUrlConstant.ONDC_AUTO_SOCKET_URL).ifEmpty { "wss://pubsub.example" } + "/api/stream/ws/open?id=" + socketId
    )
    val socket = effect.webSocket
    // Suspends until the channel is closed or the collecting coroutine is cancelled. It then
    // closes the captured socket with the normal-closure code 1000.
    awaitClose {
        socket?.close(1000, "coroutineScope cancelled")
    }
}
