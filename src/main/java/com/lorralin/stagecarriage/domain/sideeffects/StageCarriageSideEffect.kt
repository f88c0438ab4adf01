/*
 * Turns seat-tracking actions into a live vehicle-tracking WebSocket session and feeds its updates
 * back into the store as actions. Every action is collected together with its state. A start
 * action cancels any earlier job and launches a new one on the IO dispatcher. That job builds a
 * request body and collects a callback flow, which opens the socket through the repository, sends
 * the request once the socket is open, and emits merged responses. Stop and cancel actions cancel
 * the job, and cancelling the collector makes awaitClose close the socket.
 */
package com.lorralin.stagecarriage.domain.sideeffects

import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.alrovex.flywheel.utilities.name
import com.lorralin.core.entities.seat.short_route.SeatLayoutUpdateRequestBody
import com.lorralin.core.entities.seat.short_route.ShortRouteLiveTrackingResponse
import com.lorralin.core.entities.seat.short_route.ShortRouteLiveTrackingResponse.StatusCode
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.stagecarriage.entities.actions.StageCarriageActions
import com.lorralin.stagecarriage.entities.actions.StageCarriageAnalyticsActions
import com.lorralin.stagecarriage.entities.states.StageCarriageState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * Side effect with one piece of its own state: the tracking job, of which at most one runs at a
 * time.
 */
