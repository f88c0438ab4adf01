package `in`.redbus.networkmodule.socket

object SocketFactory {
    /**
     * Opens a WebSocket to url; its events go to connectionListener and its text messages to
     * messageListener.
     */
    fun openPlainWebSocket(
        url: String,
        connectionListener: SocketConnectionListener?,
        messageListener: SocketOnMessageReceive?
    ): PlainWebSocket = PlainWebSocket(url, connectionListener, messageListener)
}
