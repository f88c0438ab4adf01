/*
 * Runs activity search requests from FoodDataRepository on the io scheduler and delivers each
 * result to the caller's NetworkCallSingleObserver on the main scheduler. The Disposable it
 * returns is that same observer, so disposing it stops delivery. The local repository is only kept
 * here as a public property.
 */
package `in`.redbus.android.foodandfun.dataParser

import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.foodmodel.search.request.SearchRequest
import `in`.redbus.android.data.objects.foodmodel.search.response.ActivitySearchResponse
import `in`.redbus.android.foodandfun.network.FoodDataRepository
import `in`.redbus.android.foodandfun.persistance.database.FoodLocalDataRepository
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class PromoDataParser(private val repository: FoodDataRepository, val database: FoodLocalDataRepository?, private val ioScheduler: Scheduler, private val mainScheduler: Scheduler) {

    fun getActivitySearchResult(searchRequest: SearchRequest, callback: NetworkCallSingleObserver<ActivitySearchResponse>): Disposable {
        return repository.getActivitySearchResult(searchRequest).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribeWith(callback)
    }

}
