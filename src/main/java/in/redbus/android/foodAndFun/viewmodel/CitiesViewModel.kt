/*
 * Drives city selection. It resolves a city from a place id, from coordinates, or from place info
 * with either of these, and it also searches places, loads the full city list and reads or saves
 * recently searched cities, all through the injected CitiesDataParser. The four city lookups
 * follow one pattern. Each calls the base hideProgress and posts UiHelper code 1 to
 * searchUiLiveData. On success it sends a success analytics event and posts the response to
 * cityResponseLiveData. On failure it sends a failure event and hands the error to the base class.
 * Every callback then posts code 2. getAllTheCities uses the base class progress calls instead.
 * Every subscription goes into one CompositeDisposable that onCleared disposes.
 */
package `in`.redbus.android.foodandfun.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import `in`.redbus.android.App
import `in`.redbus.android.airporttransfers.viewmodels.BaseViewModel
import `in`.redbus.android.analytics.xp.XpGaEvents
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.common.UiHelper
import `in`.redbus.android.data.objects.foodmodel.citylist.CityListResponse
import `in`.redbus.android.data.objects.foodmodel.cityresponse.LookUpCityResponse
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import `in`.redbus.android.data.objects.foodmodel.locationlatreponse.LocationLatLocation
import `in`.redbus.android.data.objects.foodmodel.placesearch.PlaceSearchResult
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.foodandfun.dataParser.CitiesDataParser

import io.reactivex.disposables.CompositeDisposable

class CitiesViewModel(private val dataParser: CitiesDataParser) : BaseViewModel() {
    /**
     * Shared by all four lookup methods, so the observer cannot tell which request produced a
     * value, and a later response replaces an earlier one.
     */
    val cityResponseLiveData = MutableLiveData<LookUpCityResponse>()
    /**
     * Receives code 1 when a lookup or place search starts and code 2 when it ends, whatever the
     * outcome.
     */
    val searchUiLiveData = MutableLiveData<UiHelper>()

    val placeSearchResultLiveData = MutableLiveData<PlaceSearchResult>()

    val cityListLiveData = MutableLiveData<CityListResponse>()
    private val disposables = CompositeDisposable()

    /**
     * Private, so code 1 is posted only by the request methods of this class, and each of their
     * callbacks is paired with hideSearchProgress.
     */
    private fun showDefaultProgress() {
        val h = UiHelper(1, null)
        searchUiLiveData.value = h
    }

    fun hideSearchProgress() {
        val h = UiHelper(2, null)
        searchUiLiveData.value = h


    }

    /**
     * Observers of placeSearchResultLiveData receive null here and must handle it.
     */
    fun clearSearchResult() {
        placeSearchResultLiveData.value = null
    }

