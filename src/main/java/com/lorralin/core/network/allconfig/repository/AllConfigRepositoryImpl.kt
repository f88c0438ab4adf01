/*
 * Implements AllConfigRepository by forwarding to AllConfigDataStore and running that call in the
 * injected coroutine context instead of the caller's.
 */
package com.lorralin.core.network.allconfig.repository

import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.data.CountryServerConfiguration
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class AllConfigRepositoryImpl(
    private val networkDataStore: AllConfigDataStore,
    private val dispatcher: CoroutineContext
) : AllConfigRepository {

    /**
     * withContext suspends until the data store returns, then hands back its response unchanged.
     */
    override suspend fun getAllConfig(): NetworkResponse<CountryServerConfiguration, ErrorResponse?> =
        withContext(dispatcher) {
            networkDataStore.getAllConfig()
        }
}
