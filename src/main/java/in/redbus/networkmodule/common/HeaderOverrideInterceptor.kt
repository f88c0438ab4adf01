/*
 * Merges a fixed header map into each outgoing request's headers and passes responses through
 * untouched.
 */
package `in`.redbus.networkmodule.common

import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.RequestPOJO
import `in`.redbus.networkmodule.utils.NetworkInterceptorChain

/*
* Interceptor to override the headers of a request
* */
internal class HeaderOverrideInterceptor<H>(val headers: Map<String, Any?>) :
    NetworkInterceptorChain<H> {
    override fun interceptRequest(request: RequestPOJO<H>?): RequestPOJO<H>? {
        // Entries in the given map replace same-named headers already on the request; a null
        // request or null header map is returned unchanged.
        request?.headers?.let {
            it.putAll(headers)
        }
        return request
    }

    override fun interceptResponse(response: BaseDTO<H>?): BaseDTO<H>? {
        return response
    }
}
