/*
 * Declares Retrofit endpoints that fetch the bus list for a route between two city ids on a
 * journey date. Each returns an RxJava Single that emits the Retrofit Response, which keeps the
 * HTTP status alongside the parsed NormalBusSearchResponse.
 */
package `in`.redbus.android.busBooking.search

import com.lorralin.core.entities.common.NormalBusSearchResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BusListApiService {

    @GET("Bus/v1/Routes/{fromCityId}/{toCityId}/{dateOfJourney}")
    fun fetchBusesListV1(
        @Path("fromCityId")fromCityId: Long,
        @Path("toCityId")toCityId: Long,
        @Path("dateOfJourney")dateOfJourney: String
    ): Single<Response<NormalBusSearchResponse>>


    /**
     * Uses the same path shape as V1 under v2, and also sends src and dst as query parameters.
     */
    @GET("Bus/v2/Routes/{fromCityId}/{toCityId}/{dateOfJourney}")
    fun fetchBusesListV2(
        @Path("fromCityId")fromCityId: Long,
        @Path("toCityId")toCityId: Long,
        @Path("dateOfJourney")dateOfJourney: String,
        @Query("src") source : String,
        @Query("dst") destination: String): Single<Response<NormalBusSearchResponse>>

}
