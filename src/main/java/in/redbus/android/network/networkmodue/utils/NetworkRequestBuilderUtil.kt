/*
 * Creates a request builder for bus pass calls that carries a new HttpHeaderInterceptor and a
 * BusPassRequestHeaderInterceptor typed to the builder's T.
 */
package `in`.redbus.android.network.networkmodue.utils

import `in`.redbus.android.App
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.BusPassRequestHeaderInterceptor
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

object NetworkRequestBuilderUtil {

    fun <T> getDefaultPassRequestBuilder(requestType: HTTPRequestMethod, url: String): RequestPOJO.Builder<T> {
        val passRequestHeaderInterceptor = BusPassRequestHeaderInterceptor<T>()
        val httpHeaderInterceptor = HttpHeaderInterceptor(App.getInstance())
        val requestBuilder = RequestPOJO.Builder<T>(requestType, url)
        // The header interceptor goes in before the pass interceptor, so the builder holds them in
        // that order.
        requestBuilder.addInterceptor(httpHeaderInterceptor)
        requestBuilder.addInterceptor(passRequestHeaderInterceptor)
        return requestBuilder
    }
}
