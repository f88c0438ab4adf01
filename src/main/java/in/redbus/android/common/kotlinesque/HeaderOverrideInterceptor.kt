package `in`.redbus.android.common.kotlinesque

import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.RequestPOJO
import `in`.redbus.networkmodule.utils.NetworkInterceptorChain

import java.util.HashMap

/*The below class is an interceptor that adds the given headers to the headers of outgoing requests.
* When a request carries no header map, the headers go into a fresh map that is not attached to it.*/
internal class HeaderOverrideInterceptor<H>(headers: Map<String, Any>) : NetworkInterceptorChain<H> {
    val headers = headers
    override fun interceptRequest(request: RequestPOJO<H>?): RequestPOJO<H>? {
        val requestHeaders: MutableMap<String, Any> = request?.headers ?: HashMap()
        // putAll replaces existing values, so these headers win over any the request already
        // carries with the same key.
        requestHeaders.putAll(headers)
        return request
    }
    /**
     * Responses pass through unchanged.
     */
    override fun interceptResponse(baseDTO: BaseDTO<H>?): BaseDTO<H>? {
        return baseDTO
    }
}
