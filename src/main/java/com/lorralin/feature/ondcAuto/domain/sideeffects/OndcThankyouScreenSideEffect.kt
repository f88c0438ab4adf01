/*
 * Keeps a websocket open for a ride session so the thank-you screen gets live offer and ride
 * status events, and reports socket activity as log metrics. Actions come in through
 * handleActions; a start action launches a coroutine that collects a callbackFlow wrapping the
 * socket listener, and each parsed message or failure is dispatched back as a new action. Failures
 * are retried a limited number of times with growing delays, while offer status responses can ask
 * for the connection to be closed. The fields job, webSocket and retryCount are shared between the
 * action handler and the listener callbacks.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoThankyouScreenAction
import com.lorralin.feature.ondcAuto.entities.data.OfferStatusResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcLogMetricRequest
import com.lorralin.feature.ondcAuto.entities.data.OndcWebsocketRequestData
import com.lorralin.feature.ondcAuto.entities.data.RideStatusResponse
import com.lorralin.feature.ondcAuto.entities.data.RideStatusUpdateResponse
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoThankyouScreenState
import com.lorralin.feature.ondcAuto.helper.OndcHelper
import com.lorralin.feature.ondcAuto.ondcConfig
import com.lorralin.feature.ondcAuto.repository.OndcAutoThankyouScreenRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Reacts to screen actions by opening, retrying and closing the ride status socket and by
 * forwarding metric events to the repository.
 */
