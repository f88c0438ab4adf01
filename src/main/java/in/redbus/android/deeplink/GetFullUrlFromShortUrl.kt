/*
 * Resolves a short URL into a full URL response through the deeplink network service and delivers
 * the outcome as a Result. The network call runs on the IO scheduler and mapping runs on the
 * computation scheduler, with delivery on the post-executor scheduler, so the callback never sees
 * an exception. Every outcome becomes a Result: success, server error, network error or internal
 * error.
 */
package `in`.redbus.android.deeplink

import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.FullUrlResponseV2
import io.reactivex.Scheduler

class GetFullUrlFromShortUrl(
    private val deeplinkDispatchRepository: DeeplinkDispatchNetworkService,
    private val resourceRepository: ResourceRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val postExecutorScheduler: Scheduler
) : BaseProcessor<FullUrlResponseV2>() {

    override fun execute(
        vararg params: Any?,
        callback: (result: Result<FullUrlResponseV2>) -> Unit
    ) {
        // The first param must be the short URL as a String; anything else throws a
        // ClassCastException before the request starts.
        val url = params[0] as String
        deeplinkDispatchRepository
            .fetchFullUrl(url)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .map { response ->
                // Server errors become failures here; network and internal errors are
                // rethrown and turned into failures by onErrorReturn.
                when (response) {
                    is NetworkResponse.Success -> Result.success(response.body)
                    is NetworkResponse.ServerError -> Result.failure(Exception(response.body))
                    is NetworkResponse.NetworkError -> throw response.error
                    is NetworkResponse.InternalError -> throw response.throwable
                }
            }
            .onErrorReturn { Result.failure(Exception(it)) }
            .observeOn(postExecutorScheduler)
            .subscribe(callback).apply {
                // The returned disposable is handed to the base processor through addDisposable.
                addDisposable(this)
            }
    }

}
