/*
 * Declares the Retrofit endpoints used by the ride-detail interactor. Each one carries an absolute
 * URL, so the base URL of the Retrofit instance is not applied. Every return type wraps
 * retrofit2.Response, so non-2xx replies reach the observer as a Response instead of being thrown.
 * The check-in, emergency and ride-complete calls return Maybe, and the two detail reads return
 * Single.
 */
package `in`.redbus.greenride.detail.driverdetail

import `in`.redbus.greenride.models.PassengerOrDriverDetailPostRequest
import `in`.redbus.greenride.models.PassengerOrDriverDetailResponse
import `in`.redbus.greenride.models.PassengerRideDetailsResponse
import `in`.redbus.greenride.models.TripEndResponse

import io.reactivex.Maybe
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface DriverDetailAndPassengerRideDetailsService {


    /**
     * A PUT with a free-form map body, so the compiler does not check the key names.
     */
    @PUT("https://api.carpool.example/rides/rideMatch/checkIn")
    fun checkInApi(@Body paramMap: Map<String, Any>): Maybe<Response<Any>>

    @GET("https://api.carpool.example/rides/profiles/notifyemergency")
    fun contactEmergencyNo(@Query("latitude") latitude: Double,@Query("longitude") longitude: Double): Maybe<Response<Any>>

    /**
     * The body is a plain map; the interactor supplies the rideId and latLong keys.
     */
    @POST("https://api.carpool.example/rides/TripConfirm/RideComplete/v2")
    fun postPassengerRideComplete(@Body params: Map<String, Any>): Maybe<Response<TripEndResponse>>

    @POST("https://api.carpool.example/rides/RideOption/v2/details")
    fun getDriverDetails(@Body passengerOrDriverDetailPostRequest: PassengerOrDriverDetailPostRequest) : Single<Response<PassengerOrDriverDetailResponse>>


    @GET("https://api.carpool.example/rides/ride/paxRideDetails")
    fun getPassengerRideDetails(@Query("rideOptionId") rideOptionId: String) : Single<Response<PassengerRideDetailsResponse>>

}
