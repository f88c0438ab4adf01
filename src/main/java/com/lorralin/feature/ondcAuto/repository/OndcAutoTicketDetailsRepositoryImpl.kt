/*
 * Implements the ticket-details lookup by handing it to OndcAutoTicketDetailsDataStore on an
 * injected dispatcher, which is IO by default.
 */
package com.lorralin.feature.ondcAuto.repository

import com.lorralin.feature.ondcAuto.entities.data.TicketDetailsResponseBody
import com.lorralin.feature.ondcAuto.network.ErrorResponse
import com.lorralin.feature.ondcAuto.network.NetworkResponse

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OndcAutoTicketDetailsRepositoryImpl(
    private val networkDataStore: OndcAutoTicketDetailsDataStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO) :
    OndcAutoTicketDetailsRepository {

    /**
     * Runs the data store call inside withContext so the network work leaves the caller's thread,
     * then returns the response unchanged.
     */
    override suspend fun getTicketDetails(rideId: String): NetworkResponse<TicketDetailsResponseBody, ErrorResponse> =
        withContext(dispatcher) {
            networkDataStore.getTicketDetails(rideId)
        }

}
