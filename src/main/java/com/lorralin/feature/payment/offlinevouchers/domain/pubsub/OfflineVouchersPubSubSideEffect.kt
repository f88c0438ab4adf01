/*
 * Listens on a web socket for payment status updates and turns each update into a navigation
 * action. A subscribe action cancels any earlier socket job and opens a new OkHttp web socket
 * keyed by the token. Each text frame becomes a JSONObject and is dispatched back as
 * OnMessageReceivedAction. That action is parsed into a PaymentStatusResponse with the order id
 * taken from state, then routed to a screen by payment status. socketJob is the only mutable
 * state: subscribing replaces it, unsubscribing cancels it, and cancelling it closes the socket.
 */
package com.lorralin.feature.payment.offlinevouchers.domain.pubsub

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.payment.reqres.PaymentStatusResponse
import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.offlinevouchers.entities.OfflineVoucherScreenState
import com.lorralin.feature.payment.offlinevouchers.entities.data.OfflineVouchersPubSubAction
import com.lorralin.feature.payment.statusCheck.entities.actions.StatusCheckNavigationAction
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
import java.io.StringReader

open class OfflineVouchersPubSubSideEffect (
    val okHttpClient: OkHttpClient,
    private val gson: Gson,
    private val featureConfig: FeatureConfig,
    stateReserve: StateReserve<OfflineVoucherScreenState>,
    dispatchers: DispatcherProvider,

) : SideEffect<OfflineVoucherScreenState>(
    stateReserve,
    dispatchers
) {
    val TAG = "PAY_SE_PUB_SUB"
    private var socketJob: Job? = null
    /**
     * Read from the current state on every access, so it is null whenever the state has no intent
     * data.
     */
    open val orderId: String? get() = state().intentData?.orderId

    init {
        // UNDISPATCHED starts both collectors synchronously during construction rather than
        // waiting for the dispatcher. This one takes pub-sub actions from the plain action stream.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<OfflineVouchersPubSubAction>()
                .collect { action ->
                    handle(action)
                }
        }
        // This collector handles pub-sub actions that arrive wrapped in actionStates, unwrapping
        // them before handing them to the same handler.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is OfflineVouchersPubSubAction }
                .collect { otaAction ->
                    handle(otaAction.action as OfflineVouchersPubSubAction)
                }
        }
    }

    private fun handle(action: OfflineVouchersPubSubAction) {
        when (action) {
            is OfflineVouchersPubSubAction.SubscribeAction -> {
                subscribe(action.orderId, action.token)
            }

            OfflineVouchersPubSubAction.UnSubscribeAction -> {
                // Cancelling the job cancels the callbackFlow collection, whose awaitClose block
                // then closes the socket.
                socketJob?.cancel()
            }


            is OfflineVouchersPubSubAction.OnMessageReceivedAction -> {
                handleOnMessageReceivedAction(action)
            }

            is OfflineVouchersPubSubAction.FailureAction -> {
                // Failures are ignored here.
            }
        }

    }


    private fun handleOnMessageReceivedAction(action: OfflineVouchersPubSubAction.OnMessageReceivedAction) =
        scope.launch {
            // With no order id in state, this throws IllegalStateException inside the launched
            // coroutine and the received message is dropped.
            val txnid = orderId ?: error("Required value was null.")
            transform(action.jsonObject.toString(), txnid)
        }

    private fun listenForPaymentStatus(orderId: String, token: String): Job {
        // Collection runs on the IO dispatcher, and the handler only prints exceptions, so a crash
        // here ends listening without reporting to the caller.
        return scope.launch(dispatchers.IO +
                CoroutineExceptionHandler { _, exception ->
                    exception.printStackTrace()
                }
        ) {
            paymentStatusFlow(token).collect {
                it.fold(onSuccess = {
                    dispatch(OfflineVouchersPubSubAction.OnMessageReceivedAction(it))
                }, onFailure = {
                    dispatch(OfflineVouchersPubSubAction.FailureAction(orderId, token, it as? Exception ?: Exception(it)))
                })
            }
        }
    }

    private fun paymentStatusFlow(token: String): Flow<Result<JSONObject>> = callbackFlow {
        val listener = object : WebSocketListener() {
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                // trySend does not suspend, which suits OkHttp's listener thread. A failure is
                // forwarded as a value, and the flow itself is not closed here.
                trySend(Result.failure(t))
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                // The Kotlin literal is two backslash characters, so every such pair is removed,
                // for example a\\b becomes ab, before JSON parsing.
                val response = text.replace("\\\\", "")
                // Text that is not a JSON object makes JSONObject throw on the listener thread,
                // outside the flow.
                val jsonObject = JSONObject(response)
                trySend(Result.success(jsonObject))
            }
        }
        val url =
            RBUrlProvider.getUrl("PAYMENT_WEB_SOCKET_URL") + "?id=${
                Uri.encode(token)
            }"

        val request = Request.Builder().url(url).build()
        val webSocket = okHttpClient.newWebSocket(request, listener)
        // Keeps the flow open until its collector is cancelled, then closes the socket with the
        // normal closure code 1000.
        awaitClose {
            webSocket.close(1000, "coroutineScope cancelled")
        }
    }

    private fun subscribe(orderId: String, token: String) = scope.launch(start = CoroutineStart.UNDISPATCHED) {
        // Cancelling first means at most one socket job is held. UNDISPATCHED assigns socketJob
        // before subscribe returns.
        socketJob?.cancel()
        socketJob = listenForPaymentStatus(orderId, token)
    }

    private fun transform(text: String, orderId: String) {
        val jsonReader = JsonReader(StringReader(text))
        // Lenient mode lets Gson accept loosely formed JSON.
        jsonReader.isLenient = true
        val paymentStatusResponse: PaymentStatusResponse =
            gson.fromJson(jsonReader, PaymentStatusResponse::class.java)
        handleActionBasedOnStatus(paymentStatusResponse, orderId)
    }

    /**
     * Open so subclasses can change the routing. Branches are checked in order and only the first
     * match runs.
     */
    open fun handleActionBasedOnStatus(
        response: PaymentStatusResponse,
        orderId: String
    ) {
        when {
            response.paymentStatus.equals("success", true) -> {
                when {
                    // An onward status of "gft" in any case wins over the TIN checks below.
                    response?.onwardStatus.equals(
                        "gft",
                        true
                    ) -> dispatch(StatusCheckNavigationAction.NavigateTOGFTScreenAction(orderId = orderId, orderStatusResponse = null))

                    // A non-blank onward TIN leads to the VelreNia screen with both TINs and both
                    // item uuids.
                    !response.onwardTIN.isNullOrEmpty() && !response.onwardTIN.isNullOrBlank() -> {
                        if (!response.onwardTIN.isNullOrEmpty()) {
                            dispatch(
                                StatusCheckNavigationAction.NavigateToVelreNiaScreenAction(
                                    response.onwardTIN,
                                    response.returnTIN,
                                    onwardUuid = response.onwardItemUuid,
                                    returnUuid = response.returnItemUuid
                                )
                            )
                        }
                    }

                    // This branch is reached only when the onward TIN is null or blank, so its
                    // first operand is true. It then dispatches the same navigation carrying that
                    // empty TIN.
                    response.onwardTIN.isNullOrBlank() || (response.onwardTIN.isNullOrEmpty() && response.onwardStatus.equals(
                        "confirmed",
                        true
                    )) -> {
                        dispatch(
                            StatusCheckNavigationAction.NavigateToVelreNiaScreenAction(
                                response.onwardTIN,
                                response.returnTIN,
                                onwardUuid = response.onwardItemUuid,
                                returnUuid = response.returnItemUuid
                            )
                        )
                    }
                }
            }

            // No action is taken, so the socket keeps listening for a later status.
            response.paymentStatus.equals("pending", true) -> {
                // Pending payments trigger no navigation.
            }

            // "failed" and "fail" both lead to the WFT screen in any letter case. Any status
            // matching no branch is dropped.
            response.paymentStatus.equals("failed", true) || response.paymentStatus.equals(
                "fail",
                true
            ) -> {
                dispatch(
                    StatusCheckNavigationAction.NavigateToWFTScreenAction(
                        orderId
                    )

                )
            }
        }
    }

}
