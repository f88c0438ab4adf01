/*
 * Creates RequestPOJO builders that carry the app's HTTP header interceptor, resolving relative
 * paths against AppUrlUtil's base URL.
 */
package `in`.redbus.android.payment.gft.data.service

import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.core.utils.L
import `in`.redbus.android.App
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

object GFTApiServiceProvider {

    fun <T> getBaseRequestPojo(
            requestMethod: HTTPRequestMethod,
            fullURL: String
    ): RequestPOJO.Builder<T> {
        // If creating the interceptor throws, the error is logged and a plain builder without the
        // header interceptor is returned instead.
        return try {
            RequestPOJO.Builder<T>(requestMethod, fullURL).apply {
                addInterceptor(HttpHeaderInterceptor(App.getInstance()))
            }
        } catch (e: Exception) {
            L.e("xp error", e.localizedMessage)
            RequestPOJO.Builder<T>(requestMethod, fullURL)
        }
    }

    fun <T> getBaseRequestPojoWithBaseURL(
            requestMethod: HTTPRequestMethod, urlPath: String
    ): RequestPOJO.Builder<T> {
        // The path is appended with no separator, so the base URL must end in a slash, since none
        // of GFTApiService's paths start with one.
        val baseURL = AppUrlUtil.getBaseUrl()
        return try {
            getBaseRequestPojo<T>(requestMethod, baseURL + urlPath)
        } catch (e: Exception) {
            L.e("xp error", e.localizedMessage)
            RequestPOJO.Builder<T>(HTTPRequestMethod.GET, baseURL)
        }
    }

}
