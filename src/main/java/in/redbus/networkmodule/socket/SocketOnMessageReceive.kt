/*
 * Receives each text message a PlainWebSocket gets from the server.
 */
package `in`.redbus.networkmodule.socket

interface SocketOnMessageReceive {
    fun onMessage(socketResponse: String)
}
