/*
 * Passes requests through unchanged, and gives a 204 reply with no body an empty body instead of
 * null.
 */
package com.lorralin.core.network.profile.passengerInfo

import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.RequestPOJO
import `in`.redbus.networkmodule.utils.NetworkInterceptorChain

class MobileVerificationResponseInterceptor<T>: NetworkInterceptorChain<T> {

    override fun interceptRequest(
        request: RequestPOJO<T>?
    ): RequestPOJO<T>? {
        return request
    }

    override fun interceptResponse(
        response: BaseDTO<T>?
    ): BaseDTO<T>? {
        // A 204 response without a body is given an empty string body
        if (response?.httpStatusCode == 204 && response.response == null) {
            // T is erased, so this cast is not checked at runtime. It holds only where T accepts a
            // String, as with the Any response type of initiateOtp and verifyMobileNumber.
            @Suppress("UNCHECKED_CAST")
            response.response = "" as T
        }
        return response
    }

}