class StageCarriageSideEffect constructor(
    stateReserve: StateReserve<StageCarriageState>,
    private val repository: SeatLayoutRepository,
    dispatchers: DispatcherProvider
) : SideEffect<StageCarriageState>(stateReserve, dispatchers) {

    /**
     * Replaced on every start action after the old job is cancelled, so cancelling it always
     * targets the most recent session.
     */
    private var trackingJob: Job? = null

    /**
     * Reassigned each time the tracking flow is collected; reading it before the first start
     * action throws UninitializedPropertyAccessException.
     */
    lateinit var listener: WebSocketListener

    init {
        // UNDISPATCHED runs the collector in the current thread up to its first suspension, so the
        // subscription is in place before the constructor goes on.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }
    }

    /**
     * Only prints the exception, so an uncaught error in the tracking job ends that job without
     * dispatching any error action.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
    }

    /**
     * Shared by the outgoing request serialization and the incoming message parsing.
     */
    val gson = Gson()

    /**
     * The state paired with the action is captured by the launched job and reused for every update
     * of that session.
     */
    private fun handleActions(action: Action, state: StageCarriageState) = action.let {
        action.name()
        when (action) {
            is StageCarriageActions.StopSeatTrackingAction -> {
                // Cancelling the job cancels the flow collection, which triggers awaitClose and
                // closes the socket with code 1000.
                trackingJob?.cancel()
            }

            is StageCarriageActions.CancelSeatTrackingJob -> {
                trackingJob?.cancel()
            }

            is StageCarriageActions.StartSeatTrackingAction -> {
                // Cancelling first keeps two sockets from feeding the store at once when start is
                // dispatched twice.
                trackingJob?.cancel()
                trackingJob = scope.launch(dispatchers.IO + exceptionHandler) {
                    var operatorId = 0
                    var sourceCityId = 0
                    var routeId = 0
                    var boardingDate = ""
                    var serviceId = ""
                    var bpSelected = false
                    if (action is StageCarriageActions.StartSeatTrackingAction) {
                        // A null id becomes 0.
                        operatorId = action.operatorId?.toInt() ?: 0
                        serviceId = action.serviceId.toString()
                        sourceCityId = action.sourceCityId?.toInt() ?: 0
                        routeId = action.routeId?.toInt() ?: 0
                        boardingDate = action.boardingDate.toString()
                        bpSelected = action.bpSelected
                    }

                    val coreCommunicatorInstance =
                        AppCommunicatorHelper.coreCommunicatorInstance

                    // When no core communicator is available, the header is null, so no request
                    // body is built and the job ends without opening a socket.
                    val header = coreCommunicatorInstance?.let {
                        SeatLayoutUpdateRequestBody.Header(
                            acceptLanguage = AppUtils.getCAPILanguageCode(
                                AppUtils.getAppLanguage()
                            ),
                            channel = "ANDROID",
                            country = AppUtils.getAppCountryISO(),
                            screen = "BTT",
                            version = 4.0,
                            MriSessionId = it.getMriSessionId(),
                            AppVersionCode = it.getAppVersionNumber()
                        )
                    }
                    val payload = SeatLayoutUpdateRequestBody.Payload(
                        doj = boardingDate,
                        rbBPLocID = sourceCityId,
                        rbOperatorID = operatorId,
                        routeID = routeId,
                        serviceID = serviceId,
                        bpSelected = bpSelected
                    )

                    val trackingRequestBody = header?.let {
                        SeatLayoutUpdateRequestBody(
                            header = it,
                            payload = payload
                        )
                    }

                    // debounce(1000) passes on an update only after a second with no newer one, so
                    // three messages arriving 200 ms apart yield just the third.
                    trackingRequestBody?.let {
                        listenForVehicleTrackingUpdatesFromWebSocket(
                            trackingRequestBody
                        )
                            .debounce(1000)
                            .collect { result ->
                                result.onSuccess { vehicleTrackingUpdate ->
                                    dispatch(
                                        StageCarriageActions.SeatTrackingLoadedAction(
                                            vehicleTrackingUpdate
                                        )
                                    )
                                    // Copies from the state snapshot taken at start, not the
                                    // current state, so fields changed by other actions since then
                                    // are overwritten with their start-time values.
                                    val trackingData = state.vehicleTrackingData.copy(
                                        shortRouteLiveTrackingResponse = vehicleTrackingUpdate,
                                        statusCode = vehicleTrackingUpdate.statusCode
                                    )
                                    dispatch(
                                        StageCarriageActions.SetSeatLayoutVehicleTrackingState(
                                            trackingData
                                        )
                                    )
                                    dispatch(
                                        StageCarriageAnalyticsActions.SeatLayoutBusTrackingEvent(
                                            response = vehicleTrackingUpdate,
                                            isGps = true
                                        )
                                    )
                                    // The cancel action cancels this same job; the cancellation
                                    // takes effect at the collector's next suspension, after the
                                    // dispatches below have run.
                                    if (vehicleTrackingUpdate.statusCode == StatusCode.TEMP_UNAVAILABLE.name) {
                                        dispatch(StageCarriageActions.CancelSeatTrackingJob)
                                    }
                                    // A null status counts as live. For example, "NOT_STARTED"
                                    // removes the item, while "LIVE" or null adds it with this
                                    // update's data.
                                    if (vehicleTrackingUpdate.statusCode != null && vehicleTrackingUpdate.statusCode != StatusCode.LIVE.name) {
                                        dispatch(StageCarriageActions.RemoveWhereIsMyBusItem)
                                    }else{
                                        // This passes the tracking data built from this update.
                                        dispatch(StageCarriageActions.AddWhereIsMyBusDetailItem(trackingData))
                                    }
                                }
                                // Failures reach here only from Gson parsing in onMessage; the
                                // analytics reason is fixed whatever the actual cause.
                                result.onFailure {
                                    dispatch(
                                        StageCarriageAnalyticsActions.SeatLayoutErrorBusTrackingEvent(
                                            "RESPONSE_PARSE_ERROR"
                                        )
                                    )
                                    it.printStackTrace()
                                    dispatch(
                                        StageCarriageActions.ErrorLoadingSeatTrackingAction(
                                            Exception("Live tracking is currently unavailable for this service. Sorry for the inconvenience.")
                                        )
                                    )
                                }
                            }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Wraps one WebSocket session in a cold flow: each collection opens a new socket, and the flow
     * ends when the socket closes or the collector is cancelled.
     */
    private fun listenForVehicleTrackingUpdatesFromWebSocket(
        requestBody: SeatLayoutUpdateRequestBody
    ): Flow<Result<ShortRouteLiveTrackingResponse>> {
        return callbackFlow {
            // Accumulated across messages so that partial updates merge onto earlier data; LOADING
            // is its value until the first successful parse.
            var latestResponse =
                ShortRouteLiveTrackingResponse(statusCode = StatusCode.LOADING.name)
            // Stored in the class field as well as passed to the repository below.
            listener = object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    super.onOpen(webSocket, response)
                    // The request is sent once per open; nothing here resends it.
                    webSocket.send(gson.toJson(requestBody))

                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    super.onClosing(webSocket, code, reason)

                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    super.onClosed(webSocket, code, reason)
                    // Reports the close code for analytics and ends the flow. Nothing is sent
                    // downstream on close.
                    dispatch(StageCarriageAnalyticsActions.SeatLayoutCloseBusTrackingEvent(code))
                    // Closing the channel lets the downstream collect finish normally, so the
                    // tracking job completes.
                    close()

                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    super.onFailure(webSocket, t, response)
                    // The flow stays open after a failure; the last known data is emitted with
                    // status TEMP_UNAVAILABLE, and the collector then cancels the job.
                    trySend(Result.success(latestResponse.copy(statusCode = StatusCode.TEMP_UNAVAILABLE.name)))
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    // Loading is cleared on every message, even one that fails to parse.
                    dispatch(StageCarriageActions.SetLoadingStateAction(false))
                    super.onMessage(webSocket, text)
                    try {
                        val jsonObject = JSONObject(text)
                        // get returns Any, so this matches only a string equal to the enum name.
                        // The early return skips the merge, so this emission carries no earlier
                        // data, unlike the onFailure path.
                        if (jsonObject.has("statusCode") && jsonObject.get("statusCode") == StatusCode.TEMP_UNAVAILABLE.name) {
                            trySend(Result.success(ShortRouteLiveTrackingResponse(statusCode = StatusCode.TEMP_UNAVAILABLE.name)))
                            return
                        }
                        // Any status other than LIVE or NOT_STARTED is reported to analytics, but
                        // the message is still parsed and emitted below.
                        if (jsonObject.has("statusCode") &&
                            jsonObject.get("statusCode") != StatusCode.LIVE.name &&
                            jsonObject.get("statusCode") != StatusCode.NOT_STARTED.name
                        ) {
                            dispatch(
                                StageCarriageAnalyticsActions.SeatLayoutErrorBusTrackingEvent(
                                    errorReason = jsonObject.getString("statusCode")
                                )
                            )
                        }
                        // runCatching catches Gson errors and sends them downstream as failures,
                        // whereas text that is not valid JSON already throws above and is handled
                        // in the catch.
                        val result = runCatching {
                            gson.fromJson(
                                text,
                                ShortRouteLiveTrackingResponse::class.java
                            )
                        }
                        result.onFailure {
                            it.printStackTrace()
                            trySend(Result.failure(it))
                        }
                        result.onSuccess { response ->
                            // Merge the new update into the last known tracking response
                            latestResponse = ShortRouteLiveTrackingResponse.copy(latestResponse, response)
                            trySend(Result.success(latestResponse))
                        }


                    } catch (e: Exception) {
                        // Non-JSON text reaches this block; only analytics is dispatched, nothing
                        // goes downstream, and the flow keeps waiting for further messages.
                        dispatch(
                            StageCarriageAnalyticsActions.SeatLayoutErrorBusTrackingEvent(
                                errorReason = e.javaClass.simpleName
                            )
                        )
                        e.printStackTrace()
                    }
                }
            }
            // The repository may return null, in which case awaitClose has no socket to close.
            val webSocket =
                repository.getWebSocketForVehicleLocationUpdates(listener)
            // Suspends until the channel is closed or the collector is cancelled, then closes the
            // socket with the normal-closure code 1000.
            awaitClose {
                webSocket?.close(1000, "coroutineScope cancelled")

            }
        }
    }
}
