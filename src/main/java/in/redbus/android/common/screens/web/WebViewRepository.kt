/*
 * Passes a WebViewURLRequest straight to WebViewApiService and returns its Single unchanged.
 * Threading, subscription and error mapping are left to the caller, such as GetRedBuddyUrl.
 */
package `in`.redbus.android.common.screens.web

import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.data.objects.WebViewURLRequest
import `in`.redbus.android.data.objects.WebViewURLResponse
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class WebViewRepository(
	private val webViewApiService: WebViewApiService
) {
	private val compositeDisposable = CompositeDisposable()
	fun clear() = compositeDisposable.dispose()
	fun getFullUrl(webViewUrlFetchRequest: WebViewURLRequest): Single<NetworkResponse<WebViewURLResponse, Error>> {
		return webViewApiService.fetchFullUrl(webViewUrlFetchRequest)
	}
}
