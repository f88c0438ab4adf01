/*
 * Declares the Retrofit GET call for seat-wise fare breakups: route ID and journey date go in the
 * path, other options go in the query, and the reply is a map of `OOFareBreakUpData` keyed by
 * string.
 */
package `in`.redbus.android.view

import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.data.objects.seat.OOFareBreakUpData
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface SeatWiseFareApiService {
    @GET("Bus/v3/OOFareBreakUp/{routeId}/{doj}")
    fun fetchSeatWiseFare(
        @Path("routeId") routeId: Int,
        @Path("doj") doj: String,
        @QueryMap queryMap: HashMap<String, Any>
    ): Single<NetworkResponse<Map<String, OOFareBreakUpData>, Error>>
}
