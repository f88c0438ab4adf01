/*
 * Sits between callers and two data sources. Network calls on FoodDataRepository run on the io
 * scheduler and are delivered on the main scheduler to a NetworkCallSingleObserver. Local reads
 * and writes go to an optional FoodLocalDataRepository. When the database is null, local writes
 * are skipped, the LiveData getters return null and getCurrentCityData never calls back. Only
 * fetchHomeScreenConfigByIp chains the two sources: it caches the looked-up city before it fetches
 * the home config for that city.
 */
package `in`.redbus.android.foodandfun.dataParser

import androidx.lifecycle.LiveData
import `in`.redbus.android.analytics.xp.XpGaEvents
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.foodmodel.cityresponse.LookUpCityResponse
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import `in`.redbus.android.data.objects.foodmodel.entitydictionary.EntityResponse
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.HomeScreenConfigResponse
import `in`.redbus.android.data.objects.foodmodel.search.request.SearchRequest
import `in`.redbus.android.data.objects.foodmodel.search.response.ActivitySearchResponse
import `in`.redbus.android.data.objects.foodmodel.search.response.SearchActivity
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletBalance
import `in`.redbus.android.foodandfun.network.FoodDataRepository
import `in`.redbus.android.foodandfun.persistance.database.FoodLocalDataRepository
import `in`.redbus.android.util.NetworkConstants
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class FoodAndFunDataParser(private val repository: FoodDataRepository, val database: FoodLocalDataRepository?, private val ioScheduler: Scheduler, private val mainScheduler: Scheduler) {

    fun fetchLookupCityByIp(tryIp: Boolean, callback: NetworkCallSingleObserver<LookUpCityResponse>): Disposable {
        // subscribeWith returns the callback itself as the Disposable, so the caller disposes that
        // same observer to stop delivery.
        return repository.lookUpCityByIp(tryIp).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribeWith(callback)
    }

    fun fetchHomeScreenConfigByIp(tryIp: Boolean, locationType: NetworkConstants.LOCATION_TYPE, callback: NetworkCallSingleObserver<HomeScreenConfigResponse>): Disposable {
        // Runs the city lookup and the home config request as one chain on the io scheduler. An
        // error in the lookup goes straight to the callback and skips the config request.
        return repository.lookUpCityByIp(tryIp).flatMap {
            // Sent whenever the lookup emits, before the body is checked, so it also fires when
            // the body is empty.
            XpGaEvents.sendXPHomeCityLookupSuccessEvents()
            it.body()?.data?.run { database?.addCityData(this) }
            // The city id is null when the body is missing, is not a LookUpCityResponse or has no
            // data, and the config is then requested with a null city id.
            repository.getHomeConfigData(locationType.toString(), (it.body() as? LookUpCityResponse)?.data?.id)
        }.subscribeOn(ioScheduler).observeOn(mainScheduler).subscribeWith(callback)
    }

    fun getAllCityList(): LiveData<List<UserCityData>>? = database?.getAllCityList()

    fun getCurrentCityData(callback: (List<UserCityData>) -> Unit) {
        // If database is null the callback is never invoked, so a caller waiting on it to continue
        // a flow will not proceed.
        database?.getCurrentCityData { callback(it) }
    }

    fun getHomeConfigData(locationType: String, cityId: Int?, callback: NetworkCallSingleObserver<HomeScreenConfigResponse>): Disposable = repository.getHomeConfigData(locationType, cityId).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribeWith(callback)

    fun getEntityDictionary(callback: NetworkCallSingleObserver<EntityResponse>): Disposable = repository.getEntityDictionary().subscribeOn(ioScheduler).observeOn(mainScheduler).subscribeWith(callback)

    fun addEntityDict(response: EntityResponse) {
        database?.addEntityDict(entityResponse = response)
    }

    fun addCityData(data: UserCityData) {
        database?.addCityData(data)
    }

    fun addActivity(searchActivity: SearchActivity) {
        database?.addActivity(searchActivity)
    }

    fun getAllRecentActivity(): LiveData<List<SearchActivity>>? = database?.getAllRecentActivity()

    fun getActivitySearchResult(searchRequest: SearchRequest, callback: NetworkCallSingleObserver<ActivitySearchResponse>): Disposable {
        return repository.getActivitySearchResult(searchRequest).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribeWith(callback)
    }

    fun getWalletBalance(callback: NetworkCallSingleObserver<WalletBalance>): Disposable {
        return repository.getWalletBalance().subscribeOn(ioScheduler).observeOn(mainScheduler).subscribeWith(callback)
    }
}
