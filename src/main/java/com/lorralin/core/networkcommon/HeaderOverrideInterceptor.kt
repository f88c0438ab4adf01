/*
 * Network interceptor that adds a fixed set of headers to each outgoing request and passes
 * responses through unchanged.
 */
package com.lorralin.core.networkcommon

import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.RequestPOJO
import `in`.redbus.networkmodule.utils.NetworkInterceptorChain

internal class HeaderOverrideInterceptor<H>(
    val headers: Map<String, Any?>
) :
    NetworkInterceptorChain<H> {
    override fun interceptRequest(request: RequestPOJO<H>?): RequestPOJO<H>? {
        // putAll overwrites headers with the same name; with a null request or header map nothing
        // is added and the request is returned as is.
        request?.headers?.putAll(headers)
        return request
    }

    override fun interceptResponse(baseDTO: BaseDTO<H>?): BaseDTO<H>? {
        return baseDTO
    }
}
