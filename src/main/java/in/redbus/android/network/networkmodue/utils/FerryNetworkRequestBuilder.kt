/*
 * Creates a request builder for ferry calls that carries two interceptors: a new
 * HttpHeaderInterceptor and a FerryRequestHeaderInterceptor typed to the builder's own T.
 */
package `in`.redbus.android.network.networkmodue.utils

import `in`.redbus.android.App
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.FerryRequestHeaderInterceptor
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

object FerryNetworkRequestBuilder {

    fun <T> getDefaultFerryRequestBuilder(requestType: HTTPRequestMethod, url: String): RequestPOJO.Builder<T> {
        val ferryRequestHeaderInterceptor = FerryRequestHeaderInterceptor<T>()
        val httpHeaderInterceptor = HttpHeaderInterceptor(App.getInstance())
        val requestBuilder = RequestPOJO.Builder<T>(requestType, url)
        // HttpHeaderInterceptor is added before the ferry interceptor, so the builder receives
        // them in that order.
        requestBuilder.addInterceptor(httpHeaderInterceptor)
        requestBuilder.addInterceptor(ferryRequestHeaderInterceptor)
        return requestBuilder
    }
}
