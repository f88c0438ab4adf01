package `in`.redbus.android.network.networkmodue.utils.networkinterceptors

import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.RequestPOJO
import `in`.redbus.networkmodule.utils.NetworkInterceptorChain

/**
 * Marks a request as a ferry request; added after HttpHeaderInterceptor, whose BusinessUnit header
 * it replaces.
 */
class FerryRequestHeaderInterceptor<T> : NetworkInterceptorChain<T> {
    override fun interceptRequest(request: RequestPOJO<T>?): RequestPOJO<T>? {
        request?.headers?.put("BusinessUnit", "FERRY")
        return request
    }

    override fun interceptResponse(response: BaseDTO<T>?): BaseDTO<T>? = response
}
