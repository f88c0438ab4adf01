/*
 * Turns booking-flow actions into network calls, websocket listening and follow-up actions for the
 * ONDC auto booking screen. An init block collects every action together with the state it came
 * with and routes it through handleActions. That method builds requests from the state, the
 * launching Intent or the user config, runs most calls on the IO dispatcher and dispatches result
 * actions back. Ride status listening is one Job kept in listenerJob, and every action branch that
 * starts, restarts or closes listening cancels the previous Job first. A failure in the status
 * stream dispatches an error action, which handleActions turns into at most three delayed
 * reconnects counted by retryCount. A route polyline is requested on demand, or when a status
 * update arrives while no route is loaded or loading.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import android.util.Log
import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.entities.data.RideStatusResponse
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions.ErrorLoadingRideStatusUpdatesAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions.OfferStatusLoadedAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions.OpenCancellationBSAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions.PolylineDataLoadErrorAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions.PolylineDataLoadedAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions.RideLocationStatusUpdatesLoadedAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions.RideStatusUpdatesLoadedAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions.UpdateSoftCancellationListItems
import com.lorralin.feature.ondcAuto.entities.data.OfferStatusResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoCancellationRequest
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoCancellationResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcPolyLineRequest
import com.lorralin.feature.ondcAuto.entities.data.OndcRoutePolylineResponse
import com.lorralin.feature.ondcAuto.entities.data.RideLocationUpdateResponse
import com.lorralin.feature.ondcAuto.entities.data.RideStatusUpdateResponse
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import com.lorralin.feature.ondcAuto.network.NetworkResponse.InternalError
import com.lorralin.feature.ondcAuto.network.NetworkResponse.NetworkError
import com.lorralin.feature.ondcAuto.network.NetworkResponse.ServerError
import com.lorralin.feature.ondcAuto.network.NetworkResponse.Success
import com.lorralin.feature.ondcAuto.ui.bottomsheets.CancellationType
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import android.content.Intent
import com.google.gson.Gson
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.feature.ondcAuto.ondcConfig
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoConfirmRequest
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoSearchListRequest
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationRequestData
import com.lorralin.feature.ondcAuto.entities.data.OndcLogMetricRequest
import com.lorralin.feature.ondcAuto.entities.data.OndcSearchLocationData
import com.lorralin.feature.ondcAuto.entities.data.OndcWebsocketRequestData
import com.lorralin.feature.ondcAuto.entities.states.BookingFlowIntentData
import com.lorralin.feature.ondcAuto.helper.OndcHelper
import com.lorralin.feature.ondcAuto.repository.OndcAutoBookingFlowRepository
import com.lorralin.feature.ondcAuto.repository.OndcAutoRepository
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The state reserve and dispatchers go to the SideEffect base, which supplies the scope, dispatch,
 * dispatchers and actionStates members used below; bookingFlowRepository serves the polyline and
 * soft-cancellation calls in this class.
 */
