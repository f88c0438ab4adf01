/*
 * Runs the food-and-fun home screen by making network calls through the injected data parser and
 * publishing their results as LiveData. City lookup by IP, home config by city or by IP, the
 * entity dictionary, wallet balance and activity search each add their subscription to one
 * CompositeDisposable, which onCleared disposes. currentCity is written by setCurrentCity,
 * directly or after an IP-based config fetch, and read by buildSearchRequest when a search is
 * made. Progress and error UI go through the base class helpers, except activity search, which
 * switches to its own defaultUi states 1 and 2.
 */
package `in`.redbus.android.foodandfun.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import `in`.redbus.android.App
import `in`.redbus.android.airporttransfers.viewmodels.BaseViewModel
import `in`.redbus.android.analytics.xp.XpGaEvents
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.common.UiHelper
import `in`.redbus.android.data.objects.foodmodel.cityresponse.LookUpCityResponse
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import `in`.redbus.android.data.objects.foodmodel.entitydictionary.EntityResponse
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.Filters
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.HomeScreenConfigResponse
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.PromoWidget
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.WalletWidget
import `in`.redbus.android.data.objects.foodmodel.search.request.SearchRequest
import `in`.redbus.android.data.objects.foodmodel.search.response.ActivitySearchResponse
import `in`.redbus.android.data.objects.foodmodel.search.response.SearchActivity
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletBalance
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.foodandfun.dataParser.FoodAndFunDataParser
import `in`.redbus.android.util.NetworkConstants
import `in`.redbus.android.util.SharedPreferenceManager

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.Random

class FoodHomeViewModel(private val foodAndFunDataParser: FoodAndFunDataParser) : BaseViewModel() {

    /**
     * City used for searches; while it is null, buildSearchRequest fills city id, lat and lon with
     * nulls.
     */
    internal var currentCity: UserCityData? = null

    private val cityResponse = MutableLiveData<LookUpCityResponse>()
    private val homeConfig = MutableLiveData<HomeScreenConfigResponse>()
    private val walletBalance = MutableLiveData<WalletBalance>()
    private val defaultUi = MutableLiveData<UiHelper>()
    /**
     * Collects every subscription started here so onCleared can dispose them together and no
     * callback reaches a cleared model.
     */
    private val disposables = CompositeDisposable()

    /**
     * Reads currentCity at call time, so each request carries the city set most recently; a null
     * city gives null for all three location fields.
     */
    private fun buildSearchRequest(categoryTags: List<Int>?, text: String?, filters: Filters?): SearchRequest {
        return SearchRequest().apply {
            cityId = currentCity?.id
            lat = currentCity?.lat
            lon = currentCity?.lon
            this.categoryTags = categoryTags
            this.text = text
            this.filters = filters
        }
    }

    private fun showDefaultProgress() {
        // state 1: show progress
        defaultUi.value = UiHelper(1, null)
    }

