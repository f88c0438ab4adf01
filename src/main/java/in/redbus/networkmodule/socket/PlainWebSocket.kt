/*
 * Opens a WebSocket as soon as an instance is built and passes open, message, close and failure
 * events to optional listeners. A flag set on open tells a failure after connecting apart from a
 * failure to connect.
 */
package `in`.redbus.networkmodule.socket

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * A text WebSocket on OkHttp that reports its events to the given listeners.
 */
class PlainWebSocket internal constructor(
    url: String,
    private val connectionListener: SocketConnectionListener?,
    private val messageListener: SocketOnMessageReceive?
) : WebSocketListener() {

    /**
     * Declared before webSocket, so it already holds false when the connection started by the next
     * initializer calls back.
     */
    private var isOpen = false

    private val webSocket: WebSocket = client.newWebSocket(Request.Builder().url(url).build(), this)

    fun send(message: String): Boolean = webSocket.send(message)

    fun closeSocketGracefully(code: Int, reason: String?) {
        webSocket.close(code, reason)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        isOpen = true
        connectionListener?.onOpen(response.message)
        connectionListener?.onConnected(response.code, response.message)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        messageListener?.onMessage(text)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        connectionListener?.onClosing(code, reason)
        // Answering the peer's close completes the close handshake, after which onClosed follows.
        webSocket.close(code, reason)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        isOpen = false
        connectionListener?.onClosed(code, reason)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (isOpen) {
            isOpen = false
            connectionListener?.onFailure(t)
        } else {
            connectionListener?.onConnectionFail(t)
        }
    }

    private companion object {
        /**
         * Built on first use and then reused by every socket, so all of them share one connection
         * pool and dispatcher.
         */
        val client: OkHttpClient by lazy { OkHttpClient() }
    }
}
