/*
 * Submits feedback for an operator through networkAssistant on the IO dispatcher and returns that
 * call's result.
 */
package com.lorralin.core.network.velrenia.repository

import com.lorralin.core.entities.velrenia.InitiatePatchCallBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VelreNiaRepositoryImpl.submitFeedback(
        callBody: InitiatePatchCallBody,
        operatorId: String
    ) = withContext(Dispatchers.IO) {
        // The feedback uses the same InitiatePatchCallBody type as the call requests and is sent
        // whole.
        networkAssistant.submitFeedback(callBody, operatorId)
    }
