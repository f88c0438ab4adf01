/*
 * Declares Retrofit calls that wrap Response in RxJava types, so callers see the HTTP status and
 * error body rather than only the decoded body. Each annotation holds an absolute URL, which
 * Retrofit uses instead of the base URL. updateRoutePlan and updateRoute return Maybe; the other
 * calls return Single. SRPPresenter calls updateRideOption directly.
 */
package `in`.redbus.greenride.routeselection

import `in`.redbus.android.data.objects.CreateRoutePlan
import `in`.redbus.android.data.objects.wheels.FavRouteDetails
import `in`.redbus.greenride.models.CreateRoutePlanResponse
import `in`.redbus.greenride.models.LocationAndVehicleConfigResponse
import `in`.redbus.greenride.models.RPoolHomeConfigResponse
import `in`.redbus.greenride.models.RouteSelectionResponse
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Route plan and home calls of the rides API. GUESS: the paths and query names (none is named in the
 * tree); the host and the saved-route path are those of RPoolCommonApiService.
 */
interface GoGreenRouteSelectionService {
    @GET("https://api.carpool.example/rides/config/home")
    fun getRideConfig(): Single<Response<RPoolHomeConfigResponse>>

    @GET("https://api.carpool.example/rides/profiles/locationAndVehicleConfig")
    fun getLocationAndVehicleConfig(): Single<Response<LocationAndVehicleConfigResponse>>

    /**
     * Same URL as updateRoutePlan: POST creates the plan, while PUT updates it and gets back a
     * string map instead of a CreateRoutePlanResponse.
     */
    @POST("https://api.carpool.example/rides/Route/v2/RoutePlan")
    fun createRoutePlan(@Body createPlan: CreateRoutePlan): Single<Response<CreateRoutePlanResponse>>

    @PUT("https://api.carpool.example/rides/Route/v2/RoutePlan")
    fun updateRoutePlan(@Body createPlan: CreateRoutePlan): Maybe<Response<HashMap<String, String>>>

    /**
     * rideOptionId and confirmed go into the query string, and the plan goes in the body. For
     * example, false is sent as confirmed=false.
     */
    @PUT("https://api.carpool.example/rides/RideOption/v2/update")
    fun updateRideOption(@Query("rideOptionId") rideOptionId: String, @Query("confirmed") confirmed: Boolean,
                         @Body createPlan: CreateRoutePlan): Single<Response<CreateRoutePlanResponse>>

    /**
     * key is put into the path in place of {key}, and Retrofit URL-encodes it by default.
     */
    @PUT("https://api.carpool.example/rides/savedroutes/{key}")
    fun updateRoute(@Path("key") key: String, @Body favRouteDetails: FavRouteDetails): Maybe<Response<String>>

    /**
     * All three values are sent as query parameters; alternatives is sent as true or false.
     */
    @GET("https://api.carpool.example/rides/Route/v2/routes")
    fun fetchRouteDetails(@Query("source") source: String, @Query("destination") destination: String,
                          @Query("alternatives") alternatives: Boolean): Single<Response<RouteSelectionResponse>>
}
