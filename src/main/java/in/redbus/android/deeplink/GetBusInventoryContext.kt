/*
 * Builds a bus search filter from positional parameters and fetches bus inventory through the
 * deeplink network service, handing the caller a Result. The request is subscribed on the IO
 * scheduler, its response is mapped on the computation scheduler, and the callback runs on the
 * post-executor scheduler. The subscription is passed to addDisposable so the base processor keeps
 * hold of it.
 */
package `in`.redbus.android.deeplink

import com.lorralin.core.entities.srp.searchV3.SearchRequest
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.base.ResourceRepository
import io.reactivex.Scheduler
import java.util.HashMap

class GetBusInventoryContext(
    private val deeplinkDispatchRepository: DeeplinkDispatchNetworkService,
    private val resourceRepository: ResourceRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val postExecutorScheduler: Scheduler
) : BaseProcessor<SearchResponse>() {

    /**
     * Params are read by position: source, destination and date as Strings, then the route id as
     * an Int; a missing entry or wrong type throws on the calling thread before any request is
     * sent.
     */
    override fun execute(vararg params: Any?, callback: (result: Result<SearchResponse>) -> Unit) {
        val map = HashMap<String, Any>()
        val src = params[0] as String
        val dst = params[1] as String
        val date = params[2] as String
        val routeId = params[3] as Int
        val searchRequest =
            SearchRequest()
        // A route id of -1 means no route filter; any other value, such as 42, is added to the
        // filter's route ids as 42L.
        if (routeId != -1)
            searchRequest.filters.routeIds.add(routeId.toLong())
        // Only the request's filters are sent, along with the source, destination and date
        // strings.
        deeplinkDispatchRepository
            .getBusInventoryData(src, dst, date, searchRequest.filters)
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
                addDisposable(this)
            }
    }
}
