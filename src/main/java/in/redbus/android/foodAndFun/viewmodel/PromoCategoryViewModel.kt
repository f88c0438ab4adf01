/*
 * Runs activity searches for a promo category screen against a city passed in by the caller and
 * reports results through callbacks. defaultUi carries state 1 while a search runs and state 2
 * once it ends, whichever way it ends. Each search subscription is added to one
 * CompositeDisposable that onCleared disposes.
 */
package `in`.redbus.android.foodandfun.viewmodel

import androidx.lifecycle.MutableLiveData

import `in`.redbus.android.airporttransfers.viewmodels.BaseViewModel
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.common.UiHelper
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.Filters
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.PromoWidget
import `in`.redbus.android.data.objects.foodmodel.search.request.SearchRequest
import `in`.redbus.android.data.objects.foodmodel.search.response.ActivitySearchResponse
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.foodandfun.dataParser.PromoDataParser

import io.reactivex.disposables.CompositeDisposable

class PromoCategoryViewModel(private val dataParser: PromoDataParser) : BaseViewModel() {

    private val disposables = CompositeDisposable()
    private val defaultUi = MutableLiveData<UiHelper>()
    private val categoryUi = MutableLiveData<ActivitySearchResponse>()

    /**
     * Takes the city as a non-null argument, so every request carries a city id and coordinates,
     * unlike a lookup that depends on stored state.
     */
    private fun buildSearchRequest(categoryTags: List<Int>?, text: String?, filters: Filters?, data: UserCityData): SearchRequest {
        return SearchRequest().apply {
            cityId = data.id
            lat = data.lat
            lon = data.lon
            this.categoryTags = categoryTags
            this.text = text
            this.filters = filters
        }
    }

    /**
     * Returns the MutableLiveData itself, so callers can also post values to it.
     */
    fun getCategoryLiveData() = categoryUi

    fun getDefaultLiveData() = defaultUi

    fun hideDefaultProgress() {
        // state 2: hide progress
        defaultUi.value = UiHelper(2, null)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * On success callback runs before state 2 is posted; on failure state 2 and the base error
     * display come first, then failureCallback.
     */
    fun performActivitySearch(promoWidget: PromoWidget?, cityData: UserCityData, callback :(ActivitySearchResponse?) -> Unit, failureCallback: (NetworkErrorType?) -> Unit) {
        showDefaultProgress()
        val searchRequest = buildSearchRequest(promoWidget?.tagIDs, promoWidget?.title, promoWidget?.filters, cityData)
        disposables.add(dataParser.getActivitySearchResult(searchRequest, object : NetworkCallSingleObserver<ActivitySearchResponse>() {
            override fun onCallSuccess(response: ActivitySearchResponse?) {
                promoWidget?.let { it ->
                    response?.apply {
                        this.promoWidget = it
                    }
                }
                callback(response)
                hideDefaultProgress()
            }

            override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                hideDefaultProgress()
                showNetworkError(networkErrorType)
                failureCallback(networkErrorType)
            }

            override fun onNoInternet() {
                hideDefaultProgress()
                showNoInternetError()
                // No-internet passes null, the same value onNetworkError forwards when its error
                // type is null, so the two cannot be told apart from the argument alone.
                failureCallback(null)
            }
        }))
    }

    fun showDefaultProgress() {
        // state 1: show progress
        defaultUi.value = UiHelper(1, null)
    }
}
