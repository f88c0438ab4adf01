/*
 * Runs GetRedBuddyUrl for a request and folds its Result into the state LiveData. A success stores
 * the response and clears the error, a failure stores the error and clears the response, and both
 * set loading to false. State begins as a default webViewState.
 */
package `in`.redbus.android.common.screens.web

import androidx.lifecycle.MutableLiveData
import `in`.redbus.android.base.BaseViewModelK
import `in`.redbus.android.common.SingleLiveEvent
import `in`.redbus.android.data.objects.WebViewURLRequest
import `in`.redbus.android.data.objects.WebViewURLResponse
import com.lorralin.core.utils.default_

class WebViewViewModel(private val getFullUrlFromShortUrl: GetRedBuddyUrl) : BaseViewModelK() {

	val state = MutableLiveData<webViewState>().default_(webViewState())
	val toastEvent = SingleLiveEvent<String>()

	fun processIntent(webViewUrlFetchRequest: WebViewURLRequest) {
		// LiveData's value setter must be called on the main thread, so the use case's
		// post-executor scheduler has to deliver there. A failure whose throwable is not an
		// Exception is stored as a null error.
		getFullUrlFromShortUrl.execute(webViewUrlFetchRequest) { result ->
			result.onSuccess { webViewUrlResponse ->
				state.value = state.value?.copy(loading = false, response = webViewUrlResponse as WebViewURLResponse?, error = null)
			}.onFailure { exception ->
				state.value = state.value?.copy(
					loading = false, error = exception as? Exception, response = null
				)
			}
		}
	}
}
