/*
 * Opens a vehicle-location WebSocket for a ticket through networkAssistant on the IO dispatcher,
 * returning what that call returns.
 */
package com.lorralin.core.network.velrenia.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.WebSocketListener

suspend fun VelreNiaRepositoryImpl.getWebSocketForVehicleLocationUpdates(
        webSocketListener: WebSocketListener, ticketId: String
    ) = withContext(Dispatchers.IO) {
        // Only setup runs in this block; events later sent to the listener are not run inside this
        // withContext.
        networkAssistant.getWebSocketForVehicleLocationUpdates(webSocketListener, ticketId)
    }
