/*
 * Shared factory for request builders that attaches an HTTP header interceptor bound to the app
 * instance to each builder it makes. If creating the builder or attaching the interceptor throws,
 * the error is logged and a plain builder without the interceptor is returned instead.
 */
package `in`.redbus.android.busBooking.home

import com.lorralin.core.utils.L
import `in`.redbus.android.App
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

object BusHomeApiServiceProvider {

	fun <T> getBaseRequestPojo(requestMethod: HTTPRequestMethod, fullURL: String): RequestPOJO.Builder<T> {
		 return try {
			 val builder = RequestPOJO.Builder<T>(requestMethod, fullURL)
			 builder.addInterceptor(
				 HttpHeaderInterceptor(App.getInstance()))
			 builder
		} catch (e: java.lang.Exception) {
			L.e("bushome Builder error", e.localizedMessage)
			 RequestPOJO.Builder<T>(requestMethod, fullURL)
		}

	}

}
