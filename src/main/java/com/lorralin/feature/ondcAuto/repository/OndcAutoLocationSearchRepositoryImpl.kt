/*
 * Runs the data store's autocomplete call inside withContext on the given dispatcher, which is
 * Dispatchers.IO unless another is passed, so callers on any thread can suspend on it. The request
 * is passed through unchanged, and the store's NetworkResponse is returned as is.
 */
package com.lorralin.feature.ondcAuto.repository

import com.lorralin.feature.ondcAuto.entities.data.OndcAutoLocationAutoCompleteRequest
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoLocationAutoCompleteResponse
import com.lorralin.feature.ondcAuto.network.NetworkResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OndcAutoLocationSearchRepositoryImpl(
    private val networkDataStore: OndcAutoLocationSearchDataStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : OndcAutoLocationSearchRepository {

    override suspend fun getAutoCompleteSuggestionList(autoCompleteRequest: OndcAutoLocationAutoCompleteRequest): NetworkResponse<OndcAutoLocationAutoCompleteResponse, Error> {
        return withContext(dispatcher) {
            networkDataStore.getLocationAutoCompleteData(autoCompleteRequest)
        }
    }
}
