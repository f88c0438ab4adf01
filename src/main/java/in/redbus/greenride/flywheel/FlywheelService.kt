/*
 * Retrofit definition of the POST call that creates a ride share code, returning the wrapped
 * response as an RxJava Single.
 */
package `in`.redbus.greenride.flywheel

import `in`.redbus.greenride.models.CodeToShareFlywheelResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface FlywheelService {
    @POST("https://api.example/rides/shareRide/CreateRideShare")
    fun getFlywheelCode(
        @Body params: Map<String, String>
    ): Single<Response<CodeToShareFlywheelResponse?>?>
}
