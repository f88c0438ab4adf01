/*
 * Retrofit declaration for GET User/v3/Trips, sending type, status and count as query parameters
 * and emitting the raw Response once through an RxJava Single.
 */
package `in`.redbus.android.myBookings

import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBookingsResponse
import io.reactivex.Single
import java.util.ArrayList
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface MyBookingApiService {
    @GET("User/v3/Trips")
    fun getBookingsByStatus(@Query("type") type: String, @Query("status") status: String, @Query("count") count: Int): Single<Response<ArrayList<MyBookingsResponse>>>
}
