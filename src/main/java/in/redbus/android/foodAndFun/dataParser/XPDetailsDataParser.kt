/*
 * Bridges the activity detail screen to the remote FoodDataRepository and the local
 * FoodLocalDataRepository. Each network method builds an Rx Single that subscribes on ioScheduler,
 * delivers on mainScheduler and is subscribed with the caller's observer. getDetailScreenData
 * fires two requests and merges them into one XPDetailScreenResponse. Local reads and writes pass
 * straight to the database through callbacks, coroutines or direct returns, so the thread a result
 * arrives on differs by method.
 */
package `in`.redbus.android.foodandfun.dataParser

import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.foodmodel.entitydictionary.EntityResponse
import `in`.redbus.android.data.objects.foodmodel.search.response.SearchActivity
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletBalance
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPActivityDetailsResponse
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPActivityRatePlanResponse
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCreateOrderReq
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCreateOrderResponse
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCustomerInfo
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPDetailScreenResponse
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPSimilarActivityResponse
import `in`.redbus.android.data.objects.foodmodel.xpsearch.LocalityData
import `in`.redbus.android.data.objects.foodmodel.xpsearch.LocalityResponse
import `in`.redbus.android.foodandfun.network.FoodDataRepository
import `in`.redbus.android.foodandfun.persistance.database.FoodLocalDataRepository
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import okhttp3.ResponseBody
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class XPDetailsDataParser(
    val repository: FoodDataRepository,
    private val database: FoodLocalDataRepository,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler
) {

    /**
     * subscribeWith returns the callback itself, so the Disposable handed back is the caller's own
     * observer, and disposing it drops the pending result.
     */
    fun getWalletBalance(callback: NetworkCallSingleObserver<WalletBalance>): Disposable =
        repository
            .getWalletBalance()
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribeWith(callback)

    fun getLocalityName(callback: (entityList: List<EntityResponse>) -> Unit) {
        database.getAllEntityDictByList { entityList ->
            callback(entityList)
        }
    }

    fun getRatePlans(
        activityId: String,
        isFreehold: Boolean,
        date: String?,
        callback: NetworkCallSingleObserver<XPActivityRatePlanResponse>
    ): Disposable =
        repository.getActivityRatePlansResult(activityId, isFreehold, date)
            .subscribeOn(ioScheduler)
            .map {
                // The map runs on the io thread before observeOn, so it turns an unsuccessful
                // response or a null body into one error response with code 600 and an empty body.
                // For example, a 200 reply with no body reaches the callback as this error rather
                // than as an empty success.
                if (!it.isSuccessful || it.body() == null)
                    Response.error(600, ResponseBody.create(null, ""))
                else
                    it
            }
            .observeOn(mainScheduler)
            .subscribeWith(callback)

    /**
     * Nothing is returned here, so the caller can only cancel through the Disposable its observer
     * receives in onSubscribe.
     */
    fun getDetailScreenData(activityId: String, callback: SingleObserver<XPDetailScreenResponse>) {

        val xpDetailsSingle =
            repository.getActivityDetailsResult(activityId)
                .onErrorReturn {
                    // A failed details request becomes a placeholder with false and null instead
                    // of an error, so zip still emits and the similar activities can still be
                    // shown.
                    XPActivityDetailsResponse(false, null)
                }
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)

        val similarActivitiesSingle =
            repository.getSimilarActivitiesResult(activityId)
                .onErrorReturn {
                    // Same placeholder pattern as the details request, so a failure here does not
                    // block the details part.
                    XPSimilarActivityResponse(false, null)
                }
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)

        // zip emits once both sources have produced a value. Because both sources replace their
        // errors, the callback normally gets onSuccess, and either half may be the false/null
        // placeholder.
        Single.zip(
            xpDetailsSingle,
            similarActivitiesSingle,
            BiFunction<XPActivityDetailsResponse, XPSimilarActivityResponse, XPDetailScreenResponse> { details, similarItems ->
                buildDetailScreenResponse(details, similarItems)
            }
        )
            .subscribeOn(ioScheduler) //Initial subscribeOn is used only
            .observeOn(mainScheduler)
            .subscribe(callback)
    }

    fun getAllLocalities(callback: (localities: List<LocalityData>) -> Unit) {
        database.getAllLocalities { localities ->
            callback(localities)
        }
    }

    fun getLocalitiesForCity(cityId: Int, callback: (LocalityData?) -> Unit) {
        // GlobalScope.launch with no dispatcher runs on Dispatchers.Default, so the callback is
        // invoked off the main thread. The Job is not returned, so the caller cannot cancel it.
        GlobalScope.launch {
            callback.invoke(database.getLocalitiesForCity(cityId))
        }
   }

    /**
     * The database's Job is passed back so the caller can cancel the lookup.
     */
    fun getSavedCustomerInfo(callback: (xpCustomerInfo: XPCustomerInfo?) -> Unit): Job {
        return database.getSavedCustomerInfo{ callback.invoke(it) }
    }

    fun getEntityDictionary(
        callback: NetworkCallSingleObserver<EntityResponse>
    ): Disposable =
        repository
            .getEntityDictionary()
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribeWith(callback)

    fun getAllEntityDictByList(callback: (entityList: List<EntityResponse>) -> Unit) {
        database.getAllEntityDictByList { entityList ->
            callback(entityList)
        }
    }

    /**
     * Argument order matches the zip sources: details first, similar activities second.
     */
    private fun buildDetailScreenResponse(
        t1: XPActivityDetailsResponse, t2: XPSimilarActivityResponse
    ): XPDetailScreenResponse =
        XPDetailScreenResponse(t1, t2)


    fun getLocalityList(cityId: Int,callback: NetworkCallSingleObserver<LocalityResponse>): Disposable =
         repository.getLocalitiesList(cityId)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribeWith(callback)

    /**
     * These return whatever the database call returns and do no thread switching, so they run on
     * the caller's thread.
     */
    fun saveCustomerInfo(custInfo: XPCustomerInfo) = database.saveCustomerInfo(custInfo)
    fun addRecentActivity(activity: SearchActivity) = database.addActivity(activity)

    fun createOrder(
        createOrderReq: XPCreateOrderReq,
        callback: NetworkCallSingleObserver<XPCreateOrderResponse>): Disposable {
            return repository.createOrder(createOrderReq)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribeWith(callback)
        }

    fun updateEntityDict(response: EntityResponse) =
        database.updateEntityDict(response)

    fun addEntityDict(response: EntityResponse) =
        database.addEntityDict(response)

    /**
     * The upsert runs on Dispatchers.IO in GlobalScope and the returned Job completes after this
     * function has already returned.
     */
    fun addOrUpdateLocalities(localityData: LocalityData)=
        GlobalScope.launch(Dispatchers.IO) { database.upsertLocalities(localityData) }




}
