package `in`.redbus.android.common.screens.web

import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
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
): BaseUseCase() {

	override fun execute(params: Array<out Any?>, callback: (Result<Any?>) -> Unit) {
		val webViewURLRequest = params[0] as WebViewURLRequest
		val webViewUrlResponse = ActivityDetailsUtils.onErrorReturnDefault(
			7,
			webViewRepository.getFullUrl(webViewURLRequest)
				.subscribeOn(ioScheduler)
				.observeOn(computationScheduler)
				.map { response ->
					when (response) {
						is NetworkResponse.ServerError -> Result.failure(
							Exception(response.body?.message)
						)

						is NetworkResponse.NetworkError -> ActivityDetailsUtils.networkErrorResult(response)

						is NetworkResponse.InternalError -> Result.failure<WebViewURLResponse>(
							response.throwable as Exception
						)

						is NetworkResponse.Success -> {
							Result.success(response.body)
						}
					}
				}.observeOn(postExecutorScheduler)
		).subscribe {
			callback(it)
		}
		addDisposable(webViewUrlResponse)
	}
}
