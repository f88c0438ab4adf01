/*
 * A network interceptor that adds a fixed set of headers to each outgoing request and passes
 * responses through unchanged.
 */
package com.lorralin.feature.ondcAuto.network

import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.RequestPOJO
import `in`.redbus.networkmodule.utils.NetworkInterceptorChain

internal class HeaderOverrideInterceptor<H>(
    val headers: Map<String, Any>
) : NetworkInterceptorChain<H> {

    override fun interceptRequest(request: RequestPOJO<H>?): RequestPOJO<H>? {
        // Adds the override headers to the request's own header map
        val updatedHeaders: MutableMap<String, Any> = request?.headers ?: mutableMapOf()
        // putAll replaces any header already there under the same key with the override value, and
        // adds the rest.
        updatedHeaders.putAll(headers)

        return request
    }

    override fun interceptResponse(response: BaseDTO<H>?): BaseDTO<H>? {
        return response
    }
}
