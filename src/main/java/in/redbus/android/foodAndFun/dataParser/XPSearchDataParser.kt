/*
 * Connects the food-and-fun search screens to the network repository and the local database.
 * Database reads and writes are handed straight to FoodLocalDataRepository. Each network call is
 * subscribed on ioScheduler and observed on mainScheduler, and returns a Disposable for the caller
 * to manage. The search call turns the raw response into an XPSearchTransformedResult: curated
 * activities go first, locality names come from the stored localities of the request's city, and
 * each card is tagged with its top-ranked essence name. The list ends with a LoadMore or
 * EndOfResults marker. curatedIds carries state from one search call to the next.
 */
package `in`.redbus.android.foodandfun.dataParser

import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import `in`.redbus.android.data.objects.foodmodel.entitydictionary.EntityResponse
import `in`.redbus.android.data.objects.foodmodel.search.request.SearchRequest
import `in`.redbus.android.data.objects.foodmodel.search.response.ActivitySearchResponse
import `in`.redbus.android.data.objects.foodmodel.search.response.SearchActivity
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletBalance
import `in`.redbus.android.data.objects.foodmodel.xpsearch.LocalityData
import `in`.redbus.android.data.objects.foodmodel.xpsearch.LocalityResponse
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPActivityData
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPSearchTransformedResult
import `in`.redbus.android.foodandfun.network.FoodDataRepository
import `in`.redbus.android.foodandfun.persistance.database.FoodLocalDataRepository
import `in`.redbus.android.util.Constants
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response

