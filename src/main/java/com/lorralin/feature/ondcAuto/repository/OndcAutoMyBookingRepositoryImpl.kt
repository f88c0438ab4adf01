/*
 * Shifts the paged bookings fetch onto the injected dispatcher, Dispatchers.IO by default, through
 * withContext. It passes the status and page number straight to OndcAutoMyBookingDataStore and
 * returns its NetworkResponse untouched, resuming in the caller's context afterwards.
 */
package com.lorralin.feature.ondcAuto.repository

import com.lorralin.feature.ondcAuto.entities.data.OndcAutoMyBookingsResponse
import com.lorralin.feature.ondcAuto.network.ErrorResponse
import com.lorralin.feature.ondcAuto.network.NetworkResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OndcAutoMyBookingRepositoryImpl(
    private val networkDataStore: OndcAutoMyBookingDataStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : OndcAutoMyBookingRepository {

    override suspend fun getMyBookingsData(status: String, pageNumber: Int): NetworkResponse<OndcAutoMyBookingsResponse, ErrorResponse> {
        return withContext(dispatcher) {
            networkDataStore.getMyBookingsData(status, pageNumber)
        }
    }
}
