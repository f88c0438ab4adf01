/*
 * Declares the Retrofit calls behind the short-route search: a distance-matrix lookup, a
 * popular-locations fetch and a bus search grouped by location. Each returns a Single of the raw
 * Response, so callers must check the HTTP status themselves. The last two build their paths from
 * source id, destination id and doj. The search also posts a body and adds type and sort query
 * parameters.
 */
package `in`.redbus.android.busBooking.intShortRoutes

import com.lorralin.core.entities.shortRoute.GoogleDistanceMatrixResponse
import com.lorralin.core.entities.shortRoute.IntSRPRequest
import com.lorralin.core.entities.shortRoute.IntShortRouteSRPResponse
import com.lorralin.core.entities.shortRoute.PopularLocation
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface IntShortRouteSRPApiService {

    @GET
    fun fetchDistance(@Url url: String, @Query("units") units: String,
                      @Query("origins") origins: String, @Query("destinations") destinations: String,
                      @Query("key") key: String): Single<Response<GoogleDistanceMatrixResponse>>

    @GET("Bus/v3/PopularLocations/{sourceId}/{destinationId}/{doj}")
    fun fetchPopularArea(@Path("sourceId") sourceId: String, @Path("destinationId") destinationId: String,
                         @Path("doj") doj: String): Single<Response<PopularLocation>>

    @POST("Bus/v3/SearchGroupedByLocation/{sourceId}/{destinationId}/{doj}")
    fun fetchServicesDetail(@Path("sourceId") sourceId: String, @Path("destinationId") destinationId: String, @Path("doj") doj: String,
                            @Body intSRPRequest: IntSRPRequest, @Query("srcType") srcType: String, @Query("destType") destType: String,
                            @Query("sort") sort:String, @Query("sortOrder") sortOrder:Int): Single<Response<IntShortRouteSRPResponse>>


}
