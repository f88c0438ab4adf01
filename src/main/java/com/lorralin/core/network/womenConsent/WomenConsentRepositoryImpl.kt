/*
 * Implements the consent repository by passing the request body unchanged to
 * WomenConsentNetworkDataStore.setWomenConsent.
 */
package com.lorralin.core.network.womenConsent

import com.lorralin.core.entities.womenConsent.WomenConsentRequestBody
import com.lorralin.core.entities.womenConsent.WomenConsentResponseBody
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class WomenConsentRepositoryImpl(
    private val networkDataStore: WomenConsentNetworkDataStore,
    private val dispatcher: CoroutineContext
) : WomenConsentRepository {

    override suspend fun updateWomenConsent(requestBody: WomenConsentRequestBody): NetworkResponse<WomenConsentResponseBody, ErrorResponse>? =
        withContext(dispatcher) { networkDataStore.setWomenConsent(requestBody) }

}
