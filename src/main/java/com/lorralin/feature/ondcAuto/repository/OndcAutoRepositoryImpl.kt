/*
 * Implements the repository by passing each call to OndcAutoDataStore after moving the coroutine
 * onto an injected dispatcher. Callers on the main thread can suspend without blocking it, and
 * results come back unchanged.
 */
package com.lorralin.feature.ondcAuto.repository

import com.lorralin.feature.ondcAuto.entities.data.GeocodeAddressData
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationRequestData
import com.lorralin.feature.ondcAuto.entities.data.OndcServiceablityResponse
import com.lorralin.feature.ondcAuto.network.ErrorResponse
import com.lorralin.feature.ondcAuto.network.NetworkResponse

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO and can be swapped out, for example for a test
 * dispatcher.
 */
internal class OndcAutoRepositoryImpl(
    private val networkDataStore: OndcAutoDataStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO) : OndcAutoRepository {

    /**
     * withContext suspends the caller until the data store returns, then resumes on the caller's
     * own context.
     */
    override suspend fun getCityServiceStateForRide(request : OndcLocationRequestData): NetworkResponse<OndcServiceablityResponse, ErrorResponse> = withContext(dispatcher) {
        networkDataStore.getCityServiceStateForRide(request)
    }

    override suspend fun getGeocoderLatLong(addressString: String): NetworkResponse<GeocodeAddressData, ErrorResponse> =  withContext(dispatcher) {
        networkDataStore.getGeocoderLatLong(addressString)
    }

}
