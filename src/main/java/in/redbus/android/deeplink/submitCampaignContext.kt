/*
 * Sends a deeplink's query parameters to the campaign-context endpoint and reports the outcome to
 * a callback as a Kotlin Result. execute copies the Uri's parameters into a map, the request runs
 * on the io scheduler, the response is mapped on the computation scheduler, and the callback runs
 * on the post-execution scheduler. The subscription is registered through BaseProcessor's
 * addDisposable.
 */
package `in`.redbus.android.deeplink

import android.net.Uri
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.base.ResourceRepository
import io.reactivex.Scheduler

class submitCampaignContext(private val deeplinkDispatchRepository: DeeplinkDispatchNetworkService,
                            private val resourceRepository: ResourceRepository,
                            private val ioScheduler: Scheduler,
                            private val computationScheduler: Scheduler,
                            private val postExecutorScheduler: Scheduler) : BaseProcessor<Any>() {

    override fun execute(vararg params: Any?, callback: (Result<Any>) -> Unit) {
        // If the first argument is not a Uri, the map stays empty and the request is sent with no
        // parameters.
        val param = HashMap<String, String?>()
        (params[0] as? Uri)?.let { uri ->
            uri.queryParameterNames?.forEach {
                // getQueryParameter returns the first value for a key, so ?a=1&a=2 sends a=1.
                param[it] = uri.getQueryParameter(it)
            }
        }
        val deeplinkItemsSource = deeplinkDispatchRepository.submitCampaignContext(param)
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)

        // Network and internal errors are thrown so onErrorReturn turns them, like any other
        // stream error, into a failure Result; the callback therefore gets failures instead of the
        // stream ending in error.
        addDisposable(deeplinkItemsSource.map { networkResponse ->
            when (networkResponse) {
                is NetworkResponse.Success -> Result.success(networkResponse.body)
                is NetworkResponse.ServerError -> Result.failure(Exception(networkResponse.body))
                is NetworkResponse.NetworkError -> throw networkResponse.error
                is NetworkResponse.InternalError -> throw networkResponse.throwable
            }
        }
                .onErrorReturn { Result.failure(it) }
                .observeOn(postExecutorScheduler)
                .subscribe(callback))
    }
}
