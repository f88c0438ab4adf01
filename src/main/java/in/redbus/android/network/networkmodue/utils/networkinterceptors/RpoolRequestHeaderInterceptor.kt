package `in`.redbus.android.network.networkmodue.utils.networkinterceptors

import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.RequestPOJO
import `in`.redbus.networkmodule.utils.NetworkInterceptorChain

/**
 * Marks a request as an rPool (rides) request; added after HttpHeaderInterceptor, whose
 * BusinessUnit header it replaces. With includeContentTypeFlag the request is sent as
 * multipart/form-data instead of JSON.
 */
class RpoolRequestHeaderInterceptor<T>(private val includeContentTypeFlag: Boolean) : NetworkInterceptorChain<T> {
    override fun interceptRequest(request: RequestPOJO<T>?): RequestPOJO<T>? {
        request?.headers?.put("BusinessUnit", "RIDES")
        if (includeContentTypeFlag) {
            request?.headers?.put("content-type", "multipart/form-data")
        }
        return request
    }

    override fun interceptResponse(response: BaseDTO<T>?): BaseDTO<T>? = response
}
