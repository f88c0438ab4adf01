/*
 * Serves trip tickets from two places. Stored trips come from a local TripDatabase and are turned
 * into TicketDetailPoko objects with TripConverters and Gson, while fresh ones come from the v2
 * ticket info endpoint via NetworkAssistant. insertTrip converts in the other direction and stores
 * the result.
 */
package com.lorralin.core.network.velrenia.repository.trip

import com.google.gson.Gson
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.network.velrenia.repository.trip.db.TripConverters
import com.lorralin.core.network.velrenia.repository.trip.db.TripDatabase
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.NetworkResponse

import `in`.redbus.networkmodule.HTTPRequestMethod

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TripRepository constructor(
    private val database: TripDatabase,
    private val gson: Gson,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val networkAssistant: NetworkAssistant,
) {
    suspend fun getTicketDetailPoko(tripId: String): Result<TicketDetailPoko?> =
        withContext(dispatcher) {
            // Any exception from the DAO or the conversion becomes a failed Result, and a tripId
            // with no stored row gives a successful Result holding null.
            runCatching {
                val trip = database.tripDao().getTrip(tripId)
                trip?.let { TripConverters.getTicket(it, gson) }
            }
        }

    suspend fun getTicketDetailsV2(
        tin: String,
        uuid: String?,
        email: String?,
        screen: String?,
        meta: Boolean,
    ): NetworkResponse<TicketDetailPoko?, Error> {
        return withContext(dispatcher) {
            networkAssistant.getNetworkResponse(
                responseType = TicketDetailPoko::class.java,
                httpRequestMethod = HTTPRequestMethod.GET,
                url = "Ticket/v2/Info",
                errorResponseType = Error::class.java,
                queryParams = mapOf("tin" to tin, "uuid" to uuid, "email" to email, "screen" to screen, "meta" to meta)
            )
        }
    }

    /**
     * This function does not suspend or switch to the dispatcher, so the conversion and the insert
     * run on the calling thread.
     */
    fun insertTrip(ticket: TicketDetailPoko) {
        val trip = TripConverters.getTrip(ticket, gson)
        database.tripDao().insertTrip(trip)
    }
}
