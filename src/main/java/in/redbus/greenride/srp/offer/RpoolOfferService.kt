/*
 * Declares the two Retrofit offer endpoints, whose absolute URLs replace the client's base URL.
 */
package `in`.redbus.greenride.srp.offer

import `in`.redbus.greenride.models.BestOfferResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RpoolOfferService {
    /**
     * Returning Response lets HTTP error statuses arrive as values rather than as stream errors.
     */
    @POST("https://api.carpool.example/rides/offer/checkoffer")
    fun getOfferCodeDetails(@Body body:Map<String, Any>):Single<Response<BestOfferResponse>>

    @GET("https://api.carpool.example/rides/offer/v2/removeoffer")
    fun removeAppliedCoupon(@Query("rideOptionId") rideOptionId:String?):Single<Response<BestOfferResponse>>

}
