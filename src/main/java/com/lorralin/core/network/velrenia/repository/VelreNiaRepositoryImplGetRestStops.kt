/*
 * Fetches a ticket's rest stops through networkAssistant on the IO dispatcher and returns that
 * call's result.
 */
package com.lorralin.core.network.velrenia.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VelreNiaRepositoryImpl.getRestStops(
        ticketId: String,
        operatorId: String
    ) = withContext(Dispatchers.IO) {
        networkAssistant.getRestStops(ticketId, operatorId)
    }
