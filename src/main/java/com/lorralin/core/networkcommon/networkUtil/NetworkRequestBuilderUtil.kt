/*
 * Builds requests with the common header interceptor attached and runs them through
 * NetworkRequestHelper to produce a NetworkResult.
 */
package com.lorralin.core.networkcommon.networkUtil

import com.lorralin.core.networkcommon.data.NetworkResult
import com.lorralin.core.networkcommon.interceptor.HttpHeaderInterceptor
import `in`.redbus.networkmodule.BaseRequestManager
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.HttpRequestFactory
import `in`.redbus.networkmodule.OnResponseListener
import `in`.redbus.networkmodule.RequestPOJO

object NetworkRequestBuilderUtil {
    fun <T> getDefaultRequestBuilder(
        requestType: HTTPRequestMethod,
        url: String
    ): RequestPOJO.Builder<T> {
        // Every builder gets its own new interceptor, so requests started from this builder carry
        // the common headers.
        val interceptor = HttpHeaderInterceptor<T>()
        val builder = RequestPOJO.Builder<T>(requestType, url)
        builder.addInterceptor(interceptor)
        return builder
    }

    fun <T> makeNetworkCall(
        request: RequestPOJO<T>,
        receiver: OnResponseListener<T>? = null
    ): NetworkResult<T> {
        // The optional receiver is handed to the deferred request as-is. The result is still
        // returned synchronously from performRequest.
        val requestQueue: BaseRequestManager<T> = HttpRequestFactory.createDeferRequest(
            request,
            receiver
        )
        return NetworkRequestHelper.performRequest(requestQueue)
    }
}
