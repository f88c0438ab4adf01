/*
 * Fetches a ticket's cancel and reschedule policy through networkAssistant on the IO dispatcher,
 * so the calling thread is not blocked.
 */
package com.lorralin.core.network.velrenia.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VelreNiaRepositoryImpl.getCancelReschedulePolicyForTicket(ticketId: String, operatorId: String) =
    withContext(Dispatchers.IO) {
        networkAssistant.getCancelReschedulePolicyForTicket(ticketId, operatorId)
    }
