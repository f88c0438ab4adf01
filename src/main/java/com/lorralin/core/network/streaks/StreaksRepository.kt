/*
 * Wraps each StreaksNetworkDataStore call in withContext on the given dispatcher, which is
 * Dispatchers.IO unless another is passed in. Callers on any dispatcher can therefore await it,
 * and arguments and results pass through unchanged.
 */
package com.lorralin.core.network.streaks

import com.lorralin.core.entities.streaks.StreaksHowItWorksResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StreaksRepository(
    private val networkDataStore: StreaksNetworkDataStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun getHowItWorks(
        count: Int?,
        price: Double?,
        opName: String?,
        initialPath: String?
    ): NetworkResponse<StreaksHowItWorksResponse, Error> {
        // The caller suspends until the request finishes, and cancelling the caller cancels this
        // block.
        return withContext(dispatcher) {
            networkDataStore.getHowItWorks(count, price, opName, initialPath)
        }
    }

    suspend fun updateUserConsent(consentUuid: String, src: String?): NetworkResponse<Any, Error> {
        return withContext(dispatcher) {
            networkDataStore.updateUserConsent(consentUuid, src)
        }
    }
}
