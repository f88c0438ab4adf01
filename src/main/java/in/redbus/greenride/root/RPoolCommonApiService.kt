/*
 * Retrofit calls to the ride-sharing backend plus one Directions query to Google Maps. Each method
 * sets an absolute URL, so the client's base URL plays no part. Each returns an RxJava Single,
 * Maybe or Observable wrapping the raw Response, so callers must check the status code themselves.
 */
package `in`.redbus.greenride.root

import `in`.redbus.android.data.objects.CreateRoutePlan
import `in`.redbus.android.data.objects.wheels.FavRouteDetails
import `in`.redbus.android.data.objects.wheels.HomeOfficeAddress
import `in`.redbus.android.payment.cod.model.GoogleMapsPolylineData
import `in`.redbus.greenride.models.BlockFavUserData
import `in`.redbus.greenride.models.NotificationUserResponse
import `in`.redbus.greenride.models.RoutePlanExistResponse
import `in`.redbus.greenride.models.RpoolWalletData
import `in`.redbus.greenride.models.SRPResponse

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Without this, Kotlin would emit wildcard generics in the Map body types, which Retrofit rejects.
 */
@JvmSuppressWildcards   // Map<String, Any> bodies: Retrofit takes no wildcard types
public interface  RPoolCommonApiService {

    /**
     * Always asks for driving routes with alternatives. The caller formats origin, destination and
     * waypoints as the Directions API expects and supplies its API key.
     */
    @GET("https://maps.googleapis.com/maps/api/directions/json?mode=driving&alternatives=true")
    fun fetchPolylineDetails(@Query("origin") origin: String, @Query("destination") destination: String, @Query("waypoints") wayPoints:String, @Query("key") key: String): Single<Response<GoogleMapsPolylineData>>

    /**
     * Retrofit throws if the nullable key is actually null, because path values must be present.
     */
    @GET("https://api.carpool.example/rides/savedroutes/{key}")
    fun getFavRoute(@Path ("key") key:String?):Single<Response<FavRouteDetails>>

    @DELETE("https://api.carpool.example/rides/savedroutes/{key}")
    fun deleteFavRoute(@Path ("key") key:String?):Single<Response<String>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so either side may be omitted.
     */
    @GET("https://api.carpool.example/rides/savedroutes/forSrcDest")
    fun getFavRouteForSRCDest(@Query ("source") source:String?,@Query ("destination")  dest:String?):Single<Response<List<FavRouteDetails>>>

    /**
     * When a Kotlin caller omits channelId, the value 1 is filled in.
     */
    @PUT("https://api.carpool.example/rides/profiles/update")
    fun createOrUpdateAddress(@Body address: HomeOfficeAddress, @Query("channel") channelId:Int = 1): Maybe<Response<Void>>

    /**
     * encoded = false makes Retrofit percent-encode the name, so callers pass it raw.
     */
    @PUT("https://api.carpool.example/rides/profiles/updateemergency")
    fun updateEmergencyContact(@Query (value="name",encoded = false)name : String, @Query ("mobile") mobileNo : String): Maybe<Response<Any>>

    @GET("https://api.carpool.example/rides/billing/v2/payment/active/wallets")
    fun getActiveWallets(): Single<Response<RpoolWalletData>>

    /**
     * searchTime goes in the query string, next to the plan sent as the body.
     */
    @POST("https://api.carpool.example/rides/Route/v2/RoutePlanExists")
    fun checkIfRoutePlanExist(@Query("searchTime") searchTime:Long, @Body createPlan:CreateRoutePlan): Maybe<Response<RoutePlanExistResponse>>

    @POST("https://api.carpool.example/rides/profiles/blockOrFavUser")
    fun markUserBlockOrFavourite(@Body favourite:ArrayList<BlockFavUserData>): Maybe<Response<Any>>

    /**
     * Map values may be null here; how nulls are written depends on the JSON converter.
     */
    @POST("https://api.carpool.example/rides/TripConfirm/Cancel")
    fun cancellTrip(@Body cancellTrip: Map<String, Any?>): Observable<Response<Any>>

    @POST("https://api.carpool.example/rides/calls/map")
    fun makeExoTelCall(@Query ("from") from:String,@Query ("to") to : String): Maybe<Response<Any>>

    @GET("https://api.carpool.example/rides/RideOption/userDetails")
    fun getUserDetailsForROIDS(@Query ("lRideOptionID")lRideOptionID:String, @Query("rRideOptionID")rRideOptionID : String): Single<Response<NotificationUserResponse>>

    @POST("https://api.carpool.example/rides/rideMatch/updatePatch")
    fun updatePatch(@Body body: Map<String, Any?>): Maybe<Response<Any>>

    /**
     * requestBy is an integer flag sent as given, alongside the two ride option IDs.
     */
    @POST("https://api.carpool.example/rides/rideMatch/remind")
    fun remindForRequest(@Query ("dRideOptionID")dRideOptionID:String, @Query("pRideOptionID")pRideOptionID : String,@Query("requestBy") by : Int): Single<Response<Any>>

    @POST("https://api.carpool.example/rides/remind/verifyProfile")
    fun requestForVerification(@Query ("fromRideOption")fromRideOption:String, @Query("toRideOption")toRideOptions : String): Single<Response<Any>>

    @POST("https://api.carpool.example/rides/rideMatch/remindall")
    fun remind(@Body body: Map<String, Any>): Single<Response<Any>>

    /**
     * The search body is a free-form map with non-null values, parsed into an SRPResponse.
     */
    @POST("https://api.carpool.example/rides/RideOption/v2/search")
    fun getSRPResults(@Body body: Map<String, Any>): Single<Response<SRPResponse>>


}
