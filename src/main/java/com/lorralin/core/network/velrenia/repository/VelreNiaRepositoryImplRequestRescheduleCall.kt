/*
 * Requests a reschedule call for an operator through networkAssistant on the IO dispatcher and
 * returns its result.
 */
package com.lorralin.core.network.velrenia.repository

import com.lorralin.core.entities.velrenia.InitiatePatchCallBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VelreNiaRepositoryImpl.requestRescheduleCall(
        callBody: InitiatePatchCallBody,
        operatorId: String
    ) = withContext(Dispatchers.IO) {
        // Unlike checkCallStatus, the whole call body is passed rather than selected fields.
        networkAssistant.requestRescheduleCall(callBody, operatorId)
    }
