/*
 * Implements AutoRideRepository by running the data store's request on an injected dispatcher, so
 * callers can start it from any coroutine context.
 */
package com.lorralin.core.network.autorideLamda.repository

import com.lorralin.core.entities.autoResponse.AutoLamdaAuthResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AutoRideRepositoryImpl(
    private val networkDataStore: AutoRideNetworkDataStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AutoRideRepository {
    override suspend fun getAutoAuthData(phoneNumber: String): NetworkResponse<AutoLamdaAuthResponse, ErrorResponse> {
        // withContext suspends the caller until the request finishes and returns its
        // NetworkResponse unchanged. Tests can inject their own dispatcher in place of
        // Dispatchers.IO.
        return withContext(dispatcher) {
            networkDataStore.getAutoAuthData(phoneNumber)
        }
    }
}
