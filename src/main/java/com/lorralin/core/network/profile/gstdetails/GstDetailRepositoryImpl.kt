/*
 * Implements the GST detail repository by running each data store call inside withContext on the
 * injected coroutine context. Callers get the data store's result back as it is.
 */
package com.lorralin.core.network.profile.gstdetails

import com.lorralin.core.entities.profile.GstDetailRequestBody
import com.lorralin.core.entities.profile.GstDetailResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class GstDetailRepositoryImpl(
    private val networkDataStore: GstDetailDataStore,
    private val dispatcher: CoroutineContext
) : GstDetailRepository {

    override suspend fun getBusinessGstDetails(): NetworkResponse<GstDetailResponse, ErrorResponse> {

        return withContext(dispatcher) {
            networkDataStore.getBusinessGstDetails()
        }
    }

    /**
     * The request body is handed straight to the PUT call, the same way the fetch delegates.
     */
    override suspend fun submitBusinessGstDetails(requestBody: GstDetailRequestBody): NetworkResponse<Any, ErrorResponse> {
        return withContext(dispatcher) {
            networkDataStore.submitBusinessGstDetails(requestBody)
        }
    }

}
