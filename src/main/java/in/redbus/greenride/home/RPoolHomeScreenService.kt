package `in`.redbus.greenride.home

import `in`.redbus.greenride.models.TripEndResponse

import io.reactivex.Maybe

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The driver's trip end from the rides home: first with the trip's location, then again with the
 * passengers the driver acknowledged. GUESS: the path (none is named in the tree); the host is that
 * of the other ride services.
 */
interface RPoolHomeScreenService {
    @POST("https://api.carpool.example/rides/TripConfirm/End")
    fun endTrip(@Body body: Map<String, @JvmSuppressWildcards Any>): Maybe<Response<TripEndResponse>>
}
