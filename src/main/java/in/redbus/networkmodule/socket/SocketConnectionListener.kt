package `in`.redbus.networkmodule.socket

/**
 * Connection events of a [PlainWebSocket].
 */
interface SocketConnectionListener {
    fun onOpen(data: String?)

    fun onConnected(statusCode: Int, reason: String?)

    fun onClosing(statusCode: Int, reason: String?)

    fun onClosed(statusCode: Int, reason: String?)

    /**
     * The socket failed after it was open.
     */
    fun onFailure(throwable: Throwable?)

    /**
     * The socket could not be opened.
     */
    fun onConnectionFail(throwable: Throwable?)
}
