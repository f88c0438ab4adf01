/*
 * Retrofit endpoint that fetches profile info for the id sent as the "cur" query parameter,
 * emitting the raw Response once as a Single.
 */
package `in`.redbus.greenride.profile

import `in`.redbus.greenride.models.UserDetailsResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ProfileDetailsApiService{
    @GET("https://api.rides.example/rides/profiles/info")
    fun getUserDetails(@Query("cur") rideOptionId:String?): Single<Response<UserDetailsResponse>>
}
