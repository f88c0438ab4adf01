/*
 * Moves the two home-screen fetches, the active booking by id and the personalised home data, off
 * the caller's thread. Each OndcAutoHomeDataStore call runs inside withContext on the injected
 * dispatcher, which defaults to Dispatchers.IO. The store's NetworkResponse comes back unchanged,
 * so the caller handles both success and ErrorResponse.
 */
package com.lorralin.feature.ondcAuto.repository

import com.lorralin.feature.ondcAuto.entities.data.OndcAutoActiveBookingResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoHomePerzResponse
import com.lorralin.feature.ondcAuto.network.ErrorResponse
import com.lorralin.feature.ondcAuto.network.NetworkResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OndcAutoHomeRepositoryImpl(
    private val networkDataStore: OndcAutoHomeDataStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : OndcAutoHomeRepository {

    override suspend fun getActiveBookingResponse(bookingId: String): NetworkResponse<OndcAutoActiveBookingResponse, ErrorResponse> {
        return withContext(dispatcher) {
            networkDataStore.getActiveBookingResponse(bookingId)
        }
    }

    override suspend fun getPerzHomeData(): NetworkResponse<OndcAutoHomePerzResponse, ErrorResponse> {
        return withContext(dispatcher) { networkDataStore.getPerzHomeData() }
    }
}
