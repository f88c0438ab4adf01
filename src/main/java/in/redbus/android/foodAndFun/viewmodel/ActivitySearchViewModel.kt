/*
 * Backs an activity-search screen by passing autocomplete queries, city reads, dictionary lookups
 * and recent-search storage to the injected ActivitySearchDataParser. Results reach the screen
 * through LiveData. fetchActivitySearch posts a UiHelper with code 1 to defaultLiveData before its
 * request and code 2 when any of its three callbacks runs, and a successful response goes to
 * activitySearchLiveData. Request subscriptions are collected in one CompositeDisposable that
 * onCleared disposes. The selected city is held only in memory, through setCurrentCity and
 * getCurrentCity.
 */
package `in`.redbus.android.foodandfun.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import `in`.redbus.android.airporttransfers.viewmodels.BaseViewModel
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.common.UiHelper
import `in`.redbus.android.data.objects.foodmodel.EssenceTags
import `in`.redbus.android.data.objects.foodmodel.autocompleteSearch.SearchData
import `in`.redbus.android.data.objects.foodmodel.autocompleteSearch.SearchResponse
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import `in`.redbus.android.data.objects.foodmodel.entitydictionary.EntityResponse
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.foodandfun.dataParser.ActivitySearchDataParser
import `in`.redbus.android.util.Constants

import io.reactivex.disposables.CompositeDisposable

class ActivitySearchViewModel(val dataParser: ActivitySearchDataParser) : BaseViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Stays null until setCurrentCity is called and is not saved anywhere by this class.
     */
    internal var currentCity: UserCityData? = null
    val activitySearchLiveData = MutableLiveData<SearchResponse>()
    val defaultLiveData = MutableLiveData<UiHelper>()

    /**
     * Hands the parser's entity dictionary list to function unchanged, so function may receive
     * null.
     */
    private fun loadEntityDictionary(function: (list: List<EntityResponse>?) -> Unit) {
        dataParser.getAllEntityDictByList { function(it) }
    }

    private fun showDefaultProgress() {
        val h = UiHelper(1, null)
        defaultLiveData.value = h
    }

    fun hideDefaultProgress() {
        val h = UiHelper(2, null)
        defaultLiveData.value = h
    }

    /**
     * typedText, cityId (which may be null) and size are forwarded as they are to
     * getEntityDictionary.
     */
    fun fetchActivitySearch(typedText: String, cityId: Int?, size: Int) {
        hideProgress()
        showDefaultProgress()
        // The returned disposable is kept so that clearing the view model cancels an unfinished
        // request.
        val disposable = dataParser.getEntityDictionary(typedText, cityId, size, object : NetworkCallSingleObserver<SearchResponse>() {
            override fun onNetworkError(networkErrorType: NetworkErrorType) {
                hideDefaultProgress()
                showNetworkError(networkErrorType)
            }

            override fun onNoInternet() {
                hideDefaultProgress()
                showNoInternetError()
            }

            override fun onCallSuccess(response: SearchResponse?) {
                // A null response leaves activitySearchLiveData at its previous value, but
                // progress is still hidden below.
                response?.let { it -> activitySearchLiveData.value = it }


                hideDefaultProgress()


            }

        })
        disposables.add(disposable)
    }

    /**
     * The callback receives a fresh mutable copy of the parser's city list.
     */
    fun getCurrentCity(callback: (response: MutableList<UserCityData>?) -> Unit) {
        dataParser.getCurrentCityData { callback(it.toMutableList()) }
    }

    /**
     * Produces one EssenceTags per id, in idList order and keeping duplicates, using only the
     * first element of the dictionary list. If the list is null, every lookup is null and each id
     * takes the categories branch. For example, an id present in both tags and categories is
     * labelled as a tag.
     */
    fun getPopularTags(idList: MutableList<String>, callback: (response: MutableList<EssenceTags>) -> Unit) {

        val listEssenceTags = mutableListOf<EssenceTags>()
        loadEntityDictionary { map ->


            val popularEssences = map?.get(0)?.data?.essences
            val popularTags = map?.get(0)?.data?.tags
            val popularCategories = map?.get(0)?.data?.categories

            // Each id is looked up in essences first, then tags, and falls back to categories
            for (popularId in idList) {

                if (popularEssences?.get(popularId) != null) {
                    listEssenceTags.add(EssenceTags(popularId, popularEssences[popularId], Constants.CATEGORY_TAGS.essences))
                } else if (popularTags?.get(popularId) != null) {
                    listEssenceTags.add(EssenceTags(popularId, popularTags[popularId], Constants.CATEGORY_TAGS.tags))
                } else {
                    // An id that is missing from all three maps is still added, with a null value.
                    listEssenceTags.add(EssenceTags(popularId, popularCategories?.get(popularId), Constants.CATEGORY_TAGS.categories))

                }


            }
            // The callback runs from inside the dictionary callback, so callers get the list
            // whenever the parser delivers the dictionary.
            callback(listEssenceTags)

        }

    }


    /**
     * Every read of this property calls getAllSearchedPlacesList again instead of caching the
     * result.
     */
    val recentSearchLiveData: LiveData<List<SearchData>> get() {

        return dataParser.getAllSearchedPlacesList()


    }

    /**
     * Reverses the caller's list in place and returns nothing, so [a, b, c] becomes [c, b, a] in
     * the caller's own list.
     */
    fun getUpdatedRecentSearch(it: ArrayList<SearchData>) {
        it.reverse()

    }


    /**
     * The requests are disposed before the base class is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun saveSearchedPlace(searchData: SearchData) {
        dataParser.addSearchedPlace(searchData)

    }

    fun setCurrentCity(cityData: UserCityData) {
        currentCity = cityData
    }

    fun getCurrentCity(): UserCityData? {
        return currentCity
    }

}
