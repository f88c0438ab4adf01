/*
 * Retrofit interface for the offer endpoints. Each call returns an RxJava Single of the raw
 * Response, so callers can check the HTTP status as well as the body. The offer list and the
 * detail for a non-signed-in user share one URL and differ only by the offerId query. The
 * city-wise call posts a map of Double values as the request body.
 */
package `in`.redbus.greenride.home

import `in`.redbus.greenride.models.RpoolOfferItem
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RpoolOfferService {
    @GET("https://api.booking.example/rides/api/offerConfig")
    fun getRpoolOffers(): Single<Response<List<RpoolOfferItem>>>

    @GET("https://api.booking.example/rides/api/offerConfig")
    fun getRpoolOfferDetailForNonSignedUser(@Query("offerId") offerId: String): Single<Response<RpoolOfferItem>>

    @GET("https://api.booking.example/rides/offer/details")
    fun getRpoolOfferDetail(@Query("offerId") offerId: String): Single<Response<RpoolOfferItem>>



    @POST("https://api.booking.example/rides/offer/v2/details")
    fun getRpoolOffersCityWise(@Body params:Map<String, Double>): Single<Response<List<RpoolOfferItem>>>




}
