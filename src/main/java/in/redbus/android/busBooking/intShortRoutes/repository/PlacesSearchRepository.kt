/*
 * Passes place-search requests through to RestStopService. getPredictedPlaces forwards its five
 * query values unchanged, and getPlaceDetails forwards a place id and key. Each method returns the
 * service's Single without subscribing, so no request runs until the caller subscribes.
 */
package `in`.redbus.android.busBooking.intShortRoutes.repository

import `in`.redbus.android.busBooking.reststop.RestStopService
import `in`.redbus.android.data.objects.places.PlacePrediction
import `in`.redbus.android.data.objects.reststops.PlaceDetail
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Response
import retrofit2.http.Query

class PlacesSearchRepository(private val restStopService: RestStopService) {

    private val disposables = CompositeDisposable()

    fun clear() {
        // Unlike clear, dispose leaves the CompositeDisposable permanently disposed, and anything
        // added to it afterwards is disposed at once.
        disposables.dispose()
    }

    fun getPredictedPlaces(@Query("input") input: String,
                           @Query("key") key: String,
                           @Query("location") location: String,
                           @Query("radius") radius: Int,
                           @Query("components") components: String): Single<Response<PlacePrediction>> {
        // A Single of Retrofit Response emits the Response even for non-2xx codes, so callers must
        // check isSuccessful rather than rely on onError.
        return restStopService.getPredictedPlaces(input, key, location, radius, components)
    }

    fun getPlaceDetails(placeId: String, key: String): Single<Response<PlaceDetail>> {
        return restStopService.getPlaceDetails(placeId, key)
    }
}