class OndcThankyouScreenSideEffect(
    stateReserve: StateReserve<OndcAutoThankyouScreenState>,
    dispatchers: DispatcherProvider,
    private val thankyouScreenRepository: OndcAutoThankyouScreenRepository
) : SideEffect<OndcAutoThankyouScreenState>(stateReserve, dispatchers) {

    /**
     * Used for the listener coroutines, so a thrown exception is only printed and does not escape
     * into the scope.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }
    /**
     * Holds either the running listener coroutine or the coroutine waiting out a retry delay;
     * cancelling it closes the flow and therefore the socket.
     */
    private var job: Job? = null
    /**
     * Set when the repository returns a socket; read by CloseWebsocketConnectionAction.
     */
    private var webSocket: WebSocket? = null
    /**
     * Replaced with a new listener object each time the flow is collected.
     */
    private lateinit var listener: WebSocketListener
    private val logTag: String = "OndcThankYouPageListenerSE"

    /**
     * Also reset to zero by onOpen, so a successful reconnect restores the full set of retries.
     */
    private var retryCount = 0

    init {
        // UNDISPATCHED starts collecting right away inside init, so actions dispatched soon after
        // construction are seen.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            this@OndcThankyouScreenSideEffect.actionStates.collect { actionState ->
                handleActions(actionState.action)
            }
        }
    }

    private fun handleActions(action: Action) {
        when (action) {
            is OndcAutoCommonAction.SetIntentAction  -> {
                val intent: Intent = action.intent
                val reconnectToSocket = intent.getBooleanExtra("reconnectToSocket", false)
                val thankyouPageSessionId: String? = intent.getStringExtra("sessionId")
                // Reconnects only when the extra is true and a session id is present; otherwise
                // the intent is ignored here.
                if (reconnectToSocket && thankyouPageSessionId != null) {
                    dispatch(
                        OndcAutoThankyouScreenAction.StartListeningForRideStatusUpdatesAction(
                            thankyouPageSessionId
                        )
                    )
                }
            }

            is OndcAutoThankyouScreenAction.StartListeningForRideStatusUpdatesAction -> {
                // Cancelling the previous job first keeps one listener per side effect; its
                // awaitClose closes the old socket.
                job?.cancel()
                job = listenForRideStatusUpdates(action.sessionId)
            }

            is OndcAutoThankyouScreenAction.ErrorLoadingRideStatusUpdatesAction -> {
                job?.cancel()
                // Backoff grows linearly: retries wait 2000, 4000 and 6000 ms. The fourth
                // consecutive error resets the counter and stops reconnecting. The counter is
                // also reset whenever a socket opens.
                if (retryCount < 3) {
                    retryCount++
                    job = scope.launch {
                        // retryCount is already incremented, so the first retry waits 1 × 2000 ms.
                        delay(retryCount * 2000L)
                        // Replaces the delay coroutine in job with the new listener coroutine, so
                        // a later cancel reaches the live socket.
                        job = listenForRideStatusUpdates(action.sessionId)
                    }
                } else {
                    retryCount = 0
                }
            }

            is OndcAutoThankyouScreenAction.CloseWebsocketConnectionAction -> {
                job?.cancel()
                // Code 1000 is the websocket normal-closure code; the null reason sends no close
                // text.
                webSocket?.close(1000, null)
            }

            is OndcAutoThankyouScreenAction.SendLogMetricData -> {
                val socketData = action.socketData
                val eventType = action.eventType
                val request = OndcLogMetricRequest(
                    mobileNo = ondcConfig.userPhoneNumber ?: ondcConfig.mriSessionId
                    ?: "",
                    timeStamp = OndcHelper.getCurrentTimeStamp(),
                    receivedSocketData = socketData,
                    eventType = eventType,
                    inputSource = "android",
                )
                // Errors from sending metrics are only printed and never reach the socket flow.
                scope.launch(dispatchers.io + CoroutineExceptionHandler { _, throwable ->
                    throwable.printStackTrace()
                }) {
                    thankyouScreenRepository.sendLogMetricsData(request)
                }
            }

            is OndcAutoThankyouScreenAction.OfferStatusLoadedAction -> {
                val response = action.response
                // Only an explicit false closes the socket; a null response or a null flag keeps
                // it open.
                if (response?.persistConnection == false) {
                    dispatch(OndcAutoThankyouScreenAction.CloseWebsocketConnectionAction)
                }
            }
        }
    }

    private fun listenForRideStatusUpdates(sessionId: String) = scope.launch(dispatchers.io + exceptionHandler) {
        listenForRideStatusUpdatesFromWebSocket(sessionId)
            .collect { result: Result<RideStatusResponse> ->
                if (result.isFailure) {
                    result.exceptionOrNull()?.printStackTrace()
                    dispatch(
                        OndcAutoThankyouScreenAction.ErrorLoadingRideStatusUpdatesAction(
                            sessionId
                        )
                    )
                }else {
                    val data = result.getOrNull()
                    // Only offer status results are dispatched; ride status updates are received
                    // but not acted on here.
                    if (data is OfferStatusResponse) {
                        dispatch(OndcAutoThankyouScreenAction.OfferStatusLoadedAction(data))
                    }
                }
            }
    }

    private fun listenForRideStatusUpdatesFromWebSocket(sessionId: String): Flow<Result<RideStatusResponse>> {
        val data: List<OndcWebsocketRequestData> =
            listOf(OndcWebsocketRequestData(Topic = "$sessionId" + "_status", -1))
        val gson = Gson()

        // Each collection builds a new listener and socket, and the socket stays open until the
        // collector is cancelled.
        return callbackFlow<Result<RideStatusResponse>> {
            listener =
                object : WebSocketListener() {
                    override fun onClosed(
                        webSocket: WebSocket,
                        code: Int,
                        reason: String
                    ) {
                        super.onClosed(webSocket, code, reason)
                        val socketData = "tq_closed_" + reason
                        // A close only records a metric; no result is sent and the flow stays open
                        // until its job is cancelled.
                        pushToPubSubDataMetrics("SOCKET_STATUS", socketData)
                    }

                    override fun onClosing(
                        webSocket: WebSocket,
                        code: Int,
                        reason: String
                    ) {
                        super.onClosing(webSocket, code, reason)
                    }

                    override fun onFailure(
                        webSocket: WebSocket,
                        t: Throwable,
                        response: Response?
                    ) {
                        super.onFailure(webSocket, t, response)
                        val socketData = "tq_failure_" + t.message.orEmpty()
                        pushToPubSubDataMetrics("SOCKET_STATUS", socketData)
                        // Sending a failure makes the collector dispatch
                        // ErrorLoadingRideStatusUpdatesAction, which starts the retry logic.
                        trySend(Result.failure(t))
                    }

                    override fun onMessage(webSocket: WebSocket, text: String) {
                        super.onMessage(webSocket, text)
                        try {
                            // Unescape quotes and backslashes before parsing
                            val replace = "\\\\\"".toRegex()
                            val replaceWith = "\""
                            // A backslash followed by a quote becomes a plain quote, so text such
                            // as {\"event_type\":\"X\"} parses as a JSON object.
                            var cleanedText = text.replace(replace, replaceWith)

                            val replace2 = "\\\\".toRegex()
                            val replaceWith2 = "\\\\"
                            cleanedText = cleanedText.replace(replace2, replaceWith2)

                            val jsonObject = gson.fromJson(cleanedText, JsonObject::class.java)

                            // A missing event_type field throws here, outside runCatching, so the
                            // outer catch only logs it and no failure or retry follows.
                            val eventType = jsonObject.get("event_type").asString

                            // The event type selects the response class: OFFER_STATUS parses as an
                            // offer status, and any other type parses as a ride status update.
                            val tryGsonResult = kotlin.runCatching {
                                if (eventType == "OFFER_STATUS") {
                                    gson.fromJson(
                                        cleanedText,
                                        OfferStatusResponse::class.java
                                    )
                                } else {
                                    gson.fromJson(
                                        cleanedText,
                                        RideStatusUpdateResponse::class.java
                                    )
                                }

                            }

                            tryGsonResult.exceptionOrNull()?.let {
                                val socketData = "tq_parseError_" + it.message
                                pushToPubSubDataMetrics("SOCKET_STATUS", socketData, cleanedText)
                                it.printStackTrace()
                                // A typed parse error is sent as a failure, which cancels this
                                // socket and schedules a retry.
                                trySend(Result.failure(it))
                            } ?: run {
                                trySend(tryGsonResult)
                                // ONDC_TRACKING messages are reported under a separate metric key
                                // from all other message types.
                                val cd = if (eventType == "ONDC_TRACKING") "RBMAPS_EVENT" else "RIDE_EVENT"
                                pushToPubSubDataMetrics(cd, "tq_empty", cleanedText)
                            }
                        } catch (e: Exception) {
                            Log.e(logTag, "Error in onMessage = ${e.message}")
                            val socketData = "tq_onMessageError_" + e.message
                            pushToPubSubDataMetrics("SOCKET_STATUS", socketData.orEmpty(), text)
                            e.printStackTrace()
                        }
                    }

                    override fun onOpen(webSocket: WebSocket, response: Response) {
                        super.onOpen(webSocket, response)
                        val socketData = "tq_open"
                        retryCount = 0
                        pushToPubSubDataMetrics("SOCKET_STATUS", socketData)
                        // Subscribes to the session topic by sending the request list as a JSON
                        // array.
                        webSocket.send(gson.toJson(data))
                    }
                }

            val socket = thankyouScreenRepository.getWebSocketForRideStatusUpdates(
                listener = listener,
                url = "wss://stream.example/api/stream/ws/open?id=$sessionId",
            )
            // Stores the socket for CloseWebsocketConnectionAction; it may be null if the
            // repository returns none.
            webSocket = socket

            awaitClose {
                // Runs when the collecting coroutine is cancelled or the channel closes, so the
                // socket shuts down along with its job.
                socket?.close(1000, "coroutineScope cancelled")
            }
        }
    }

    /**
     * Turns a socket event into a SendLogMetricData action holding a one-entry map and the raw
     * message text, which handleActions then sends to the repository.
     */
    private fun pushToPubSubDataMetrics(
        key: String,
        value: String,
        socketData: String? = null
    ) {
        // Only start the coroutine if 'pushPubSubDataToLogMetric' is true
        if (ondcConfig.pushPubSubDataToLogMetric) {
            // Starts a new scope on each call, so this work is not cancelled along with the side
            // effect's own scope.
            CoroutineScope(Dispatchers.IO).launch {
                val hashMap = HashMap<String, String>().apply {
                    this[key] = value
                }
                val data = OndcAutoThankyouScreenAction.SendLogMetricData(socketData, hashMap)
                dispatch(data)
            }
        }
    }

}
