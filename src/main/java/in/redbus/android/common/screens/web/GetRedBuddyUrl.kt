/*
 * Fetches the full URL for a WebViewURLRequest through WebViewRepository and turns each
 * NetworkResponse variant into a Kotlin Result for the caller's callback. The request is
 * subscribed on ioScheduler, mapped on computationScheduler, and the callback runs on
 * postExecutorScheduler.
 */
package `in`.redbus.android.common.screens.web

import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.base.BaseUseCase
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.WebViewURLRequest
import `in`.redbus.android.data.objects.WebViewURLResponse
import io.reactivex.Scheduler

class GetRedBuddyUrl(
	private val webViewRepository: WebViewRepository,
	private val resourceRepository: ResourceRepository,
	private val ioScheduler: Scheduler,
	private val computationScheduler: Scheduler,
	private val postExecutorScheduler: Scheduler
): BaseUseCase<Any?>() {

	override fun execute(vararg params: Any, callback: (Result<Any?>) -> Unit) {
		// The first vararg must be a WebViewURLRequest; an empty params array or another type
		// throws here, before any request is made.
		val webViewURLRequest = params[0] as WebViewURLRequest
		val webViewUrlResponse = webViewRepository.getFullUrl(webViewURLRequest)
				.subscribeOn(ioScheduler)
				.observeOn(computationScheduler)
				.map { response ->
					when (response) {
						is NetworkResponse.ServerError -> Result.failure(
							Exception(response.body?.message)
						)

						is NetworkResponse.NetworkError -> Result.failure(response.error)

						is NetworkResponse.InternalError -> Result.failure<WebViewURLResponse>(
							response.throwable as Exception
						)

						is NetworkResponse.Success -> {
							Result.success(response.body)
						}
					}
				}.onErrorReturn {
					it.printStackTrace()
					Result.failure(Exception(it.message))
				}.observeOn(postExecutorScheduler)
		.subscribe {
			callback(it)
		}
		// The subscription goes to the base class so it can be disposed with the use case.
		addDisposable(webViewUrlResponse)
	}
}
