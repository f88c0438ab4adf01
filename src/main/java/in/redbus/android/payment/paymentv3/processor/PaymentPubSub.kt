/*
 * Keeps at most one open socket, in webSocket. Subscribing closes any earlier socket first, and
 * unsubscribing or disposing closes it with code 1000 and clears the field. Each text frame is
 * parsed on the computation scheduler, and the resulting action is dispatched on the main
 * scheduler. A socket failure is recorded to Crashlytics and dispatched as a FailureAction that
 * carries the order id and the token.
 */
package `in`.redbus.android.payment.paymentv3.processor

import android.net.Uri
import com.alrovex.flywheel.Action
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import `in`.redbus.android.base.BaseActionProcessor
import `in`.redbus.android.payment.paymentv3.data.PaymentStatusResponse
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentPubSubAction
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.StringReader
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Listens on the payments web socket for the status of one order: SubscribeAction opens the socket
 * for the order's token, each status message becomes a PaymentPubSubAction, UnSubscribeAction
 * closes it.
 */
class PaymentPubSub(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    private val crashlytics: FirebaseCrashlytics,
    private val webSocketUrl: String,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseActionProcessor() {

    /**
     * Null while no socket is open; only subscribe sets it and only unSubscribe clears it.
     */
    private var webSocket: WebSocket? = null

    override fun execute(action: Action, dispatch: (Action) -> Unit) {
        // Actions of any other type are ignored.
        when (action) {
            is PaymentPubSubAction.SubscribeAction -> subscribe(action.orderId, action.token, dispatch)
            is PaymentPubSubAction.UnSubscribeAction -> unSubscribe()
        }
    }

    private fun subscribe(orderId: String, token: String, dispatch: (Action) -> Unit) {
        // Closing first means a second SubscribeAction replaces the earlier socket instead of
        // leaving two sockets dispatching at once.
        unSubscribe()
        // The token is percent-encoded so that characters such as & or = cannot end the id
        // parameter early; for example, a token a&b is sent as id=a%26b.
        val request = Request.Builder().url("$webSocketUrl?id=${Uri.encode(token)}").build()
        webSocket = okHttpClient.newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                // Held in the processor's disposables so that dispose cancels parsing still in
                // flight. A parse error goes to Crashlytics and dispatches nothing.
                addDisposable(
                    Single.fromCallable { toAction(text, orderId) }
                        .subscribeOn(computationScheduler)
                        .observeOn(mainScheduler)
                        .subscribe({ dispatch(it) }, { crashlytics.recordException(it) })
                )
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                crashlytics.recordException(t)
                // Wrapped in a Single so that the failure reaches dispatch on the main scheduler,
                // just as parsed messages do.
                addDisposable(
                    Single.just(PaymentPubSubAction.FailureAction(orderId, token, Exception(t)))
                        .observeOn(mainScheduler)
                        .subscribe { failureAction -> dispatch(failureAction) }
                )
            }
        })
    }

    private fun unSubscribe() {
        // With no socket open, this only clears a field that is already null.
        webSocket?.close(NORMAL_CLOSURE, null)
        webSocket = null
    }

    private fun toAction(text: String, orderId: String): Action {
        val reader = JsonReader(StringReader(text))
        // Lenient reading lets Gson accept input that strict mode rejects, such as unquoted names
        // or single-quoted strings.
        reader.isLenient = true
        val response = gson.fromJson<PaymentStatusResponse>(reader, PaymentStatusResponse::class.java)
        return when {
            // Status words are compared ignoring case, so SUCCESS and Success both take this
            // branch.
            response.paymentStatus.equals("success", ignoreCase = true) -> when {
                // A paid order whose onward booking failed (GFT) is a failed payment.
                response.onwardStatus.equals("gft", ignoreCase = true) ->
                    PaymentPubSubAction.PaymentFailedAction(orderId, "GFT")
                // Checked after GFT, so a GFT status wins even when a ticket number is present. A
                // missing item id is passed on as an empty string.
                !response.onwardTIN.isNullOrBlank() ->
                    PaymentPubSubAction.TicketConfirmedAction(orderId, response.onwardTIN, response.onwardItemUuid ?: "")
                else -> PaymentPubSubAction.PaymentConfirmedAction(orderId)
            }
            response.paymentStatus.equals("pending", ignoreCase = true) -> PaymentPubSubAction.TransactionInProgressAction
            // Both failed and fail give the same WFT failure; any status not matched above gives
            // NoMatchFoundAction.
            response.paymentStatus.equals("failed", ignoreCase = true) ||
                response.paymentStatus.equals("fail", ignoreCase = true) ->
                PaymentPubSubAction.PaymentFailedAction(orderId, "WFT")
            else -> PaymentPubSubAction.NoMatchFoundAction
        }
    }

    /**
     * Closes the socket along with the base cleanup, so disposing the processor ends the
     * subscription even without an UnSubscribeAction.
     */
    override fun dispose() {
        unSubscribe()
        super.dispose()
    }

    companion object {
        /** Hands a result of this processor to its callback (TaggedCallbackConsumer). */
        @JvmStatic
        fun deliverResult(value: Any?, callback: (Any?) -> Unit) = callback(value)

        /**
         * The web socket close code for a normal closure.
         */
        const val NORMAL_CLOSURE = 1000
    }
}
