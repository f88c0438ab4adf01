/*
 * Sends the OTP request as a GET through NetworkAssistant, using the query parameters the caller
 * supplies. It attaches MobileVerificationResponseInterceptor, so a 204 reply with no body still
 * carries a response.
 */
package com.lorralin.core.network.profile.mobileverification

import com.lorralin.core.network.profile.passengerInfo.MobileVerificationResponseInterceptor
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod

class MobileVerificationDataStore(
    private val networkAssistant: NetworkAssistant
) {
    private val sendOtpEndpoint = "User/v1/SendOtp"
    /**
     * queryParams goes into the request unchanged, and this method adds no keys of its own.
     */
    suspend fun initiateOtp(
        queryParams: Map<String, Any>
    ): NetworkResponse<Any, ErrorResponse> {
        // Success is parsed as Any, so only the outcome matters to callers, while failures are
        // parsed as ErrorResponse.
        return networkAssistant.getNetworkResponse(
            responseType = Any::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = sendOtpEndpoint,
            interceptors = listOf(MobileVerificationResponseInterceptor()),
            queryParams = queryParams,
            errorResponseType = ErrorResponse::class.java
        )
    }
}
