/*
 * Opens a TLS WebSocket to a pub/sub gateway channel keyed by an order UUID and forwards its
 * messages to a ServiceCallback. Each incoming JSON message is parsed into an event envelope, and
 * only "conclude" and "error" events are acted on. A "conclude" event with a payload is decoded
 * into an AddonsDataResponse. Socket errors, and closes not started by closeWebsocket, are
 * reported as errors. startWebSocket creates the connection and reconnects only when the existing
 * socket closed on its own or is still closing.
 */
package `in`.redbus.android.busBooking.velrenia.data.journey

import android.net.Uri
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.lorralin.core.entities.velrenia.AddonsDataResponse
import com.lorralin.core.entities.velrenia.AddonsSocketResponse
import com.lorralin.core.utils.L
import `in`.redbus.android.App
import `in`.redbus.android.network.socket.OldWebSocket
import java.net.URI
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import org.java_websocket.drafts.Draft_6455

@StabilityInferred(parameters = 0)
class AddonsConfirmationSocketService(private val serviceCallback: ServiceCallback) :
    OldWebSocket.OldSocketInterface {
    /**
     * Volatile so that a flag set on one thread is visible to socket callbacks on another. Once
     * set it stays true, so later closes are not reported and startWebSocket no longer reconnects
     * a closed socket.
     */
    @Volatile
    private var closedIntentionally = false
    private var webSocket: OldWebSocket? = null

    override fun onSocketOpened(data: Any?) {
        serviceCallback.onSocketConnected()
    }

    override fun onDataReceived(data: Any?) {
        // Malformed JSON is caught and only printed, so the callback is not told about it.
        try {
            val response: AddonsSocketResponse =
                App.provideGson().fromJson("$data", AddonsSocketResponse::class.java)
            // Other event types are ignored. A "conclude" event with an empty payload is reported
            // as an error.
            if (!TextUtils.isEmpty(response.event) &&
                (((response.event == "conclude")) || (response.event == "error"))
            ) {
                try {
                    if (response.event == "conclude" && !TextUtils.isEmpty(response.payload)) {
                        val socketResponse: AddonsDataResponse = App
                            .provideGson()
                            .fromJson(response.payload, AddonsDataResponse::class.java)
                        serviceCallback.onSocketResponse(socketResponse)
                    } else {
                        serviceCallback.onSocketError()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(error: String?) {
        serviceCallback.onSocketError()
    }

    override fun onSocketClosed(code: Int, reason: String?, remote: Boolean) {
        // A close that follows closeWebsocket is expected; any other close counts as a failure.
        if (!closedIntentionally) {
            serviceCallback.onSocketError()
        }
    }

    private fun connectWebSocket(socketId: String?) {
        try {
            // Uri.encode percent-escapes the id, so the colon in "addons_confirm:<uuid>" is sent
            // as %3A in the query.
            val uri = URI(
                "wss://pubsub-gateway.example/api/pubsub/ws/open?id=" +
                        Uri.encode(socketId)
            )

            webSocket = OldWebSocket(uri, Draft_6455())
            try {
                val sslContext: SSLContext = SSLContext.getInstance("TLS")
                // Null arguments make the context use the default key managers, trust managers and
                // random source.
                sslContext.init(null, null, null)
                val factory: SSLSocketFactory = sslContext.socketFactory
                // Hands the client an unconnected SSL socket so the connection runs over TLS.
                webSocket!!.setSocket(factory.createSocket())
                webSocket!!.registerCallback(this)
                webSocket!!.connect()
            } catch (e: java.lang.Exception) {
                L.e(e)
            } catch (e: Error) {
                // An Error here, as opposed to an Exception, closes the socket, which also marks
                // it as intentionally closed.
                closeWebsocket()
            }
        } catch (err: java.lang.Exception) {
            L.e(err)
        }
    }

    fun closeWebsocket() {
        if (webSocket != null) {
            closedIntentionally = true
            webSocket!!.close()
        }
    }

    fun startWebSocket(orderUUID: String) {
        val socketId = "addons_confirm:"+orderUUID
        if (webSocket == null) {
            connectWebSocket(socketId)
        } else {
            // For example, a socket dropped by the server is reconnected, while one closed through
            // closeWebsocket stays closed. A socket that is still closing is reconnected either
            // way.
            val needReconnect = !closedIntentionally && webSocket!!.isClosed
            if (needReconnect || webSocket!!.isClosing) {
                connectWebSocket(socketId)
            }
        }
    }

    interface ServiceCallback {
        fun onSocketResponse(agentStatus: AddonsDataResponse?)

        fun onSocketError()

        fun onSocketConnected()
    }
}
