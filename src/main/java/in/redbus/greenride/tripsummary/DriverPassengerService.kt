/*
 * Retrofit interface that fetches a trip summary from an absolute URL, sending the trip id as the
 * tripId query parameter.
 */
package `in`.redbus.greenride.tripsummary

import `in`.redbus.greenride.models.DriverOrPassengerTripSummaryResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface DriverPassengerService {
    @GET("https://capi.carpool.example/rides/Trip/Summary")
    fun getTripSummary(
        @Query("tripId") tripId: String
    ): Single<Response<DriverOrPassengerTripSummaryResponse>>
}
