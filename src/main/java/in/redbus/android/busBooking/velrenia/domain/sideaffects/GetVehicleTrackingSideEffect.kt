/*
 * Turns a start-tracking action into a live WebSocket subscription for a bus's location, and
 * dispatches each update back to the store as a loaded or error action. A stop action cancels that
 * subscription. handle builds a request body from the ticket and collects a debounced flow from
 * listenForVehicleTrackingUpdatesFromWebSocket. That method wraps the OkHttp listener callbacks in
 * a callbackFlow of Result values and merges each server message into the last known tracking
 * state. Each start cancels the previous trackingJob before launching a new one, so a repeated
 * start replaces the subscription rather than adding a second one.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.VehicleLocationUpdatesRequestBody
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponse
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutor
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.yourbus.YourBusRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import timber.log.Timber

class GetVehicleTrackingSideEffect(
    private val yourBusRepository: YourBusRepository,
    private val resourceRepository: ResourceRepository,
    private val gson: Gson,
    private val yourBusWebSocketUrl: String,
    private val channelName: String,
    private val countryCode: String,
    private val languageCode: String,
    val firebaseCrashlytics: FirebaseCrashlytics,
    store: Store<*>,
    threadExecutor: ThreadExecutor,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) :
    BaseCoroutineSideEffect(store, threadExecutor, coroutineDispatcherProvider) {
    /**
     * The running tracking coroutine, kept so that a later start or a stop can cancel it. It is
     * null until the first start.
     */
    private var trackingJob: Job? = null

    val TAG: String = "VT_SE"

    /**
     * Receives throwables that escape the tracking coroutine, such as a date parse error or a null
     * yBOperatorId. It tags the Crashlytics report with the ticket number, or "NA" when there is
     * none.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        val tin = (state() as VelreNiaScreenState).ticketNumber
        firebaseCrashlytics.setCustomKey("TIN", tin ?: "NA")
        firebaseCrashlytics.recordException(throwable)
    }

    override fun handle(action: Action) {
        when (action) {
            is VelreNiaAction.StartVehicleTrackingAction -> {
                // Cancelling first makes awaitClose close the old socket before the new job opens
                // another.
                trackingJob?.cancel()
                trackingJob = launch(coroutineDispatcherProvider.io + exceptionHandler) {
                    // Drops the time part, turning a yyyy-MM-dd'T'HH:mm journey date into plain
                    // yyyy-MM-dd for the doj field.
                    val inputDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
                    val outputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    val rawJourneyDate =
                        inputDateFormat.parse((action.ticket.journeyDate))
                    // If parse yields null, the journey date string is sent unchanged.
                    val journeyDate = if (rawJourneyDate != null) {
                        outputDateFormat.format(rawJourneyDate)
                    } else {
                        action.ticket.journeyDate
                    }
                    // The trip is identified by boarding and dropping point ids as strings and the
                    // operator id as an Int. ybOperatorId is asserted non-null, so a missing value
                    // throws and goes to exceptionHandler.
                    val requestBody = VehicleLocationUpdatesRequestBody(
                        VehicleLocationUpdatesRequestBody.Header(
                            acceptLanguage = languageCode,
                            channel = channelName,
                            country = countryCode,
                            screen = "BUS-BUDDY"
                        ),
                        VehicleLocationUpdatesRequestBody.Payload(
                            doj = journeyDate,
                            rbBpId = action.ticket.bPDetails.id.toString(),
                            rbDpId = action.ticket.dPDetails.id.toString(),
                            rbOperatorId = action.ticket.operatorId.toInt(),
                            routeId = action.ticket.routeId,
                            serviceId = action.ticket.serviceId,
                            ybOperatorId = action.ticket.yBOperatorId!!
                        )
                    )
                    // debounce(1000) passes an item only after one second with no newer item. For
                    // example, updates at 0, 400 and 900 ms yield just the 900 ms one, dispatched
                    // at about 1900 ms. Failures are debounced the same way.
                    listenForVehicleTrackingUpdatesFromWebSocket(requestBody)
                        .debounce(1000)
                        .collect { result ->
                            result.onSuccess { locationUpdate ->
                                dispatch(VelreNiaAction.VehicleTrackingLoadedAction(locationUpdate))
                            }.onFailure {
                                // Parse errors and socket errors alike become one localized "not
                                // available" message. The original throwable is only printed.
                                it.printStackTrace()
                                dispatch(
                                    VelreNiaAction.ErrorLoadingVehicleTrackingAction(
                                        Exception(
                                            resourceRepository.getString(
                                                R.string.bus_buddy_live_tracking_not_available
                                            )
                                        )
                                    )
                                )
                            }
                        }
                }
            }

            is VelreNiaAction.StopVehicleTrackingAction -> trackingJob?.cancel()
        }
    }

    /**
     * Returns a cold flow: the socket is opened each time the flow is collected and closed when
     * that collection ends.
     */
    private fun listenForVehicleTrackingUpdatesFromWebSocket(body: VehicleLocationUpdatesRequestBody): Flow<Result<VehicleLocationUpdateResponse>> {
        return callbackFlow {
            Timber.tag(TAG).d("Socket request %s", gson.toJson(body))
            // Starts as NOT_STARTED so the first message has a base to merge into. This state
            // lives only for one collection.
            var parsedTrackingData: VehicleLocationUpdateResponse =
                VehicleLocationUpdateResponse(
                    statusCode = VehicleLocationUpdateResponse.StatusCode.NOT_STARTED
                )

            val listener = object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    super.onOpen(webSocket, response)
                    Timber.tag(TAG).d("WebSocket onOpen: $response")
                    // The request body is sent only once the connection is open.
                    val data = gson.toJson(body)
                    webSocket.send(data)
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    super.onMessage(webSocket, text)
                    Timber.tag(TAG).d("WebSocket onMessage raw(string):s: $text")
                    // Pretty-printing with an indent of 4 is for the log only, falling back to the
                    // raw text if it is not JSON. Parsing below uses the original text.
                    val json = runCatching { JSONObject(text).toString(4) }.getOrDefault(text)
                    Timber.tag(TAG).d("WebSocket onMessage raw:s: $json")
                    runCatching {
                        gson.fromJson(text, VehicleLocationUpdateResponse::class.java)
                    }.onSuccess {
                        // Merge the partial update into the last known tracking state
                        parsedTrackingData =
                            VehicleLocationUpdateResponse.copy(
                                parsedTrackingData,
                                it
                            )
                        // trySend does not suspend the socket callback. A result the channel
                        // cannot accept is dropped.
                        trySend(Result.success(parsedTrackingData))
                    }.onFailure {
                        it.printStackTrace()
                        // A malformed message emits a failure but leaves the flow open, so later
                        // messages can still succeed.
                        trySend(Result.failure(it))
                    }
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    super.onFailure(webSocket, t, response)
                    Timber.tag(TAG).d("WebSocket onFailure: $t, $response")
                    trySend(Result.failure(t))
                    // Closing the channel ends collection, which runs awaitClose and closes the
                    // socket.
                    close()
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    super.onClosing(webSocket, code, reason)
                    Timber.tag(TAG).d("WebSocket onClosing: $code, $reason")
                    // A server-initiated close ends the flow without a failure, so no error action
                    // is dispatched.
                    close()
                }

                // Only logs, because the flow was already closed in onClosing.
                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    super.onClosed(webSocket, code, reason)
                    Timber.tag(TAG).d("WebSocket onClosed: $code, $reason")
                }
            }
            // The returned socket is held only so that awaitClose can close it.
            val socket =
                yourBusRepository.getWebSocketForVehicleLocationUpdates(listener, yourBusWebSocketUrl)
            // This keeps the flow open until the collector is cancelled or the socket fails or
            // closes. Code 1000 is the WebSocket normal-closure status.
            awaitClose {
                Timber.tag(TAG).d("WebSocket close 1000")
                // Runs on every end of the flow, whether from cancellation, failure or server
                // close, and sends the normal-closure code.
                socket.close(1000, "coroutineScope cancelled")
            }
        }
    }
}