    /**
     * Looks the city up by IP; on success the city data is saved through the parser whatever
     * updateCity is, while cityResponse is published only when updateCity is true and the response
     * is not null.
     */
    fun fetchCityFromIp(updateCity: Boolean) {
        showProgress()
        disposables.add(foodAndFunDataParser.fetchLookupCityByIp(true, object : NetworkCallSingleObserver<LookUpCityResponse>() {
            override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                // The failure event gets a null first argument and the error's message; a null
                // error type makes the message null as well.
                XpGaEvents.sendXPHomeCityLookupFailureEvents(null, networkErrorType?.getErrorMessageOrDeafult(App.getContext()))
                hideProgress()
                showNetworkError(networkErrorType)
            }

            override fun onNoInternet() {
                XpGaEvents.sendXPHomeCityLookupFailureEvents(null, NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(App.getContext()))
                hideProgress()
                showNoInternetError()
            }

            override fun onCallSuccess(response: LookUpCityResponse?) {
                XpGaEvents.sendXPHomeCityLookupSuccessEvents()
                // Saving comes before the updateCity check, so a lookup made only to refresh the
                // stored city still persists it.
                response?.data?.let { saveCityData(it) }
                if (updateCity && response != null) {
                    cityResponse.value = response
                    hideProgress()
                }
            }

        }))
    }

    /**
     * Fetches the entity dictionary, stamps it with a random id from 0 to 999 and stores it
     * through the parser; network errors and no-internet are silently ignored.
     */
    fun fetchEntityDictionary() {
        disposables.add(foodAndFunDataParser.getEntityDictionary(object : NetworkCallSingleObserver<EntityResponse>() {
            override fun onCallSuccess(response: EntityResponse?) {
                response?.id = Random().nextInt(1000)
                response?.let {
                    foodAndFunDataParser.addEntityDict(it)
                }
            }

            override fun onNetworkError(networkErrorType: NetworkErrorType?) {

            }

            override fun onNoInternet() {
            }

        }))
    }

    /**
     * Attaches the given widget to the response before publishing, so walletLiveData observers get
     * the balance together with its widget; failures leave walletBalance unchanged.
     */
    fun fetchWalletBalance(walletWidget: WalletWidget) {
        disposables.add(foodAndFunDataParser.getWalletBalance(object : NetworkCallSingleObserver<WalletBalance>() {
            override fun onCallSuccess(response: WalletBalance?) {
                response?.walletWidget = walletWidget
                walletBalance.value = response
            }

            override fun onNetworkError(networkErrorType: NetworkErrorType?) {

            }

            override fun onNoInternet() {
            }

        }))
    }

    /**
     * Each read asks the parser again for the city list, and the !! throws NullPointerException if
     * the parser returns null.
     */
    val cityLiveData: LiveData<List<UserCityData>> get() = foodAndFunDataParser.getAllCityList()!!

    val cityResponseLiveData: LiveData<LookUpCityResponse> get() = cityResponse

    fun getCurrentCity(): UserCityData? = currentCity

    val defaultUiLiveData: LiveData<UiHelper> get() = defaultUi

    /**
     * Fetches home config for the given location type and city; with shouldUpdate false the
     * response is discarded after the success event is sent.
     */
    fun getHomeConfigData(shouldUpdate : Boolean, locationType: NetworkConstants.LOCATION_TYPE, cityId: Int?) {
        showProgress()
        // Set before the request, so the flag reads false even if the call then fails.
        SharedPreferenceManager.setFetchedFromIp(false)
        disposables.add(foodAndFunDataParser.getHomeConfigData(locationType.toString(), cityId, object : NetworkCallSingleObserver<HomeScreenConfigResponse>() {
            override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                hideProgress()
                XpGaEvents.sendXPHomeCityLookupFailureEvents(null, networkErrorType?.getErrorMessageOrDeafult(App.getContext()))
                showNetworkError(networkErrorType)
            }

            override fun onNoInternet() {
                hideProgress()
                XpGaEvents.sendXPHomeCityLookupFailureEvents(null, NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(App.getContext()))
                showNoInternetError()
            }

            override fun onCallSuccess(response: HomeScreenConfigResponse?) {
                XpGaEvents.sendXPHomeCityLookupSuccessEvents()
                if(shouldUpdate) {
                    homeConfig.value = response
                    hideProgress()
                }
            }
        }))
    }

    /**
     * Fetches home config by IP, flagging the fetch as IP-based; on success it sets currentCity
     * from stored city data and always publishes the config.
     */
    fun getHomeConfigDataByIp(locationType: NetworkConstants.LOCATION_TYPE) {
        showProgress()
        SharedPreferenceManager.setFetchedFromIp(true)
        disposables.add(foodAndFunDataParser.fetchHomeScreenConfigByIp(true, locationType, object : NetworkCallSingleObserver<HomeScreenConfigResponse>() {
            override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                hideProgress()
                showNetworkError(networkErrorType)
            }

            override fun onNoInternet() {
                hideProgress()
                showNoInternetError()
            }

            override fun onCallSuccess(response: HomeScreenConfigResponse?) {
                // The first stored city becomes currentCity; a null or empty list leaves
                // currentCity unchanged.
                foodAndFunDataParser.getCurrentCityData {
                    if (it != null && it.isNotEmpty()) {
                        setCurrentCity(it[0])
                    }
                }
                homeConfig.value = response
                hideProgress()
            }
        }))
    }

    val homeConfigLiveData: LiveData<HomeScreenConfigResponse> get() = homeConfig

    /**
     * Asks the parser on each read; the !! throws if it returns null.
     */
    val recentSearchLiveData: LiveData<List<SearchActivity>> get() = foodAndFunDataParser.getAllRecentActivity()!!

    /**
     * Reverses the caller's own list in place and returns nothing, so [a, b, c] becomes [c, b, a]
     * for whoever holds that list.
     */
    fun getUpdatedRecentSearch(it: ArrayList<SearchActivity>) {
        it.reverse()
    }

    val walletLiveData: LiveData<WalletBalance> get() = walletBalance

    fun hideDefaultProgress() {
        // state 2: hide progress
        defaultUi.value = UiHelper(2, null)
    }

    /**
     * Disposes pending calls before the base class clears, so late responses never write into this
     * model's LiveData.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Swaps base progress for defaultUi state 1, builds the request from the widget's tags, title
     * and filters plus currentCity, and hands the result to callback; a null widget sends null
     * tags, text and filters, and on failure callback is never called.
     */
    fun performActivitySearch(promoWidget: PromoWidget?, callback :(ActivitySearchResponse?) -> Unit) {
        hideProgress()
        showDefaultProgress()
        val searchRequest = buildSearchRequest(promoWidget?.tagIDs, promoWidget?.title, promoWidget?.filters)
        disposables.add(foodAndFunDataParser.getActivitySearchResult(searchRequest, object : NetworkCallSingleObserver<ActivitySearchResponse>() {
            override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                hideDefaultProgress()
                showNetworkError(networkErrorType)
            }

            override fun onNoInternet() {
                hideDefaultProgress()
                showNoInternetError()
            }

            override fun onCallSuccess(response: ActivitySearchResponse?) {
                // With a null widget or response nothing is attached, yet callback still runs with
                // the response, which may be null.
                promoWidget?.let { it ->
                    response?.apply {
                        this.promoWidget = it
                    }
                }
                // State 2 is posted before callback runs, so the progress is gone by the time the
                // caller handles the result.
                hideDefaultProgress()
                callback(response)
            }

        }))
    }

    fun saveCityData(data: UserCityData) {
        foodAndFunDataParser.addCityData(data)
    }

    fun saveRecentActivity(searchActivity: SearchActivity) {
        foodAndFunDataParser.addActivity(searchActivity)
    }

    fun setCurrentCity(data: UserCityData) {
        currentCity = data
    }
}
