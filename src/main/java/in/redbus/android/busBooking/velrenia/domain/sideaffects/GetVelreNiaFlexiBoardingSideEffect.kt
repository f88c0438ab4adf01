/*
 * Turns flexi-card store actions into network calls about a phone call patched between a customer
 * and a bus operator, and reports each outcome back as status-update or error actions. handle
 * branches on four action types: requesting the call, submitting feedback, polling the call
 * status, and opening a websocket that pushes the final status. Every request body takes its
 * requestId and order UUID from the current VelreNiaScreenState, and all network work runs in
 * coroutines on the io dispatcher. The two mapping methods and the websocket listener reduce
 * server statuses to "Connected", "Completed" or "Failed", and several of these paths clear the
 * call patch request id held in MemCache.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.google.gson.JsonObject
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.InitiateCallResponse
import com.lorralin.core.entities.velrenia.InitiatePatchCallBody
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState.VelreNiaFlexiCardItemState.CallInitiatedResponse
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * country is passed unchanged to every repository call, while store, executor and dispatcher
 * provider are handed to BaseCoroutineSideEffect.
 */
class GetVelreNiaFlexiBoardingSideEffect(
    private val journeyRepository: JourneyRepository,
    private val resourceRepository: ResourceRepository,
    private val country: String,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) :
    BaseCoroutineSideEffect(
        store,
        threadExecutorService,
        coroutineDispatcherProvider
    ) {

    /**
     * Maps a status-poll response to the card state. For example, statusCode "200" with callStatus
     * "SUCCESS" clears the stored request id and yields "Completed". Only "CALL_PATCH_INITIATED"
     * keeps the id, because the call is still in progress.
     */
    private fun callStatusTicketItemState(response: InitiateCallResponse): CallInitiatedResponse {
        if (response.statusCode == "200") {
            return when (response.data?.callStatus) {
                "CALL_PATCH_INITIATED" -> {
                    CallInitiatedResponse(
                        callStatus = "Connected",
                        errorMessage = ""
                    )
                }

                "SUCCESS" -> {
                    // The call has finished, so the stored request id is dropped before the
                    // "Completed" state is built.
                    MemCache.clearCallPatchRequestId()
                    CallInitiatedResponse(
                        callStatus = "Completed",
                        errorMessage = ""
                    )
                }

                "FAILURE", "CALL_PATCH_FAILED" -> {
                    // Both failure statuses surface the server's own error message rather than the
                    // generic string.
                    MemCache.clearCallPatchRequestId()
                    CallInitiatedResponse(
                        callStatus = "Failed",
                        errorMessage = response.errorMessage
                    )
                }

                else -> {
                    // Any other status, including a null data block, fails with the generic
                    // retry-later string from resources.
                    MemCache.clearCallPatchRequestId()
                    CallInitiatedResponse(
                        callStatus = "Failed",
                        errorMessage = resourceRepository.getString(R.string.unable_again_later)
                    )
                }
            }
        } else {
            // statusCode is compared as a string, so any value other than exactly "200" lands
            // here.
            MemCache.clearCallPatchRequestId()
            return CallInitiatedResponse(
                callStatus = "Failed",
                errorMessage = resourceRepository.getString(R.string.unable_again_later)
            )
        }

    }

    /**
     * Maps the response to the initial call request. Unlike the poll mapping, a 200 whose status
     * is not "CALL_PATCH_INITIATED" fails with the server message but leaves the stored request id
     * in place.
     */
    private fun flexiTicketItemState(response: InitiateCallResponse): CallInitiatedResponse {
        when (response.statusCode) {
            "200" -> {
                return if (response.data?.callStatus == "CALL_PATCH_INITIATED") {
                    CallInitiatedResponse(
                        callStatus = "Connected",
                        errorMessage = ""
                    )
                } else {
                    CallInitiatedResponse(
                        callStatus = "Failed",
                        errorMessage = response.errorMessage
                    )
                }
            }

            "401", "400.01" -> {
                // The "401" / "400.01" branch and the else branch build the same failed state,
                // both clearing the id and keeping the server message.
                MemCache.clearCallPatchRequestId()
                return CallInitiatedResponse(
                    callStatus = "Failed",
                    errorMessage = response.errorMessage
                )
            }

            else -> {
                MemCache.clearCallPatchRequestId()
                return CallInitiatedResponse(
                    callStatus = "Failed",
                    errorMessage = response.errorMessage
                )
            }
        }
    }

    /**
     * Holds the most recently opened socket so the next StartCallPubSubAction can close it first.
     */
    private var webSocket: WebSocket? = null
    /**
     * Lazy, so one listener instance is shared by every socket this side effect opens, and it can
     * reach dispatch and resourceRepository.
     */
    private val listener by lazy {
        object : WebSocketListener() {

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                // A closed socket only clears the stored id and dispatches nothing to the store.
                MemCache.clearCallPatchRequestId()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                // A failed connection is shown to the user as a failed call with the generic
                // retry-later message.
                MemCache.clearCallPatchRequestId()
                val uiModel =
                    CallInitiatedResponse(callStatus = "Failed", errorMessage = resourceRepository.getString(R.string.unable_again_later))
                dispatch(
                    VelreNiaAction.FlexiCardAction.RequestRescheduleStatusUpdateAction(
                        uiModel
                    )
                )
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                // The id is cleared on every message before it is parsed, whatever status it
                // carries.
                MemCache.clearCallPatchRequestId()
                // Strip escape characters before parsing the JSON payload
                val content = text.replace("\\", "")
                // The payload is parsed as a JsonObject, and only its callStatus field is read.
                val message = App.provideGson().fromJson(content, JsonObject::class.java)
                val callStatus = message["callStatus"]
                // Statuses other than "SUCCESS" and "FAILURE" are ignored and dispatch nothing.
                if (callStatus.asString == "SUCCESS") {
                    val uiModel =
                        CallInitiatedResponse(callStatus = "Completed", errorMessage = "")
                    dispatch(
                        VelreNiaAction.FlexiCardAction.RequestRescheduleStatusUpdateAction(
                            uiModel
                        )
                    )
                } else if (callStatus.asString == "FAILURE") {
                    val uiModel =
                        CallInitiatedResponse(callStatus = "Failed", errorMessage = resourceRepository.getString(R.string.unable_again_later))
                    dispatch(
                        VelreNiaAction.FlexiCardAction.RequestRescheduleStatusUpdateAction(
                            uiModel
                        )
                    )
                }
            }
        }
    }

    override fun handle(action: Action) {
        // "Initiating" is dispatched at once, before the network call starts, so the card can show
        // progress.
        if (action is VelreNiaAction.FlexiCardAction.RequestRescheduleCallAction) {
            val initiatePayload = CallInitiatedResponse(
                callStatus = "Initiating",
                errorMessage = ""
            )
            dispatch(
                VelreNiaAction.FlexiCardAction.RequestRescheduleStatusUpdateAction(
                    initiatePayload
                )
            )
            val screenState = state() as VelreNiaScreenState
            val requestId =
                screenState.velreNiaFlexiCardItemState?.requestId ?: 0L
            val orderUuid = screenState.ticketDetailState?.ticket?.orderUuid.orEmpty()
            val body = InitiatePatchCallBody(
                requestId = requestId,
                orderId = orderUuid,
                customerNo = action.userPhoneNo,
                busOperatorNo = action.operatorPhoneNo
            )
            // The handler wraps a non-Exception throwable, such as an Error, in an Exception so it
            // fits the error action.
            launch(
                coroutineDispatcherProvider.io + CoroutineExceptionHandler { _, throwable ->
                    throwable.printStackTrace()
                    val exception: Exception = throwable as? Exception ?: Exception(throwable)
                    dispatch(
                        VelreNiaAction.FlexiCardAction.ErrorRequestingRescheduleStatusUpdateAction(
                            exception
                        )
                    )
                }
            ) {
                // The returned NetworkResponse is one of four cases, each turned into exactly one
                // dispatched action.
                val result = journeyRepository.requestRescheduleCall(body, country)
                when (result) {
                    is NetworkResponse.Success -> {
                        // The body is reduced through flexiTicketItemState, which also decides
                        // whether the stored request id is cleared.
                        val uiModel = flexiTicketItemState(result.body)
                        dispatch(
                            VelreNiaAction.FlexiCardAction.RequestRescheduleStatusUpdateAction(
                                uiModel
                            )
                        )
                    }

                    is NetworkResponse.ServerError -> {
                        // The server's message is used when present, otherwise a fixed fallback
                        // text.
                        val uiModel = Exception(result.body?.message ?: "Something went wrong")
                        dispatch(
                            VelreNiaAction.FlexiCardAction.ErrorRequestingRescheduleStatusUpdateAction(
                                uiModel
                            )
                        )
                    }

                    is NetworkResponse.NetworkError -> {
                        result.error.printStackTrace()
                        dispatch(VelreNiaAction.FlexiCardAction.ErrorRequestingRescheduleStatusUpdateAction(result.error))
                    }

                    is NetworkResponse.InternalError -> {
                        result.throwable.printStackTrace()
                        dispatch(VelreNiaAction.FlexiCardAction.ErrorRequestingRescheduleStatusUpdateAction(result.exception))
                    }

                }
            }
        } else if (action is VelreNiaAction.FlexiCardAction.SubmitFeedbackAction) {

            val screenState = state() as VelreNiaScreenState
            val requestId =
                screenState.velreNiaFlexiCardItemState?.requestId ?: 0L
            val orderUuid = screenState.ticketDetailState?.ticket?.orderUuid.orEmpty()
            // The feedback body carries no operator number, only the request, order, customer and
            // feedback text.
            val body = InitiatePatchCallBody(
                requestId = requestId,
                orderId = orderUuid,
                customerNo = action.userPhoneNo,
                feedback = action.feedback
            )
            // Failures are only printed, and the result of submitFeedback is ignored, so nothing
            // is dispatched for feedback.
            launch(
                coroutineDispatcherProvider.io + CoroutineExceptionHandler { _, throwable ->
                    throwable.printStackTrace()
                }
            ) {
                journeyRepository.submitFeedback(body, country)
            }
        } else if (action is VelreNiaAction.FlexiCardAction.CheckCallStatusAction) {
            val screenState = state() as VelreNiaScreenState
            val requestId =
                screenState.velreNiaFlexiCardItemState?.requestId ?: 0L
            val orderUuid = screenState.ticketDetailState?.ticket?.orderUuid.orEmpty()
            // The status-check body carries just the request id, order id and customer number.
            val body = InitiatePatchCallBody(
                requestId = requestId,
                orderId = orderUuid,
                customerNo = action.userPhoneNo,
            )
            // This handler only prints, so an uncaught throwable during polling dispatches no
            // error action.
            launch(
                coroutineDispatcherProvider.io + CoroutineExceptionHandler { _, throwable ->
                    throwable.printStackTrace()
                }
            ) {
                when (val result = journeyRepository.checkCallStatus(body, country)) {
                    is NetworkResponse.Success -> {
                        // The poll response goes through callStatusTicketItemState, which clears
                        // the stored id on every outcome except an initiated call.
                        val uiModel = callStatusTicketItemState(result.body)
                        dispatch(
                            VelreNiaAction.FlexiCardAction.RequestRescheduleStatusUpdateAction(
                                uiModel
                            )
                        )
                    }

                    is NetworkResponse.ServerError -> {
                        val uiModel = Exception(result.body?.message ?: "Something went wrong")
                        dispatch(
                            VelreNiaAction.FlexiCardAction.ErrorRequestingRescheduleStatusUpdateAction(
                                uiModel
                            )
                        )
                    }

                    is NetworkResponse.NetworkError -> {
                        // Unlike the request branch, network and internal errors here are
                        // dispatched without printing a stack trace.
                        dispatch(VelreNiaAction.FlexiCardAction.ErrorRequestingRescheduleStatusUpdateAction(result.error))
                    }

                    is NetworkResponse.InternalError -> {
                        dispatch(VelreNiaAction.FlexiCardAction.ErrorRequestingRescheduleStatusUpdateAction(result.exception))
                    }
                }
            }
        } else if (action is VelreNiaAction.FlexiCardAction.StartCallPubSubAction) {
            // The socket URL carries the current requestId as its id query parameter, 0 when no id
            // is in state.
            val request =
                Request.Builder().url("wss://callstatus.example/api/pubsub/ws/open?id=${(state() as VelreNiaScreenState).velreNiaFlexiCardItemState?.requestId ?: 0L}")
                    .build()
            // Any earlier subscription is shut with normal-closure code 1000 before a new one is
            // opened.
            webSocket?.close(1000, null)
            launch(
                coroutineDispatcherProvider.io + CoroutineExceptionHandler { context, throwable ->
                    throwable.printStackTrace()
                    // On cancellation, or when the coroutine is no longer active, the socket is
                    // closed so it does not keep running.
                    if (throwable is CancellationException || !context.isActive)
                        webSocket?.close(1000, null)
                }
            ) {
                // A new OkHttpClient is built for each subscription; newWebSocket returns at once
                // and connects asynchronously, and its events arrive through listener.
                val client = OkHttpClient()
                webSocket = client.newWebSocket(request, listener)
            }
        }
    }

}
