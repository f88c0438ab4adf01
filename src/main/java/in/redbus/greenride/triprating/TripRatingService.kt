/*
 * Retrofit interface that posts the rating list as the request body to an absolute URL, which
 * overrides any base URL.
 */
package `in`.redbus.greenride.triprating

import `in`.redbus.greenride.models.TripRatingPostBody
import io.reactivex.Maybe
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface TripRatingService {

    @POST("https://capi.carpool.example/rides/UGC/Save")
    fun postRating(@Body tripRatingPostBody: List<TripRatingPostBody>): Maybe<Response<Any>>
}
