/*
 * Declares one Retrofit POST whose whole endpoint comes from the @Url argument and whose body is
 * the request, emitting the raw Response once.
 */
package `in`.redbus.android.busBooking.home.xp.network

import `in`.redbus.android.busBooking.home.xp.entity.LocationTrackerRequest
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface LocationTrackerService {
    @POST
    fun postLocation(
            @Url cxLocationSharingUrl: String,
            @Body locationTrackerRequest: LocationTrackerRequest?): Single<Response<Any>>
}
