/*
 * Opens a websocket subscription for pub-sub messages and reports what arrives as actions. Two
 * collectors started at construction drive it: one watches lifecycle actions and the other watches
 * pub-sub action states. A subscribe action cancels the stored job and starts a new coroutine on
 * the IO dispatcher. That coroutine collects a callback flow of parsed frames into
 * PaymentStatusCollector, which dispatches actions back through this class. An unsubscribe or
 * destroy action cancels the stored job, which closes its socket.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.pubsub

import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.data.PubSubMessageType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

class PubSubSideEffect(
    private val okHttpClient: OkHttpClient,
    private val url: String,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    override val TAG: String = "RED_PAY_SE_PS"

    /**
     * Holds the latest subscription job and stays null until the first subscribe; it is cancelled
     * but never cleared.
     */
    private var subscriptionJob: Job? = null

    init {
        // Collect lifecycle actions
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<RedPayUiAction.LifecycleAction>()
                .collect { handle(it) }
        }

        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter {
                    it.action is RedPayPubSubAction
                }
                .collect {
                    // The cast cannot fail because the filter above lets only pub-sub actions
                    // through.
                    val action = (it.action as RedPayPubSubAction)
                    when (action) {
                        is RedPayPubSubAction.SubscribeAction -> {
                            val orderId = action.orderId
                            val token = action.token
                            val pubSubMessageType = action.pubSubMessageType
                            subscribe(pubSubMessageType, orderId, token)
                        }

                        is RedPayPubSubAction.UnSubscribeAction -> {
                            // Handle UnSubscribeAction
                            subscriptionJob?.cancel()
                        }

                        else -> Unit
                    }
                }
        }
    }

    private fun handle(action: RedPayUiAction.LifecycleAction) {
        // Only the destroy action ends the subscription; other lifecycle actions do nothing.
        if (action is RedPayUiAction.LifecycleAction.OnDestroyAction) {
            subscriptionJob?.cancel()
        }
    }

    private fun subscribe(pubSubMessageType: PubSubMessageType, orderId: String, token: String) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The previous job is cancelled before the latest is kept, so unsubscribe and destroy
            // cancel the only open socket.
            subscriptionJob?.cancel()
            // The launch returns its Job at once, so the field holds the new job as soon as this
            // line runs.
            subscriptionJob = listenForPaymentStatus(orderId, token, pubSubMessageType)
        }
    }

    private fun listenForPaymentStatus(
        orderId: String,
        token: String,
        pubSubMessageType: PubSubMessageType
    ): Job {
        // Socket collection runs on the IO dispatcher, with a handler attached that prints
        // uncaught exceptions.
        return scope.launch(dispatchers.IO + PrintingExceptionHandler(CoroutineExceptionHandler.Key)) {
            paymentStatusFlow(url)
                .collect(PaymentStatusCollector(this@PubSubSideEffect, orderId, token, pubSubMessageType))
        }
    }

    // Emits every received message as a parsed JSON result until the socket closes or fails, or the collector stops
    private fun paymentStatusFlow(socketUrl: String): Flow<Result<JSONObject>> = callbackFlow {
        val request = Request.Builder().url(socketUrl).build()
        val webSocket = okHttpClient.newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                // trySend does not suspend the OkHttp callback thread. A malformed frame becomes a
                // failure result instead of throwing, and a result that cannot be queued is
                // dropped.
                trySend(runCatching { JSONObject(text) })
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Closing the channel ends the flow normally, so the collecting job completes
                // without a failure action.
                channel.close()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                // The failure is queued before the channel closes, so the collector still
                // dispatches a failure action.
                trySend(Result.failure(t))
                channel.close()
            }
        })
        // Runs on close, on failure and on collector cancellation alike; cancel() drops queued frames
        // instead of a graceful close.
        awaitClose { webSocket.cancel() }
    }

}
