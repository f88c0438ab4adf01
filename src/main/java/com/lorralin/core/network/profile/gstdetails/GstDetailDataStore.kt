/*
 * Reads and writes a user's business GST details through one relative endpoint, using the shared
 * NetworkAssistant. A GET fetches the stored details, and a PUT sends a GstDetailRequestBody.
 * Failures from either call parse into ErrorResponse.
 */
package com.lorralin.core.network.profile.gstdetails

import com.lorralin.core.entities.profile.GstDetailRequestBody
import com.lorralin.core.entities.profile.GstDetailResponse
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod

class GstDetailDataStore(val networkAssistant: NetworkAssistant) {

    /**
     * Both calls use this endpoint, so the HTTP method alone decides whether details are read or
     * written.
     */
    val endpoint = "User/v1/GstDetails"

    suspend fun getBusinessGstDetails(): NetworkResponse<GstDetailResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = GstDetailResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = endpoint,
            errorResponseType = ErrorResponse::class.java,
        )
    }

    /**
     * The success body is typed as Any, so no fields are read from it here.
     */
    suspend fun submitBusinessGstDetails(request: GstDetailRequestBody): NetworkResponse<Any, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = Any::class.java,
            httpRequestMethod = HTTPRequestMethod.PUT,
            url = endpoint,
            requestBody = request,
            errorResponseType = ErrorResponse::class.java,
        )
    }

}