class XPSearchDataParser(
    val repository: FoodDataRepository,
    private val database: FoodLocalDataRepository,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler
) {

    /**
     * Stays null until a request with curatedResults true arrives, is replaced by each such
     * request, and otherwise keeps its last value so later pages can drop those ids.
     */
    private var curatedIds: List<Int>? = null

    fun getAllEntityDictByList(callback: (List<EntityResponse>?) -> Unit) {
        database.getAllEntityDictByList { callback.invoke(it) }
    }

    fun updateEntityDict(response: EntityResponse) {
        database.updateEntityDict(response)
    }

    fun addEntityDict(response: EntityResponse) {
        database.addEntityDict(response)
    }

    fun addLocalityDataForCity(localityData: LocalityData) {
        database.addLocalities(localityData)
    }

    fun addRecentActivity(activity: SearchActivity) {
        database.addActivity(activity)
    }

    /**
     * The callback gets its result on mainScheduler, and disposing the returned Disposable stops
     * delivery; the next two network calls follow the same pattern.
     */
    fun getWalletBalance(callback: NetworkCallSingleObserver<WalletBalance>): Disposable = repository
        .getWalletBalance()
        .subscribeOn(ioScheduler)
        .observeOn(mainScheduler)
        .subscribeWith(callback)

    fun getEntityDictionary(callback: NetworkCallSingleObserver<EntityResponse>): Disposable =
        repository.getEntityDictionary()
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribeWith(callback)

    fun getLocalityList(
        cityId: Int,
        callback: NetworkCallSingleObserver<LocalityResponse>
    ): Disposable {
        return repository.getLocalitiesList(cityId)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribeWith(callback)
    }

    fun getAllLocalities(callback: (List<LocalityData>?) -> Unit) {
        database.getAllLocalities(callback)
    }

    fun addCityData(data: UserCityData) {
        database.addCityData(data)
    }

    fun getActivitySearchResult(
        searchRequest: SearchRequest,
        defaultLocality: String?,
        callback: NetworkCallSingleObserver<XPSearchTransformedResult>
    ): Disposable {
        // The map step runs ahead of observeOn(mainScheduler), so the synchronous database reads
        // inside it are not done on the main scheduler.
        return repository.getActivitySearchResult(searchRequest)
            .subscribeOn(ioScheduler)
            .map { response ->
                if (!response.isSuccessful) {
                    // An unsuccessful HTTP response is passed on as Response.error with the same
                    // code and error body, so the observer sees it as a value rather than a stream
                    // error.
                    return@map Response.error<XPSearchTransformedResult>(
                        response.code(),
                        response.errorBody()
                    )
                }
                val result = response.body()
                result?.let {
                    val transformedResult = XPSearchTransformedResult(
                        nextOffset = result.data.nextOffSet,
                        totalCount = result.data.totalCount
                    )

                    // Metadata is copied only when the request asked for it and the server sent
                    // it.
                    if (searchRequest.isMetaDataRequired == true && result.data.metaData != null) {
                        transformedResult.metadata = result.data.metaData
                    }

                    // cityId must be non-null; otherwise the map throws, and the observer gets an
                    // error.
                    val localityData = getLocalitiesForCity(searchRequest.cityId!!)

                    transformedResult.activityCardList = buildActivityCards(
                        localityData, result, searchRequest, defaultLocality
                    )

                    val essenceList = database.getAllEntityDictAsList()

                    // Only the first stored entity dictionary is used; with none stored the map is
                    // null and no essence names are set.
                    val essenceMap = essenceList?.firstOrNull()?.data?.essences

                    // Each search item shows the name of its highest-ranked essence
                    transformedResult.activityCardList?.forEach { xpActivityData ->
                        if (xpActivityData is XPActivityData.SearchItem) {
                            // Picks the essence whose position in XP_ESSENCE_RANK is lowest. For
                            // example, if 3 is at index 0 and 7 is at index 2, essences [7, 3]
                            // yield 3.
                            val activityEssenceRank = xpActivityData.activity.essences
                                ?.minByOrNull { essenceRank(it) }
                            activityEssenceRank?.let {
                                // The dictionary is keyed by the essence id as a string.
                                xpActivityData.maxPriorityEssence = essenceMap?.get(it.toString())
                            }
                        }
                    }

                    return@map Response.success(transformedResult)
                }

                // A successful response with no body still reaches the observer as success with a
                // null result.
                return@map Response.success<XPSearchTransformedResult>(null)
            }
            .observeOn(mainScheduler)
            .subscribeWith(callback)
    }

    // Essences missing from the ranking sort last
    private fun essenceRank(value: Int) : Int {
        return Constants.XP_ESSENCE_RANK.indexOf(value).let { rank ->
            if (rank == -1) Int.MAX_VALUE else rank
        }
    }

    private fun buildActivityCards(
        locationData: LocalityData?,
        result: ActivitySearchResponse,
        searchRequest: SearchRequest,
        defaultLocalityName: String?
    ): List<XPActivityData> {
        // Locality names are keyed by locality id as a string.
        val localityMap = locationData?.data
        val activities = filterCuratedActivities(
            searchRequest,
            result.data.curatedActivities,
            result.data.activities
        )
        val list = activities.map { activity ->
            val localityName = localityMap?.let {
                // A missing venue gives the key "null", which normally misses, so the default
                // locality name is used.
                localityMap[activity.venueDetail?.localityID.toString()] ?: defaultLocalityName
            } ?:  defaultLocalityName
            XPActivityData.SearchItem(
                activity,
                locality = localityName
            )
        }
        // For example, nextOffSet 20 appends LoadMore, while 0 or less appends EndOfResults.
        return list.plus(
            if (result.data.nextOffSet > 0) {
                XPActivityData.LoadMore
            } else {
                XPActivityData.EndOfResults
            })
    }

    // Curated activities come first; their ids are remembered so that later pages skip them
    private fun filterCuratedActivities(
        searchRequest: SearchRequest,
        curatedActivities: List<SearchActivity>?,
        activities: List<SearchActivity>
    ): List<SearchActivity> {
        return if (searchRequest.curatedResults == true && curatedActivities != null) {
            // Every curated activity must have a non-null id, or this throws.
            curatedIds = curatedActivities.map { it.id!! }
            val filteredActivities = activities.filter {
                !curatedIds!!.contains(it.id)
            }
            curatedActivities.plus(filteredActivities)
        } else {
            // For example, after curated ids [5, 9], a later page of [3, 5] becomes [3].
            curatedIds?.let { ids ->
                activities.filter { !ids.contains(it.id) }
            } ?: run {
                activities
            }
        }
    }

    /**
     * Synchronous read; getActivitySearchResult calls it from inside its map step.
     */
    fun getLocalitiesForCity(cityId: Int) = database.getLocalitiesForCity(cityId)

    /**
     * Runs on Dispatchers.IO in GlobalScope, so it is not tied to any lifecycle; the returned Job
     * is the only way to wait for it or cancel it.
     */
    fun addOrUpdateLocalities(localityData: LocalityData): Job =
        GlobalScope.launch(Dispatchers.IO) {
            database.upsertLocalities(localityData)
        }
}