    /**
     * The key, session token, country and place id are forwarded unchanged to
     * getPlaceCityDetailsWithInfo.
     */
    fun fetchCityDetailsWithPlaceInfoFromId(key: String, sessionToken: String, country: String, placeId: String) {
        hideProgress()
        showDefaultProgress()
        val disposable = dataParser.getPlaceCityDetailsWithInfo(key, sessionToken, country, placeId, object : NetworkCallSingleObserver<LookUpCityResponse>() {
            override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                // The location argument is null because this lookup has no coordinates. The
                // message is also null when networkErrorType is null.
                XpGaEvents.sendXPHomeCityLookupFailureEvents(null, networkErrorType?.getErrorMessageOrDeafult(App.getContext()))
                hideSearchProgress()
                showNetworkError(networkErrorType)
            }

            override fun onNoInternet() {
                // No error object is supplied on this path, so the message is built from
                // NetworkErrorType.NO_INTERNET.
                XpGaEvents.sendXPHomeCityLookupFailureEvents(null, NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(App.getContext()))
                hideSearchProgress()
                showNoInternetError()
            }

            override fun onCallSuccess(response: LookUpCityResponse?) {

                XpGaEvents.sendXPHomeCityLookupSuccessEvents()
                // The response is posted even when it is null, so observers may see null.
                cityResponseLiveData.value = response


                hideSearchProgress()


            }

        })
        disposables.add(disposable)
    }


    /**
     * lat and longt go to the parser as plain doubles and are wrapped in LocationLatLocation only
     * for the failure analytics events.
     */
    fun fetchCityFromCoordinate(lat: Double, longt: Double) {
        hideProgress()
        showDefaultProgress()
        val disposable = dataParser.fetchLookupCityByCoordinates(lat, longt, object : NetworkCallSingleObserver<LookUpCityResponse>() {
            override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                // Unlike the place-id lookups, failure events here carry the requested
                // coordinates.
                XpGaEvents.sendXPHomeCityLookupFailureEvents(LocationLatLocation(lat, longt), networkErrorType?.getErrorMessageOrDeafult(App.getContext()))
                hideSearchProgress()
                showNetworkError(networkErrorType)
            }

            override fun onNoInternet() {
                XpGaEvents.sendXPHomeCityLookupFailureEvents(LocationLatLocation(lat, longt), NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(App.getContext()))
                hideSearchProgress()
                showNoInternetError()
            }

            override fun onCallSuccess(response: LookUpCityResponse?) {

                XpGaEvents.sendXPHomeCityLookupSuccessEvents()

                cityResponseLiveData.value = response


                hideSearchProgress()


            }

        })
        disposables.add(disposable)
    }

    /**
     * Same flow as fetchCityDetailsWithPlaceInfoFromId, but it calls getPlaceCityDetailsFromId.
     */
    fun fetchCityFromPlaceId(key: String, sessionToken: String, country: String, placeId: String) {
        hideProgress()
        showDefaultProgress()
        val disposable = dataParser.getPlaceCityDetailsFromId(key, sessionToken, country, placeId, object : NetworkCallSingleObserver<LookUpCityResponse>() {
            override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                XpGaEvents.sendXPHomeCityLookupFailureEvents(null, networkErrorType?.getErrorMessageOrDeafult(App.getContext()))
                hideSearchProgress()
                showNetworkError(networkErrorType)
            }

            override fun onNoInternet() {
                XpGaEvents.sendXPHomeCityLookupFailureEvents(null, NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(App.getContext()))
                hideSearchProgress()
                showNoInternetError()
            }

            override fun onCallSuccess(response: LookUpCityResponse?) {

                XpGaEvents.sendXPHomeCityLookupSuccessEvents()

                cityResponseLiveData.value = response


                hideSearchProgress()


            }

        })
        disposables.add(disposable)
    }

    /**
     * Sends the key and session token together with the coordinates, and reports those coordinates
     * on failure.
     */
    fun fetchCityWithPlaceInfoFromCoordinate(key: String, sessionToken: String, lat: Double, longt: Double) {
        hideProgress()
        showDefaultProgress()
        val disposable = dataParser.fetchLookupCityWithPlaceInfoByCoordinates(key, sessionToken, lat, longt, object : NetworkCallSingleObserver<LookUpCityResponse>() {
            override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                XpGaEvents.sendXPHomeCityLookupFailureEvents(LocationLatLocation(lat, longt), networkErrorType?.getErrorMessageOrDeafult(App.getContext()))
                hideSearchProgress()
                showNetworkError(networkErrorType)
            }

            override fun onNoInternet() {
                XpGaEvents.sendXPHomeCityLookupFailureEvents(LocationLatLocation(lat, longt), NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(App.getContext()))
                hideSearchProgress()
                showNoInternetError()
            }

            override fun onCallSuccess(response: LookUpCityResponse?) {

                XpGaEvents.sendXPHomeCityLookupSuccessEvents()

                cityResponseLiveData.value = response


                hideSearchProgress()


            }


        })
        disposables.add(disposable)

    }


    /**
     * Uses the base class showProgress and hideProgress instead of searchUiLiveData, and sends no
     * analytics events.
     */
    fun getAllTheCities() {
        showProgress()
        val disposable = dataParser.getCitiesList(object : NetworkCallSingleObserver<CityListResponse>() {
            override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                hideProgress()
                showNetworkError(networkErrorType)
            }

            override fun onNoInternet() {
                hideProgress()
                showNoInternetError()
            }

            override fun onCallSuccess(response: CityListResponse?) {

                // A null response is posted as it is.
                cityListLiveData.value = response

                hideProgress()


            }

        })

        disposables.add(disposable)
    }


    /**
     * Shares searchUiLiveData with the city lookups, so a search and a lookup running together
     * post interleaved codes.
     */
    fun getPlaceSearchResult(key: String, sessionToken: String, inputValue: String, country: String) {
        hideProgress()
        showDefaultProgress()
        val disposable = dataParser.getPlaceSearchResult(key, sessionToken, inputValue, country, object : NetworkCallSingleObserver<PlaceSearchResult>() {
            override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                // The location error event is sent only when both the error type and its message
                // are non-null.
                networkErrorType?.getErrorMessageOrDeafult(App.getContext())?.let { XpGaEvents.sendXPLocationErrorEvents(it) }
                hideSearchProgress()
                showNetworkError(networkErrorType)
            }

            override fun onNoInternet() {
                XpGaEvents.sendXPLocationErrorEvents(NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(App.getContext()))
                hideSearchProgress()
                showNoInternetError()
            }

            override fun onCallSuccess(response: PlaceSearchResult?) {

                // This value stays until the next search result or a call to clearSearchResult.
                placeSearchResultLiveData.value = response
                hideSearchProgress()


            }


        })
        disposables.add(disposable)
    }


    /**
     * Each call asks the parser again for the stored recent cities.
     */
    fun getRecentSearchLiveData(): LiveData<List<LookUpCityResponse>> {

        return dataParser.getAllSearchedCity()


    }

    /**
     * Reverses the caller's list in place, so [a, b, c] becomes [c, b, a], and returns nothing.
     */
    fun getUpdatedRecentSearch(it: ArrayList<LookUpCityResponse>) {
        it.reverse()


    }

    /**
     * The callback receives a fresh mutable copy of the parser's stored city list.
     */
    fun getUserSelectedCity(callback: (response: MutableList<UserCityData>?) -> Unit) {
        dataParser.getCurrentCityData { callback(it.toMutableList()) }
    }


    /**
     * Disposing here cancels any lookup still running, so its callbacks no longer post to the
     * LiveData fields.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Storage is delegated entirely to the parser's addSearchedCity.
     */
    fun saveSearchedCity(cityData: LookUpCityResponse) {
        dataParser.addSearchedCity(cityData)

    }
}
