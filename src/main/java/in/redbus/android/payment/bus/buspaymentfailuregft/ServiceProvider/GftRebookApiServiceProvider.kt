/*
 * Produces the common starting builder for every GFT request, with HttpHeaderInterceptor attached
 * using the App instance.
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft.ServiceProvider

import com.lorralin.core.utils.L

import `in`.redbus.android.App
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

object GftRebookApiServiceProvider {

    fun<T> getBaseRequestPojo(requestMethod: HTTPRequestMethod, URL: String): RequestPOJO.Builder<T> {
        // If building or attaching the interceptor throws, the error is logged and a plain builder
        // is returned instead. Callers always get a builder, but it may lack those headers.
        val builder = try {
            val build = RequestPOJO.Builder<T>(requestMethod, URL)
            build.addInterceptor(HttpHeaderInterceptor(App.getInstance()))
            build
        } catch (e: java.lang.Exception) {
            L.e("GFT Builder error", e.localizedMessage)
            RequestPOJO.Builder<T>(requestMethod, URL)
        }
        return builder
    }
}