class OndcAutoBookingFlowListenerSideEffect(
    internal val bookingFlowRepository: OndcAutoBookingFlowRepository,
    internal val ondcRepository: OndcAutoRepository,
    stateReserve: StateReserve<OndcAutoBookingFlowScreenState>,
    dispatchers: DispatcherProvider,
) : SideEffect<OndcAutoBookingFlowScreenState>(stateReserve, dispatchers) {

    /**
     * Coroutine exception handler that only prints the stack trace; the coroutine machinery finds
     * it as an exception handler only if the key given is CoroutineExceptionHandler.Key.
     */
    class PolylineDataExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    /**
     * Behaves like PolylineDataExceptionHandler: it prints the stack trace and nothing else, with
     * the same requirement on the key.
     */
    class SoftCancelRideDataExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    /**
     * Calls the polyline repository and maps the response to at most one action: a Success body
     * becomes PolylineDataLoadedAction, the three error kinds become PolylineDataLoadErrorAction,
     * and any other response type dispatches nothing. The current thread is logged, which shows
     * whether the call runs on the IO dispatcher chosen by requestPolylineData.
     */
    private suspend fun fetchPolylineData(
        ondcPolyLineRequest: OndcPolyLineRequest
    ) {
        Log.d(logTag, "fetchPolylineData: ${Thread.currentThread()}"); when (val response =
            bookingFlowRepository.getPolylineRouteData(ondcPolyLineRequest)) {
            is Success<*>->{

                // The cast throws ClassCastException if the body is of another type, and then no
                // action is dispatched.
                dispatch(
                PolylineDataLoadedAction(
                    response.body as OndcRoutePolylineResponse
                    )
                )
            }
            is ServerError<*>,
            is NetworkError,
            is InternalError -> dispatch(PolylineDataLoadErrorAction)

            else -> {}
        }
    }

    /**
     * Loads the soft-cancellation list and, only on Success, dispatches the items first and
     * OpenCancellationBSAction with CancellationType.SOFT second, so the list is already
     * dispatched when the open action follows; any other response dispatches nothing and nothing
     * opens.
     */
    private suspend fun fetchSoftCancelRideData(
        ondcPolyLineRequest: OndcAutoCancellationRequest
    ) {


        when (val response =
            bookingFlowRepository.getCancellationData(ondcPolyLineRequest)) {
            is Success<*> -> {
                dispatch(
                    UpdateSoftCancellationListItems(
                    response.body as OndcAutoCancellationResponse
                    )
                )

                dispatch(
                    OpenCancellationBSAction(
                        CancellationType.SOFT
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Runs inside the coroutine that the error branch stores in listenerJob, so cancelling
     * listenerJob during the wait also drops the reconnect. Example: retryCount 2 gives a 4000 ms
     * wait. After the wait, listenerJob is replaced by a new listening Job for the session id
     * carried by the error action; any other action type makes the cast throw.
     */
    private suspend fun delayThenListen(stateInfo: OndcAutoBookingFlowScreenState, action: Action) {
        // Wait retryCount * 2 seconds before listening again
        kotlinx.coroutines.delay(retryCount * 2000L)

        listenerJob = listenForRideStatusUpdates(stateInfo, (action as ErrorLoadingRideStatusUpdatesAction).sessionId)
    }

    /**
     * Collects the websocket flow for rideId and turns each Result into actions. stateInfo is the
     * state passed when listening started and is not refreshed, so the route check below reads
     * that snapshot.
     */
    private suspend fun collectRideStatusUpdates(
        rideId: String, stateInfo: OndcAutoBookingFlowScreenState
    ) {
        listenForRideStatusUpdatesFromWebSocket(rideId).collect { response ->
            response.onSuccess { rideStatusResponse ->
                when (rideStatusResponse) {
                    is RideStatusUpdateResponse -> {
                        // A route is requested only when none is loaded or loading; the update's
                        // start and end gps serve as the last fallbacks in requestPolylineData.
                        if (stateInfo.polylineResponse == null && stateInfo.polylineLoading.not()) {
                            requestPolylineData(
                                stateInfo,
                                rideStatusResponse.start?.gps,
                                rideStatusResponse.end?.gps
                            )
                        }
                        dispatch(RideStatusUpdatesLoadedAction(rideStatusResponse))
                    }

                    is RideLocationUpdateResponse -> {
                        Log.d(logTag, "RideLocationUpdateResponse: $rideStatusResponse")
                        dispatch(
                            RideLocationStatusUpdatesLoadedAction(rideStatusResponse)
                        )
                    }

                    is OfferStatusResponse -> {
                        Log.d(logTag, "OfferStatusResponse: $rideStatusResponse")
                        dispatch(OfferStatusLoadedAction(rideStatusResponse))
                    }
                }
                Log.d(logTag, "OndcAutoBookingFlowListenerSideEffect->$rideStatusResponse")
            }.onFailure {
                it.printStackTrace()
                Log.d(logTag, "OndcAutoBookingFlowListenerSideEffect Error->${it.message}")
                // Each failure becomes an error action carrying the same rideId, which
                // handleActions answers with a delayed reconnect while retryCount is below 3.
                dispatch(ErrorLoadingRideStatusUpdatesAction(rideId))
            }
        }
    }

    /**
     * The running status stream, or a pending reconnect while its delay runs. The action branches
     * cancel it before replacing it so that two streams for different sessions do not run side by
     * side.
     */
    private var listenerJob: Job? = null

    internal var listener: WebSocketListener? = null
    /**
     * Both close actions close it with status 1000, the WebSocket normal-closure code; while it is
     * null those closes do nothing.
     */
    internal var webSocket: WebSocket? = null

    internal val logTag: String = "OndcBookingListenerSE"

    /**
     * Passed to every listening coroutine; it does nothing with an exception it receives, so such
     * failures leave no log.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * Fields declared above are initialized before this block runs. UNDISPATCHED starts the
     * collector on the constructing thread up to its first suspension, so the subscription to
     * actionStates exists when the constructor returns.
     */
    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { action ->
                this@OndcAutoBookingFlowListenerSideEffect.handleActions(
                    action.action,
                    action.state
                )
            }
        }
    }

    /**
     * In the code here only the error branch changes it: it stays between 0 and 3 and is not reset
     * by a successful update or by a new StartListening action.
     */
    internal var retryCount = 0

    /**
     * Called by the init collector for each action. Each branch either dispatches at once or
     * launches work on scope, so the method returns without waiting for network results; actions
     * not listed are ignored.
     */
    internal fun handleActions(
        action: Action,
        state: OndcAutoBookingFlowScreenState
    ) {

        when (action) {

            is OndcAutoBookingFlowActions.GetSearchListAction -> {

                // The gps value is "lat,long" with both parts formatted by OndcHelper; when
                // latitude is null the whole gps value is null.
                val sourceRequestData = OndcSearchLocationData(
                    state.sourceText.latitude?.let {
                        "${OndcHelper.decimalFormattedForLocation(it)},${
                            state.sourceText.longitude?.let { longitude ->
                                OndcHelper.decimalFormattedForLocation(longitude)
                            }
                        }"
                    },
                    state.sourceText.address,
                    state.sourceText.cityCode
                )

                // A missing destination longitude is written as 0.0, giving a value like
                // "<lat>,0.0".
                val destinationRequestData = OndcSearchLocationData(
                    state.destinationText.latitude?.let {
                        "${OndcHelper.decimalFormattedForLocation(it)},${
                            state.destinationText.longitude?.let { longitude ->
                                OndcHelper.decimalFormattedForLocation(longitude)
                            } ?: 0.0
                        }"
                    },
                    state.destinationText.address,
                    state.destinationText.cityCode
                )

                // Each search gets its own random txnId.
                val ondcSearchListRequest = OndcAutoSearchListRequest(
                    sourceRequestData,
                    destinationRequestData,
                    txnId = UUID.randomUUID().toString()
                )

                // The search runs on the IO dispatcher; the attached handler does nothing with an
                // exception it receives.
                scope.launch(
                    dispatchers.io + CoroutineExceptionHandler { _, _ -> }
                ) {
                    runExecuteSearch(ondcSearchListRequest)
                }
            }

            is OndcAutoCommonAction.SetIntentAction -> {

                val intent = action.intent

                // Each location extra is read only when present and parsed from JSON with Gson, so
                // malformed JSON throws JsonSyntaxException out of handleActions; the update is
                // dispatched with onConfirmClicked set to false.
                if (intent.hasExtra("SOURCE_LOCATION")) {
                    val sourceLocation = Gson().fromJson(
                        intent.getStringExtra("SOURCE_LOCATION"),
                        OndcLocationDetails::class.java
                    )
                    dispatch(
                        OndcAutoBookingFlowActions.UpdateSourceLocationAction(
                            sourceLocation,
                            onConfirmClicked = false
                        )
                    )
                }

                if (intent.hasExtra("DESTINATION_LOCATION")) {
                    val destinationLocation = Gson().fromJson(
                        intent.getStringExtra("DESTINATION_LOCATION"),
                        OndcLocationDetails::class.java
                    )
                    dispatch(
                        OndcAutoBookingFlowActions.UpdateDestinationLocationAction(
                            destinationLocation,
                            onConfirmClicked = false
                        )
                    )
                }

                // Absent extras take the defaults shown: the fixed latitude and longitude pair,
                // false for every flag, and null for sessionId and txnId. This data is dispatched
                // after any location updates above.
                val bookingFlowIntentData = BookingFlowIntentData(
                    latitude = intent.getDoubleExtra(
                        "latitude",
                        12.97832
                    ),
                    longitude = intent.getDoubleExtra(
                        "longitude",
                        77.570137
                    ),
                    openInForResultMode = intent.getBooleanExtra(
                        "openInForResultMode",
                        false
                    ),
                    isSelectFromMap = intent.getBooleanExtra(
                        "isSelectFromMap",
                        false
                    ),
                    connectToSocket = intent.getBooleanExtra(
                        "connectToSocket",
                        false
                    ),
                    sessionId = intent.getStringExtra(
                        "sessionId"
                    ),
                    txnId = intent.getStringExtra(
                        "txnId"
                    ),
                    isFromMyBooking = intent.getBooleanExtra(
                        "isFromMyBooking",
                        false
                    ),
                )
                dispatch(
                    OndcAutoBookingFlowActions.UpdateIntentData(
                        bookingFlowIntentData
                    )
                )
            }

            is OndcAutoBookingFlowActions.confirmRideCancellationAction -> {
                scope.launch(
                    dispatchers.io + CoroutineExceptionHandler { _, _ -> }
                ) {
                    // The cancellation request from the action is passed through unchanged.
                    runConfirmCancelRide(action.cancellationRequest)
                }
            }

            is OndcAutoBookingFlowActions.getSoftCancellationDataAction -> {
                // Runs fetchSoftCancelRideData on IO; the cancellation view is opened only if that
                // call succeeds.
                scope.launch(
                    dispatchers.io + CoroutineExceptionHandler { _, _ -> }
                ) {
                    fetchSoftCancelRideData(action.cancellationRequest)
                }
            }

            is OndcAutoBookingFlowActions.GetPolylineDataAction -> {
                // With no fallback points the request uses only the state's source gps, the ride
                // update start and the destination gps; with no start among them nothing is
                // requested.
                requestPolylineData(state, null, null)
            }

            is OndcAutoBookingFlowActions.GetConfirmRideAction -> {

                // Missing address or gps is sent as an empty string, as are city, txnId and the
                // user details. The txnId comes from the stored search response, not from a new
                // UUID.
                val locationData = OndcLocationRequestData(
                    state.sourceText.address ?: "",
                    state.sourceText.gps ?: ""
                )

                val dropOffData = OndcLocationRequestData(
                    state.destinationText.address ?: "",
                    state.destinationText.gps ?: ""
                )

                val ondcAutoConfirmRequest = OndcAutoConfirmRequest(
                    city = state.ondcAutoSearchListResponse?.city ?: "",
                    txnId = state.ondcAutoSearchListResponse?.txnId ?: "",
                    customerName = ondcConfig.userName ?: "",
                    customerPhone = ondcConfig.userPhoneNumber ?: "",
                    customerEmail = ondcConfig.userEmailID ?: "",
                    vehicle = action.vehicle,
                    start = locationData,
                    end = dropOffData,
                    providers = action.provider
                )

                scope.launch(
                    dispatchers.io + CoroutineExceptionHandler { _, _ -> }
                ) {
                    runConfirmRide(ondcAutoConfirmRequest)
                }
            }

            is OndcAutoBookingFlowActions.StartListeningForRideStatusUpdatesAction -> {
                listenerJob?.cancel()
                // The old stream or pending reconnect is cancelled first, so only the new
                // sessionId is listened to.
                listenerJob = listenForRideStatusUpdates(state, action.sessionId)
            }

            is OndcAutoBookingFlowActions.ErrorLoadingRideStatusUpdatesAction -> {
                listenerJob?.cancel()
                // At most three delayed reconnects (delayThenListen waits retryCount * 2 s). After the
                // third, the count goes back to 0, so a later error starts a fresh cycle.
                if (retryCount < 3) {
                    retryCount += 1
                    // The reconnect is stored in listenerJob, so a later start or close action
                    // cancels it while it waits.
                    listenerJob = scope.launch {
                        delayThenListen(state, action)
                    }
                } else {
                    retryCount = 0
                }
            }

            is OndcAutoBookingFlowActions.CloseWebsocketConnectionAction -> {
                // Cancelling the Job stops collection; the socket itself is closed separately with
                // code 1000.
                listenerJob?.cancel()
                webSocket?.close(1000, null)
            }

            is OndcAutoBookingFlowActions.CloseWebsocketConnectionAndConnectToNewSocketAction -> {
                // The old socket is closed before the new listening Job starts, and the new Job
                // listens to newSessionId.
                webSocket?.close(1000, null)
                listenerJob?.cancel()
                listenerJob = listenForRideStatusUpdates(state, action.newSessionId)
            }

            is OndcAutoBookingFlowActions.CheckIfSelectedLocationIsServiceableAction -> {
                scope.launch(
                    dispatchers.io + CoroutineExceptionHandler { _, _ -> }
                ) {
                    // The whole action is handed over, so the serviceability check reads its own
                    // fields.
                    runCheckIfServiceable(action)
                }
            }

            is OndcAutoBookingFlowActions.SendLogMetricData ->{
                // The phone number falls back to mriSessionId and then to an empty string. The
                // timestamp is taken when the action is handled, not when the request is sent.
                val ondcLogMetricRequest = OndcLogMetricRequest(
                    mobileNo = ondcConfig.userPhoneNumber ?: ondcConfig.mriSessionId ?: "",
                    timeStamp = OndcHelper.getCurrentTimeStamp(),
                    receivedSocketData = action.socketData,
                    eventType = action.eventType,
                    inputSource = "android"
                )
                scope.launch(
                    dispatchers.io + CoroutineExceptionHandler { _, _ -> }
                ) {
                    sendLogMetricDataRequest(this@OndcAutoBookingFlowListenerSideEffect, ondcLogMetricRequest)
                }
            }

            else -> {}
        }
    }

    // Opens the ride socket for the "<rideId>_status" and "<rideId>_tracking" topics (offsets as the
    // thank-you screen uses them); the socket callbacks are in listenForRideStatusUpdatesFromWebSocket.kt.
    private fun listenForRideStatusUpdatesFromWebSocket(rideId: String): Flow<Result<RideStatusResponse>> {
        val request = listOf(
            OndcWebsocketRequestData(rideId.plus("_status"), -1),
            OndcWebsocketRequestData(rideId.plus("_tracking"), 1)
        )
        // callbackFlow is cold: the socket work starts only when collectRideStatusUpdates collects
        // the flow, and each collection gets a fresh Gson instance.
        return callbackFlow {
            listenForRideStatusUpdatesFromWebSocket(this@OndcAutoBookingFlowListenerSideEffect, rideId, Gson(), request)
        }
    }

    /**
     * Forwards to sendPubSubDataMetrics with this instance as the first argument.
     */
    internal fun pushToPubSubDataMetrics(key: String, value: String, message: String?) =
        sendPubSubDataMetrics(this, key, value, message)

    // Falls back to the ride update locations, then to the given ones, before requesting the route.
    private fun requestPolylineData(
        state: OndcAutoBookingFlowScreenState,
        startGps: String?,
        endGps: String?
    ) {
        (state.sourceText.gps ?: state.pubsubResponse?.start?.gps ?: startGps)?.let {
            // A missing end is still sent as "".
            val startValue = state.sourceText.gps ?: state.pubsubResponse?.start?.gps ?: startGps ?: ""
            val endValue =
                state.destinationText.gps ?: state.pubsubResponse?.end?.gps ?: endGps ?: ""
            // The request runs on IO, so the caller returns before the route arrives, and
            // polylineLoading is not changed here.
            scope.launch(
                dispatchers.io + CoroutineExceptionHandler { _, _ -> }
            ) {
                fetchPolylineData(OndcPolyLineRequest(startValue, endValue))
            }
        }
    }

    /**
     * Returns the launched Job so callers can keep it in listenerJob and cancel it. The stream
     * runs on IO with the empty exceptionHandler, and its session id is passed on as the rideId.
     */
    private fun listenForRideStatusUpdates(
        state: OndcAutoBookingFlowScreenState,
        sessionId: String
    ) = scope.launch(dispatchers.io + exceptionHandler) {
        collectRideStatusUpdates(sessionId, state)
    }
}
