/*
 * ViewModel for an activity search screen that loads an entity dictionary, locality lists, the
 * wallet balance and paged search results through the data parser, and exposes them as LiveData.
 * Screen states go out on one LiveData as UiHelper values whose first argument is a numeric state
 * code, from 1 (progress) to 8 (retry). Paging depends on shared fields: searchParams must be set
 * before createSearchRequest, offset moves forward with each result and resetOffset starts over.
 * Each network call returns a Disposable that is added to one CompositeDisposable, which onCleared
 * disposes.
 */
package `in`.redbus.android.foodandfun.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import `in`.redbus.android.R
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import `in`.redbus.android.data.objects.foodmodel.entitydictionary.EntityResponse
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.Filters
import `in`.redbus.android.data.objects.foodmodel.search.request.SearchRequest
import `in`.redbus.android.data.objects.foodmodel.search.response.MetaData
import `in`.redbus.android.data.objects.foodmodel.search.response.SearchActivity
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletBalance
import `in`.redbus.android.data.objects.foodmodel.xpsearch.LocalityData
import `in`.redbus.android.data.objects.foodmodel.xpsearch.LocalityResponse
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPActivityData
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPSearchParamState
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPSearchTransformedResult
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.foodandfun.dataParser.XPSearchDataParser
import `in`.redbus.android.foodandfun.helper.SearchHelper
import `in`.redbus.android.foodandfun.helper.SearchHelper.UiHelper

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class XPSearchViewModel(private val dataParser: XPSearchDataParser) : ViewModel() {


    /**
     * Carries the codes 1 to 8 described at each show or on method; the UI reads it only through
     * defaultUILiveData.
     */
    private val defaultUiState = MutableLiveData<UiHelper>()

    private val metadataData = MutableLiveData<MetaData>()
    internal val walletLiveData = MutableLiveData<WalletBalance>()

    private val disposables = CompositeDisposable()

    /**
     * This is a var, so the activityListMutableLiveData setter can replace the instance, and
     * getActivityListLiveData returns whichever instance is current at the time of the call.
     */
    internal var activityListLiveData = MutableLiveData<List<XPActivityData>>()

    /**
     * Offset for the next page: 0 means the first page, which shows progress and records
     * totalCount, and -1 makes createSearchRequest return without sending anything.
     */
    var offset: Int = 0
    var totalCount = 0
    /**
     * Counts how many times a search was resent because metadata was missing; updateMetadata stops
     * resending at 3.
     */
    var retryCount = 0

    private var searchDisposable: Disposable? = null

    var currentCity: UserCityData? = null
        private set

    /**
     * Both createSearchRequest and updateMetadata read this, so it must be assigned before the
     * first search or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var searchParams: XPSearchParamState

    fun getWalletLiveData() : LiveData<WalletBalance>
        = walletLiveData
    fun getActivityListLiveData(): LiveData<List<XPActivityData>> {
        return activityListLiveData
    }

    /**
     * Keeps one stored dictionary row: if one already exists, the response takes the first row's
     * id and replaces it; otherwise it is inserted with a new id.
     */
    fun fetchEntityDictionary() {
        dataParser.getEntityDictionary(object : NetworkCallSingleObserver<EntityResponse>() {
            override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                hideProgress()
                showNetworkError(networkErrorType)
            }

            override fun onNoInternet() {
                hideProgress()
                showNoInternetError()
            }

            override fun onCallSuccess(response: EntityResponse?) {
                response?.let {
                    dataParser.getAllEntityDictByList { entityList ->
                        entityList?.let {
                            if (entityList.isNotEmpty()) {
                                response.id = entityList[0].id
                                dataParser.updateEntityDict(response)
                            } else {
                                // nextInt(1000) yields an id from 0 to 999.
                                response.id = Random().nextInt(1000)
                                dataParser.addEntityDict(response)
                            }
                        }
                    }
                }
            }
        }).let(disposables::add)
    }

    /**
     * Stores the fetched localities keyed by cityId, so each city has its own entry.
     */
    fun fetchLocalityListForCity(cityId: Int) {
        dataParser.getLocalityList(cityId, object : NetworkCallSingleObserver<LocalityResponse>() {
            override fun onCallSuccess(response: LocalityResponse?) {
                response?.let {
                    dataParser.addOrUpdateLocalities(
                            LocalityData(
                                    cityId,
                                    it.data
                            )
                    )
                }
            }

            override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                hideProgress()
                showNetworkError(networkErrorType)
            }

            override fun onNoInternet() {
                hideProgress()
                showNoInternetError()
            }
        }).let(disposables::add)
    }

    /**
     * Errors and a missing connection are ignored here, so no progress or error state is emitted
     * for the wallet call.
     */
    fun fetchWalletBalance() {
        dataParser.getWalletBalance(object : NetworkCallSingleObserver<WalletBalance>() {
            override fun onCallSuccess(response: WalletBalance?) {
                walletLiveData.value = response
            }

            override fun onNetworkError(networkErrorType: NetworkErrorType?) {
            }

            override fun onNoInternet() {
            }

        }).let(disposables::add)
    }

    val defaultUILiveData: LiveData<UiHelper> get() = defaultUiState

    fun getAllEntityDictByList(entityDictCallback: (List<EntityResponse>?)
    -> Unit) {
        dataParser.getAllEntityDictByList {
            entityDictCallback.invoke(it)
        }
    }

    /**
     * Takes the tags of the first stored dictionary, keeps those whose key appears in metadata.tag
     * and sorts them by that numeric value, largest first. For example, metadata {a:"3", b:"10"}
     * with tags a, b and c gives [b, a]. The callback is not called when no dictionary or no tags
     * exist, and a non-numeric value makes toInt throw.
     */
    fun getSortedTagMap(
        metadata: MetaData,
        callback: (List<Map.Entry<String, String>>) -> Unit
    ) {
        dataParser.getAllEntityDictByList {
            val tags = it?.firstOrNull()?.data?.tags
            if (tags != null) {
                val tagsToShow =
                    tags.filter { tag -> metadata.tag.keys.contains(tag.key) }.entries.toList()
                        .sortedWith(Comparator { o1, o2 ->
                            (metadata.tag[o2.key]!!.toInt() - metadata.tag[o1.key]!!.toInt())
                        })
                callback.invoke(tagsToShow)
            }
        }
    }

    private fun showNoDealsError(withFilters: Boolean) {
        // Setting the value is posted to the main thread, so these state helpers can be called
        // from the parser's callback threads; GlobalScope is not bound to this ViewModel.
        GlobalScope.launch(Dispatchers.Main) {
            // 5: no deals state
            defaultUiState.value =
                UiHelper(
                    5,
                    if (withFilters) R.string.xp_srp_no_deals_with_filters else R.string.xp_srp_no_deals_found
                )

        }
    }

    private fun showNetworkError(networkErrorType: NetworkErrorType?) {
        // A null error type emits nothing; otherwise the enum ordinal travels as the second
        // UiHelper argument.
        networkErrorType?.let {
            GlobalScope.launch(Dispatchers.Main) {
                // 3: network error state
                defaultUiState.value =
                    UiHelper(3, networkErrorType.ordinal)
            }
        }
    }

    private fun showNoInternetError() {
        GlobalScope.launch(Dispatchers.Main) {
            // 4: no internet state
            defaultUiState.value =
                UiHelper(4)
        }
    }

    /**
     * Disposing the composite also cancels any in-flight search, because searchActivities adds it
     * to this composite.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    fun onFiltered(message: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            // 6: filtered state
            defaultUiState.value = UiHelper(6, message)

        }
    }

    fun onRetry() {
        GlobalScope.launch(Dispatchers.Main) {
            // 8: retry state
            defaultUiState.value = UiHelper(8)

        }
    }

    fun onSorted(message: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            // 7: sorted state
            defaultUiState.value = UiHelper(7, message)

        }
    }

    /**
     * Call this before a new search so that the next request fetches the first page and shows
     * progress again.
     */
    fun resetOffset() {
        offset = 0
        totalCount = 0
    }

    fun saveCityData(data: UserCityData) {
        dataParser.addCityData(data)
        currentCity = data

    }

    fun saveRecentActivity(activity: SearchActivity) {
        dataParser.addRecentActivity(activity)
    }

    fun hideProgress() {
        GlobalScope.launch(Dispatchers.Main) {
            // 2: progress hidden state
            defaultUiState.value = UiHelper(2)

        }
    }

    private fun showProgress() {
        GlobalScope.launch(Dispatchers.Main) {
            // 1: progress state
            defaultUiState.value = UiHelper(1)

        }
    }

    private fun searchActivities(
        request: SearchRequest,
        cityName: String?,
        hasFilters: Boolean
    ) {
        // Only the first page shows the progress state; later pages load without it.
        if (request.offset == 0) {
            showProgress()
        }
        // Cancels the previous search, so a slower, older response cannot overwrite newer results,
        // and drops it from the composite.
        searchDisposable?.let {
            it.dispose()
            disposables.remove(it)
        }
        dataParser.getActivitySearchResult(request, cityName,
            object : NetworkCallSingleObserver<XPSearchTransformedResult>() {
                override fun onCallSuccess(result: XPSearchTransformedResult?) {
                    hideProgress()

                    // An empty result shows the no-deals state, with a different message when
                    // filters are active, and leaves offset and the list unchanged.
                    if (result == null || result.totalCount == 0) {
                        showNoDealsError(hasFilters)
                        return
                    }

                    // This reads the field when the response arrives, so totalCount is taken only
                    // from a first-page response.
                    if (offset == 0) {
                        totalCount = result.totalCount
                    }

                    // A nextOffset of -1 blocks every later createSearchRequest until resetOffset
                    // is called.
                    offset = result.nextOffset

                    updateMetadata(result)

                    // Posts only this page's cards and replaces the previous value; this runs even
                    // after updateMetadata has started a retry.
                    activityListMutableLiveData.value = result.activityCardList
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    hideProgress()

                    showNetworkError(networkErrorType)
                }

                override fun onNoInternet() {
                    hideProgress()

                    showNoInternetError()
                }
            }
        ).let {
            searchDisposable = it
            disposables.add(it)
        }
    }

    fun createSearchRequest() {
        // Once the last page has been reached, further calls return without doing anything.
        if (offset == -1) return
        val searchParams = this.searchParams

        // Metadata keeps being requested until one response supplies it.
        if (metadataData.value == null) {
            searchParams.metadataRequired = true
        }

        val searchRequest = SearchHelper.createActivitySearchRequestBody(
            searchParams.params,
            searchParams.filterState,
            searchParams.metadataRequired,
            searchParams.selectedCategs.toList(),
            offset,
            metadataData.value
        )

        // Writes the filters built for the request back into the params, so later pages are sent
        // with the same filters.
        searchParams.params.filters = searchRequest.filters

        val cityName = searchParams.params.locationParams?.cityName
        // True when the filters differ from a freshly built Filters(); null filters count as
        // false.
        val hasFilters = searchParams.params.filters?.let {
            it != Filters()
        } ?: false
        searchActivities(searchRequest, cityName, hasFilters)

        this.searchParams = searchParams
    }

    val metadataLiveData: LiveData<MetaData> get() {
        return metadataData
    }

    var activityListMutableLiveData: MutableLiveData<List<XPActivityData>>
        get() = activityListLiveData
        set(value) {
            activityListLiveData = value
        }

    /**
     * Does nothing once metadata has arrived. A response without metadata resends the search by
     * calling createSearchRequest, which uses the offset that was already advanced from this
     * response. retryCount allows three resends: counts 0, 1 and 2 each trigger one, and at 3 the
     * resending stops.
     */
    private fun updateMetadata(result: XPSearchTransformedResult) {
        if (!searchParams.metadataRequired) return
        if (result.metadata != null) {
            metadataData.value = result.metadata
            if (searchParams.metadataRequired) {
                searchParams.metadataRequired = false
            }
        } else {
            // metadata missing: request again, at most three times
            if (retryCount < 3) {
                createSearchRequest()
                ++retryCount
            }
        }

    }
}
