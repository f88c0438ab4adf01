/*
 * Opens a WebSocket that receives payment-status messages for an order and turns each one into a
 * store action. Subscribe actions taken from the action-state stream start a listening job,
 * cancelling any earlier job first. Unsubscribe and the destroy lifecycle action cancel the job.
 * The job collects a callback flow around the OkHttp socket and dispatches a message action for
 * each parsed JSON payload, or a failure action on a socket error. While the flow is open, a side
 * loop can dispatch a delayed-response action and close the socket once no message has arrived
 * within the polling timeout.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.pubsub

import android.net.Uri
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.data.PubSubMessageType
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * url is the fallback endpoint when a subscribe action has no socket URL, and isGpayRetryEnabled
 * turns on the inactivity check in the side loop.
 */
class PubSubSideEffect(
    private val okHttpClient: OkHttpClient,
    private val url: String,
    private val isGpayRetryEnabled: Boolean = false,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {
    override val TAG = "RED_PAY_SE_PS"


    /**
     * Each new subscription cancels the stored job before storing its own, so cancelling this
     * field ends the most recent listener.
     */
    private var subscriptionJob : Job ?= null
    init {
        // UNDISPATCHED makes both collections start running before init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions
                .filterIsInstance<RedPayUiAction.LifecycleAction>()
                .collect {action ->
                    if (action is RedPayUiAction.LifecycleAction.OnDestroyAction) {
                        // Cancelling the job cancels the flow collection, which runs awaitClose
                        // and closes the socket.
                        subscriptionJob?.cancel()
                    }
                }
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is RedPayPubSubAction }
                .collect{
                    // The filter above makes this cast succeed; handle receives the paired state
                    // but does not read it.
                    handle(it.action as RedPayPubSubAction, it.state)
                }
        }
    }

    private fun handle(action: RedPayPubSubAction, state: RedPayState) {
        when(action) {
            is RedPayPubSubAction.SubscribeAction -> {
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    // The earlier job is cancelled before it is replaced, so its collector ends
                    // and its awaitClose closes that socket.
                    subscriptionJob?.cancel()
                    subscriptionJob = listenForPaymentStatus(
                        action.orderId,
                        action.token,
                        action.pubSubMessageType,
                        action.socketURL
                    )
                }
            }
            is RedPayPubSubAction.UnSubscribeAction -> {
                // The field keeps the cancelled job, and cancelling it again has no effect.
                subscriptionJob?.cancel()
            }
            else -> {}
        }
    }

    private fun listenForPaymentStatus(
        orderId: String,
        token: String,
        type: PubSubMessageType,
        socketURL: String?
    ) = scope.launch(dispatchers.IO + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
        // Each emitted Result becomes one action: success carries the JSON and the message type
        // from the subscribe action, failure carries the token and order id, with a non-Exception
        // throwable wrapped in an Exception.
        paymentStatusFlow(token, orderId, socketURL).collect {
            it.fold(
                onSuccess = {
                    dispatch(
                        RedPayPubSubAction.OnMessageReceivedAction(
                            jsonObject = it,
                            pubSubMessageType = type
                        )
                    )
                },
                onFailure = {
                    dispatch(
                        RedPayPubSubAction.FailureAction(
                            token = token,
                            orderId = orderId,
                            exception = when (it) {
                                is Exception -> it
                                else -> Exception(it)
                            }
                        )
                    )
                }
            )
        }
    }
    private fun paymentStatusFlow(
        token: String,
        orderId: String,
        socketURL: String?
    ): Flow<Result<JSONObject>> = callbackFlow {
        // Starts at socket creation, is updated by onMessage and is read by the side loop to
        // measure silence.
        var lastMessageTimestamp = System.currentTimeMillis()
        // pollingStartTime is read once and treated as seconds, so 20 gives 20000 ms; without it
        // the timeout is 30000 ms.
        val timeout = state().paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse?.iMetaInfo?.pollingStartTime?.let { it * 1000 } ?: 30000L
        val listener = object : WebSocketListener() {
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                // trySend does not suspend inside the OkHttp callback, and close(t) makes the flow
                // end with t after this result is delivered.
                trySend(Result.failure(t))
                close(t)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosing(webSocket, code, reason)
                // A close from the peer ends the channel normally, so collection completes and
                // awaitClose runs.
                close()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                lastMessageTimestamp = System.currentTimeMillis()
                // Every pair of backslash characters is removed from the text before it is parsed
                // as a JSON object.
                trySend(Result.success(JSONObject(text.replace("\\\\", "")))) // TODO : chance of an exception
            }
        }
        // A non-empty socketURL wins; otherwise the token is URL-encoded into the id parameter, so
        // a token of "a b" gives url?id=a%20b.
        val request = Request.Builder().url(
            if(!socketURL.isNullOrEmpty())
                socketURL
            else
                "${url}?id=${Uri.encode(token)}"
        ).build()
        val webSocket = okHttpClient.newWebSocket(request, listener)
        // Closes the socket once no message has arrived within the polling timeout
        launch {
            while(isActive) {
                // State is re-read on every pass, so the check can start or stop applying while
                // the socket stays open.
                if (isGpayRetryEnabled &&
                    state().selectedPaymentInstrumentData?.instrumentId == 188 &&
                    (state().paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse?.iMetaInfo?.pollingStartTime ?: 0L) > 0L
                ) {
                    // With a 30000 ms timeout and 5000 ms waits, a silence of 31000 ms may only be
                    // seen at the pass near 35000 ms.
                    if ((System.currentTimeMillis() - lastMessageTimestamp) > timeout) {
                        dispatch(RedPayPubSubAction.ResponseDelayedAction(
                            token = token,
                            orderId = orderId,
                            error = "Due to socket timeout"
                        ))
                        webSocket.close(1000, "coroutineScope cancelled")
                        // Breaking ends only this loop; the channel stays open until onClosing,
                        // onFailure or cancellation closes it.
                        break
                    } else {
                        delay(5000)
                    }
                } else delay(5000)   // no busy loop while the check does not apply
            }
        }
        // Keeps the flow open until the collector is cancelled or onClosing or onFailure closes the channel,
        // then closes the socket with the normal closure code 1000.
        awaitClose {
            webSocket.close(1000, "coroutineScope cancelled")
        }
    }
}
