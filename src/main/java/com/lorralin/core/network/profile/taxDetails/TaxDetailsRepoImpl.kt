/*
 * Implements TaxDetailsRepo by running each TaxDetailsDataStore call inside withContext on the
 * injected CoroutineContext. Callers on any dispatcher suspend while the request runs there, then
 * get the data store's NetworkResponse back unchanged.
 */
package com.lorralin.core.network.profile.taxDetails

import com.lorralin.core.entities.profile.TaxDetailsResp
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class TaxDetailsRepoImpl(
    val networkDataStore: TaxDetailsDataStore,
    val dispatchers: CoroutineContext
) : TaxDetailsRepo {
    override suspend fun getRuc(): NetworkResponse<TaxDetailsResp?, ErrorResponse> {
        return withContext(dispatchers) {
            networkDataStore.getRuc()
        }
    }

    override suspend fun saveRuc(data: TaxDetailsResp): NetworkResponse<out Any, ErrorResponse> {
        return withContext(dispatchers) {
            networkDataStore.saveRuc(data)
        }
    }


}
