/*
 * Drives live vehicle tracking for the screen by reacting to its actions: a start action builds a
 * location-update payload from the ticket in state and hands it to a websocket utility, whose
 * messages are merged with the last response in state and dispatched back as loaded actions.
 * Socket errors re-dispatch the start action until a retry counter reaches its limit, after which
 * an error action is dispatched and the counter resets. A stop action cancels the running socket
 * job, and choosing a non-null tin restarts tracking. A callbackFlow-based websocket listener with
 * its own merging of partial responses and a Crashlytics exception handler are also defined here.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.velrenia.VehicleLocationUpdatesRequestBody
import com.lorralin.core.entities.livetracking.VehicleLocationContainer
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponse
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponseV2
import com.lorralin.core.entities.livetracking.VehicleLocationUpdatedRequestBodyNew
import com.lorralin.core.network.velrenia.repository.VelreNiaRepository
import com.lorralin.core.network.vehicleTracking.utils.LiveTrackingWebSocketUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * Side effect bound to the screen's state reserve; its work runs in the scope and dispatchers that
 * the SideEffect base class supplies.
 */
class GetVehicleTrackingSideEffect constructor(
    private val velreNiaRepository: VelreNiaRepository,
    private val resourceRepository: ResourceRepository,
    private val gson: Gson,
    val firebaseCrashlytics: FirebaseCrashlytics,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatcherProvider: DispatcherProviderImpl,
    private val yourBusWebSocketUrl: String,
    channelName: String,
    countryCode: String,
    screenName: String,
    languageCode: String
) : SideEffect<VelreNiaScreenState>(stateReserve, dispatcherProvider) {

    val TAG = "VT_SE"
    /**
     * Created during construction, so the core communicator instance and its OkHttp client must
     * already exist; if either is null, the !! throws and the side effect cannot be built.
     */
    val socketUtils = LiveTrackingWebSocketUtil(
        gson,
        AppCommunicatorHelper.coreCommunicatorInstance?.getOkHttpClient()!!,
        yourBusWebSocketUrl,
        screenName,
        channelName,
        countryCode,
        languageCode,
        scope,
        dispatchers.IO
    )

    /**
     * Job of the current socket listener; each start cancels the previous one first, so at most
     * one listener started here stays active.
     */
    private var socketJob: Job? = null
    /**
     * Counts retries after socket errors; it is reset only when the retry limit is reached.
     */
    private var socketConnectionCounter = 0
    /**
     * With a limit of 2, errors at counts 0 and 1 trigger retries, and the third consecutive error
     * dispatches the error action.
     */
    private val maxSocketConnectionAttempts = 2

    init {
        // Starting undispatched runs the collector up to its first suspension before init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { (action, state) ->
                when (action) {
                    is VelreNiaAction.StartVehicleTrackingAction -> {
                        // Cancelled before anything else, so a retry or a new tin replaces the old
                        // socket rather than adding a second one; with no ticket in state,
                        // tracking simply stops.
                        socketJob?.cancel()
                        state.ticketDetailState?.ticket?.let {
                            // Sub-tickets keyed by ticket number; with duplicate numbers,
                            // associateBy keeps the last entry.
                            val ticketsList =
                                state.ticketDetailState?.ticket?.ticketsInfo.orEmpty()
                                    .associateBy { ticket -> ticket.ticketNo }

                            // The selected sub-ticket is used only when a tin is selected, the
                            // service is connecting and the ticket list is non-empty; otherwise
                            // the top-level ticket supplies every field.
                            val trackingPostBody =
                                state.currentSelectedLiveTrackingTin?.let { selectedTicketNo ->
                                    if (state.isConnectingService && ticketsList.isNotEmpty()) {
                                        // Throws if the selected tin is not among the ticket
                                        // numbers in ticketsInfo.
                                        val selectedTicket = ticketsList[selectedTicketNo]!!
                                        val tripDate = "${selectedTicket.journeyDate}"
                                        val formatter = SimpleDateFormat(
                                            "yyyy-MM-dd'T'HH:mm",
                                            Locale.ENGLISH
                                        )
                                        val outputFormatter = SimpleDateFormat(
                                            "yyyy-MM-dd",
                                            Locale.ENGLISH
                                        )
                                        // parse(String) reads from the start of the text and
                                        // ignores anything after the minutes, so a seconds suffix
                                        // still parses; text that does not match gives null
                                        // instead of an exception.
                                        val date = runCatching { formatter.parse(tripDate) }.getOrNull()
                                        // A parsed value is cut down to its day part; if parsing
                                        // failed, the top-level ticket's raw journeyDate is used,
                                        // not the selected ticket's.
                                        val formattedDate = date?.let {
                                            outputFormatter.format(it)
                                        } ?: it.journeyDate

                                        VehicleLocationUpdatedRequestBodyNew.Payload(
                                            formattedDate,
                                            selectedTicket.bPDetails.id,
                                            selectedTicket.dPDetails.id,
                                            selectedTicket.operatorId.toInt(),
                                            selectedTicket.routeId.toInt(),
                                            selectedTicket.serviceId,
                                            selectedTicket.ticketNo
                                        )
                                    } else {
                                        // Same date handling as above, but applied to the
                                        // top-level ticket and falling back to its unparsed text.
                                        val tripDate = "${it.journeyDate}"
                                        val formatter = SimpleDateFormat(
                                            "yyyy-MM-dd'T'HH:mm",
                                            Locale.ENGLISH
                                        )
                                        val outputFormatter = SimpleDateFormat(
                                            "yyyy-MM-dd",
                                            Locale.ENGLISH
                                        )
                                        val date = runCatching { formatter.parse(tripDate) }.getOrNull()
                                        val formattedDate = date?.let {
                                            outputFormatter.format(it)
                                        } ?: tripDate

                                        VehicleLocationUpdatedRequestBodyNew.Payload(
                                            formattedDate,
                                            it.bPDetails.id,
                                            it.dPDetails.id,
                                            it.operatorId.toInt(),
                                            it.routeId.toInt(),
                                            it.serviceId,
                                            it.ticketNo
                                        )
                                    }
                                } ?: run {
                                    // Used when no tin is selected; builds the payload from the
                                    // top-level ticket in the same way.
                                    val tripDate = "${it.journeyDate}"
                                    val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
                                    val outputFormatter = SimpleDateFormat(
                                        "yyyy-MM-dd",
                                        Locale.ENGLISH
                                    )
                                    val date = runCatching { formatter.parse(tripDate) }.getOrNull()
                                    val formattedDate = date?.let {
                                        outputFormatter.format(it)
                                    } ?: tripDate

                                    VehicleLocationUpdatedRequestBodyNew.Payload(
                                        formattedDate,
                                        it.bPDetails.id,
                                        it.dPDetails.id,
                                        it.operatorId.toInt(),
                                        it.routeId.toInt(),
                                        it.serviceId,
                                        it.ticketNo
                                    )
                                }

                            Log.d(
                                "VTSE",
                                "Tracking Post Body - $trackingPostBody"
                            )

                            // Arguments are an error callback, an empty second callback and a
                            // message callback; the returned job is kept so that later start or
                            // stop actions can cancel it.
                            socketJob = socketUtils.listenForVehicleLocationUpdates(
                                trackingPostBody,
                                { error ->
                                    error.printStackTrace()
                                    // Trace: first error at count 0 retries and sets count 1, the
                                    // second retries and sets count 2, and the third falls through
                                    // to the error branch.
                                    if (socketConnectionCounter < maxSocketConnectionAttempts) {
                                        dispatch(VelreNiaAction.StartVehicleTrackingAction)
                                        socketConnectionCounter += 1
                                    } else {
                                        // The error carries the localized not-available text so
                                        // the screen can show it.
                                        dispatch(
                                            VelreNiaAction.ErrorLoadingVehicleTrackingAction(
                                                Exception(
                                                    resourceRepository.getString(
                                                        R.string.bus_buddy_live_tracking_not_available
                                                    )
                                                )
                                            )
                                        )
                                        // Resetting lets a later start action get a fresh set of
                                        // retries.
                                        socketConnectionCounter = 0
                                    }
                                },
                                {

                                },
                                { vehicleLocationUpdateContainer ->
                                    when (vehicleLocationUpdateContainer) {
                                        is VehicleLocationContainer.OnMessage -> {
                                            // Each message is merged into the response already in
                                            // state through copy; the first message, with nothing
                                            // in state yet, is used as received.
                                            val response =
                                                state().vehicleLocationUpdatesResponse?.let { current ->
                                                    VehicleLocationUpdateResponseV2.copy(
                                                        current,
                                                        vehicleLocationUpdateContainer.response
                                                    )
                                                } ?: vehicleLocationUpdateContainer.response

                                            Log.d(
                                                "VTSE",
                                                "Tracking ${response.tracking} - Stop ${response.stop}"
                                            )

                                            dispatch(
                                                VelreNiaAction.VehicleTrackingLoadedAction(
                                                    response
                                                )
                                            )
                                        }

                                        else -> {}
                                    }
                                }
                            )
                        }
                    }

                    is VelreNiaAction.StopVehicleTrackingAction -> {
                        // Only cancels the job; the job reference and the retry counter are left
                        // as they are.
                        socketJob?.cancel()
                    }

                    is VelreNiaAction.UpdateSelectedLiveTrackingAction -> {
                        // A null tin leaves any current tracking running unchanged.
                        if (action.tin != null) {
                            dispatch(VelreNiaAction.StartVehicleTrackingAction)
                        }
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Records the exception in Crashlytics with the state's ticket number under the TIN key, or
     * "NA" when there is none.
     */
    private val oldCoroutineExceptionHandler =
        CoroutineExceptionHandler { context, exception ->
            exception.printStackTrace()
            firebaseCrashlytics.setCustomKey(
                "TIN",
                state().ticketNumber ?: "NA"
            )
            firebaseCrashlytics.recordException(exception)
        }

    /**
     * Cold flow that opens a socket when collected, emits one Result for each received message,
     * and closes the socket once the collector cancels.
     */
    private fun listenForVehicleTrackingUpdatesFromWebSocket(
        requestBody: VehicleLocationUpdatesRequestBody
    ): Flow<Result<VehicleLocationUpdateResponse>> = callbackFlow {
        Log.d(TAG, "Tracking Update request : ${gson.toJson(requestBody)}")

        // Accumulates across messages: each parsed update is merged into it, so emissions carry
        // every field seen so far.
        var currentResponse = VehicleLocationUpdateResponse(
            statusCode = VehicleLocationUpdateResponse.StatusCode.NOT_STARTED
        )

        val listener = object : WebSocketListener() {

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                Log.d(TAG, "Tracking Update Closed : $code $reason")
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosing(webSocket, code, reason)
                Log.d(TAG, "Tracking Update Closing : $code $reason")
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                Log.d(TAG, "Tracking Update Failure t $t response $response")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                Log.d(TAG, "Tracking Update receiving : $text")
                // This parse sits outside runCatching, so text that is not a JSON object throws
                // here instead of being emitted as a failure.
                val jsonResponse = JSONObject(text)
                Log.d(TAG, "Print Tracking Update JSON object")

                Log.d(TAG, jsonResponse.toString(4))


                // A Gson failure is emitted as Result.failure and the flow stays open for later
                // messages.
                runCatching {
                    gson.fromJson(text, VehicleLocationUpdateResponse::class.java)
                }.onSuccess { response ->
                    // Merge the new update into the last known response
                    currentResponse = VehicleLocationUpdateResponse.copy(currentResponse, response)
                    // trySend does not suspend, which suits the listener thread; if the channel
                    // buffer is full, the value is dropped rather than blocking.
                    trySend(Result.success(currentResponse))
                }.onFailure {
                    it.printStackTrace()
                    trySend(Result.failure(it))
                }
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                Log.d(TAG, "Tracking Update opening : $response")
                // The request is sent only after the socket opens; no other path sends it.
                webSocket.send(gson.toJson(requestBody))
            }
        }

        // May return null, which is why the close below uses a safe call.
        val socket = velreNiaRepository.getWebSocketForVehicleLocationUpdates(
            listener,
            yourBusWebSocketUrl
        )

        // Keeps the flow active until cancellation, then closes the socket with the normal-closure
        // code 1000.
        awaitClose {
            Log.d(TAG, "Tracking Update Closing close socket")
            socket?.close(1000, "coroutineScope cancelled")
        }
    }
}
