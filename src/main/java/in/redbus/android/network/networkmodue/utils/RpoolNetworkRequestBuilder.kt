/*
 * Provides two rpool request builders. Both attach a new HttpHeaderInterceptor first and an
 * RpoolRequestHeaderInterceptor second, and they differ only in the flag given to the second
 * interceptor.
 */
package `in`.redbus.android.network.networkmodue.utils

import `in`.redbus.android.App
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.RpoolRequestHeaderInterceptor
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

object RpoolNetworkRequestBuilder {

    fun <T> getDefaultRpoolRequestBuilder(requestType: HTTPRequestMethod, url: String): RequestPOJO.Builder<T> {
        val httpHeaderInterceptor = HttpHeaderInterceptor(App.getInstance())
        // The fixed false flag makes this builder match the multipart builder called with its
        // default argument.
        val rpoolRequestHeaderInterceptor = RpoolRequestHeaderInterceptor<T>(false)
        val requestBuilder = RequestPOJO.Builder<T>(requestType, url)
        requestBuilder.addInterceptor(httpHeaderInterceptor)
        requestBuilder.addInterceptor(rpoolRequestHeaderInterceptor)
        return requestBuilder
    }

    /**
     * includeContentTypeFlag defaults to false, which gives the same setup as
     * getDefaultRpoolRequestBuilder; passing true is the only way to change the interceptor's
     * flag.
     */
    fun <T> getDefaultRpoolMultipartRequestBuilder(requestType: HTTPRequestMethod, url: String, includeContentTypeFlag: Boolean = false): RequestPOJO.Builder<T> {
        val httpHeaderInterceptor = HttpHeaderInterceptor(App.getInstance())
        val rpoolRequestHeaderInterceptor = RpoolRequestHeaderInterceptor<T>(includeContentTypeFlag)
        val requestBuilder = RequestPOJO.Builder<T>(requestType, url)
        requestBuilder.addInterceptor(httpHeaderInterceptor)
        requestBuilder.addInterceptor(rpoolRequestHeaderInterceptor)
        return requestBuilder
    }

}
