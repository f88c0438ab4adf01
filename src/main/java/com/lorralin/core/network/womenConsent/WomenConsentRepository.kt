/*
 * Contract for submitting women-consent data as a suspending update that takes the request body
 * and returns the network response or null.
 */
package com.lorralin.core.network.womenConsent

import com.lorralin.core.entities.womenConsent.WomenConsentRequestBody
import com.lorralin.core.entities.womenConsent.WomenConsentResponseBody
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

interface WomenConsentRepository {
    suspend fun updateWomenConsent(requestBody: WomenConsentRequestBody): NetworkResponse<WomenConsentResponseBody, ErrorResponse>?
}
