/*
 * Runs a call-status check through networkAssistant on the IO dispatcher and returns its result to
 * the suspended caller.
 */
package com.lorralin.core.network.velrenia.repository

import com.lorralin.core.entities.velrenia.InitiatePatchCallBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VelreNiaRepositoryImpl.checkCallStatus(operatorId: String, initiatePatchCallBody: InitiatePatchCallBody) = withContext(Dispatchers.IO) {
    // Only requestId, orderId and customerNo are read from the body; its other fields are not
    // sent.
    networkAssistant.checkCallStatus(operatorId,
        initiatePatchCallBody.requestId,
        initiatePatchCallBody.orderId, initiatePatchCallBody.customerNo)
}
