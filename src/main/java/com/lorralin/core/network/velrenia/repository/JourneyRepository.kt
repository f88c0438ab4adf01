/*
 * Wraps JourneyNetworkDataSource for callers, forwarding ticket-detail lookups and feedback
 * submissions and returning the data source's NetworkResponse unchanged.
 */
package com.lorralin.core.network.velrenia.repository

import com.lorralin.core.entities.velrenia.CallFeedbackSubmitResponse
import com.lorralin.core.entities.velrenia.InitiatePatchCallBody
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.networkcommon.data.NetworkResponse

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JourneyRepository constructor(
    private val dataSource: JourneyNetworkDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun getTicketDetailsFromNetwork(tin: String): NetworkResponse<TicketDetailPoko?, Error> {
        // Moves the ticket request onto the injected dispatcher, which is Dispatchers.IO unless
        // another is passed in.
        return withContext(dispatcher) {
            dataSource.getTicketDetails(tin)
        }
    }

    suspend fun submitFeedback(initiatePatchCallBody: InitiatePatchCallBody, country: String): NetworkResponse<CallFeedbackSubmitResponse, Error> {
        // Unlike the ticket lookup, this call has no withContext, so it runs on whatever
        // dispatcher the caller is using.
        return dataSource.submitFeedback(initiatePatchCallBody, country = country)
    }
}
