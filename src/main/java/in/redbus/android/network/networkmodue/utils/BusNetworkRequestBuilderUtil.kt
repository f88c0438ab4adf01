/*
 * Creates a RequestPOJO.Builder for the given method and URL with a new HttpHeaderInterceptor
 * already attached, so callers only add the rest of the request.
 */
package `in`.redbus.android.network.networkmodue.utils

import `in`.redbus.android.App
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

object BusNetworkRequestBuilderUtil {

    fun <T> getDefaultBusRequestBuilder(requestType: HTTPRequestMethod, url: String): RequestPOJO.Builder<T> {
        val httpHeaderInterceptor = HttpHeaderInterceptor(App.getInstance())
        val requestBuilder = RequestPOJO.Builder<T>(requestType, url)
        requestBuilder.addInterceptor(httpHeaderInterceptor)
        return requestBuilder
    }
}
