/*
 * Sends the caller's consent request body as a POST through NetworkAssistant, which parses the
 * reply as WomenConsentResponseBody or, on failure, as ErrorResponse.
 */
package com.lorralin.core.network.womenConsent

import com.lorralin.core.entities.womenConsent.WomenConsentRequestBody
import com.lorralin.core.entities.womenConsent.WomenConsentResponseBody
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.networkmodule.HTTPRequestMethod

class WomenConsentNetworkDataStore constructor(private val networkAssistant: NetworkAssistant) {
    suspend fun setWomenConsent(requestBody: WomenConsentRequestBody): NetworkResponse<WomenConsentResponseBody, ErrorResponse>? =
        networkAssistant.getNetworkResponse(
            responseType = WomenConsentResponseBody::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            requestBody = requestBody,
            errorResponseType = ErrorResponse::class.java,
            url = NetworkAssistant.getBaseUrl(BusinessUnit.BUS) + "personalization/v1/bookingprofile/push"
        )
}
