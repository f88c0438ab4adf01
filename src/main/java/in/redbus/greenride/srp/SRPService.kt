package `in`.redbus.greenride.srp

import `in`.redbus.android.data.objects.CreateRoutePlan
import `in`.redbus.greenride.srp.sortfilter.SortFilterResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The ride results screen's calls that RPoolCommonApiService and the route and inter-city
 * services do not hold. GUESS: every path and query name (none is named in the tree); the host is
 * that of RPoolCommonApiService.
 */
interface SRPService {
    @GET("https://api.carpool.example/rides/Route/v2/RoutePlan")
    fun getRoutePlanDetails(@Query("rideOptionId") rideOptionId: String): Single<Response<CreateRoutePlan>>

    @GET("https://api.carpool.example/rides/RideOption/v2/sortFilter")
    fun getSortFilterData(@Query("searchFor") searchFor: Int): Single<Response<SortFilterResponse>>

    @POST("https://api.carpool.example/rides/RideOption/notes")
    fun saveNotes(@Body body: Map<String, String>): Single<Response<Any>>

    @POST("https://api.carpool.example/rides/TripConfirm/Start")
    fun startTrip(@Body body: Map<String, Any>): Single<Response<Any>>
}
