/*
 * Resolves the user's city for the food-and-fun feature from coordinates, place ids or a city
 * list, using a remote repository, and stores searched cities in a local database. Each network
 * method subscribes its Single on the io scheduler and delivers the result to a
 * NetworkCallSingleObserver on the main scheduler. It returns the Disposable so the caller can
 * cancel the request. The composite methods chain calls with flatMap, so each later request starts
 * only after the earlier one succeeds. The first failure ends the chain in the callback's error
 * path.
 */
package `in`.redbus.android.foodandfun.dataParser

import androidx.lifecycle.LiveData
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.foodmodel.citylist.CityListResponse
import `in`.redbus.android.data.objects.foodmodel.cityresponse.LookUpCityResponse
import `in`.redbus.android.data.objects.foodmodel.cityresponse.PlaceInfo
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import `in`.redbus.android.data.objects.foodmodel.locationlatreponse.LocationLatReponse
import `in`.redbus.android.data.objects.foodmodel.placesearch.PlaceSearchResult
import `in`.redbus.android.foodandfun.helper.SearchHelper
import `in`.redbus.android.foodandfun.network.FoodDataRepository
import `in`.redbus.android.foodandfun.persistance.database.FoodLocalDataRepository
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import retrofit2.Response

class CitiesDataParser(val repository: FoodDataRepository,  private val database: FoodLocalDataRepository, private val ioScheduler: Scheduler, private val mainScheduler: Scheduler) {

    fun getCurrentCityData(callback: (List<UserCityData>) -> Unit) {
        database.getCurrentCityData {
            callback(it)
        }
    }

    fun addSearchedCity(cityData: LookUpCityResponse) {
        database.addSearchedCity(cityData)
    }

    fun getAllSearchedCity(): LiveData<List<LookUpCityResponse>> {
        return database.getAllSearchedCity()
    }

    fun fetchLookupCityByCoordinates(lat: Double, lon: Double, callback: NetworkCallSingleObserver<LookUpCityResponse>): Disposable {
        return repository.lookUpCityByCoordinates(lat, lon).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribeWith(callback)
    }

    /**
     * Looks up the city for the coordinates, then reverse-geocodes the same point. The lookup
     * response is returned with a placeInfo attached, and if either call fails the whole Single
     * fails.
     */
    fun fetchLookupCityWithPlaceInfoByCoordinates(key: String, sessionToken: String, lat: Double, lng: Double, callback: NetworkCallSingleObserver<LookUpCityResponse>): Disposable {
        return repository.lookUpCityByCoordinates(lat, lng).subscribeOn(ioScheduler).flatMap { lookupCityRes ->
            return@flatMap repository.getReverseGeocodedPlaceResult(key, sessionToken, lat, lng).map { res ->
                var lookUpCityResponse = lookupCityRes.body()
                // If the lookup body or its data is null, nothing is attached and the response
                // passes through unchanged.
                lookUpCityResponse?.let {
                    lookUpCityResponse.data?.let {
                        // Uses only the first geocoding result. When extractPlaceInfo yields null
                        // (for example, an empty result list), a PlaceInfo carrying only the
                        // requested lat/lng is used.
                        it.placeInfo = SearchHelper.extractPlaceInfo(res.body()?.result?.firstOrNull()) ?: PlaceInfo(null, null, lat, lng)
                    }
                }
                // The original Response is emitted; its body was modified in place.
                lookupCityRes
            }
        }
                .observeOn(mainScheduler).subscribeWith(callback)
    }

    fun getPlaceIpFromName(key: String, sessionToken: String, country: String, placeId: String, callback: NetworkCallSingleObserver<LocationLatReponse>): Disposable {
        return repository.getPlaceIpFromName(key, sessionToken, country, placeId).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribeWith(callback)
    }

    fun getPlaceSearchResult( key: String, sessionToken: String, inputValue: String, country: String, callback: NetworkCallSingleObserver<PlaceSearchResult>): Disposable {
        return repository.getPlaceSearchResult(key, sessionToken, inputValue, country).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribeWith(callback)
    }

    fun getCitiesList(callback: NetworkCallSingleObserver<CityListResponse>): Disposable {
        return repository.getCitiesList().subscribeOn(ioScheduler).observeOn(mainScheduler).subscribeWith(callback)
    }

    /**
     * Fetches place details by id, takes their coordinates, looks up the city there and attaches
     * place info built from the same details.
     */
    fun getPlaceCityDetailsWithInfo(key: String, sessionToken: String, country: String, placeId: String, callback: NetworkCallSingleObserver<LookUpCityResponse>): Disposable {
        return repository.getPlaceIpFromName(key, sessionToken, country, placeId).subscribeOn(ioScheduler).flatMap { locationRes ->
            var reponse = locationRes.body()
            // Stays null unless the details contain both lat and lng.
            var resMain: Single<Response<LookUpCityResponse>>? = null
            reponse?.result?.geometry?.location?.let {
                it.lat?.let { lat ->
                    it.lng?.let { lng ->
                        resMain = repository.lookUpCityByCoordinates(lat.toDouble(), lng.toDouble()).map { lookupCityRes ->
                            lookupCityRes.body()?.let { lookUpCityResponse ->
                                lookUpCityResponse.data?.let {
                                    // Unlike the coordinate path, there is no fallback here, so
                                    // placeInfo is whatever extractPlaceInfo returns.
                                    it.placeInfo = SearchHelper.extractPlaceInfo(locationRes.body()?.result)
                                }
                            }

                            lookupCityRes }
                    }
                }
            }

            // A flatMap mapper must not return null, so missing coordinates become an error that
            // reaches the callback's onError.
            resMain ?: Single.error<Response<LookUpCityResponse>>(IllegalStateException("Place details carry no location"))
        }.observeOn(mainScheduler).subscribeWith(callback)
    }

    /**
     * Does the same as getPlaceCityDetailsWithInfo but returns the city lookup response without
     * attaching place info.
     */
    fun getPlaceCityDetailsFromId(key: String, sessionToken: String, country: String, placeId: String, callback: NetworkCallSingleObserver<LookUpCityResponse>): Disposable {
        // Although subscribeOn is placed after flatMap, the upstream request is still subscribed
        // on the io scheduler.
        return repository.getPlaceIpFromName(key, sessionToken, country, placeId).flatMap { response ->
            var reponse = response?.body()
            var resMain: Single<Response<LookUpCityResponse>>? = null

            reponse?.result?.geometry?.location?.let {
                it.lat?.let { lat ->
                    it.lng?.let { lng ->
                        resMain = repository.lookUpCityByCoordinates(lat.toDouble(), lng.toDouble())
                    }
                }
            }
            resMain ?: Single.error<Response<LookUpCityResponse>>(IllegalStateException("Place details carry no location"))
        }
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribeWith(callback)
    }
}
