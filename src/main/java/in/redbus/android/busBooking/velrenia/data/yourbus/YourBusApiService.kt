/*
 * Declares the Retrofit endpoints for a bus's arrival delay history and its live location updates.
 * Callers pass the full URL of each endpoint, so no base URL decides where a request goes.
 */
package `in`.redbus.android.busBooking.velrenia.data.yourbus

import com.lorralin.core.entities.velrenia.BusDelayHistoryPoko
import com.lorralin.core.entities.velrenia.VehicleLocationUpdatesRequestBody
import com.lorralin.core.entities.velrenia.VehicleLocationUpdatesResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface YourBusApiService {

    /**
     * The three query values are appended as opId, serviceId and rbBpId to whatever URL the caller
     * passes.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getBusArrivalDelayHistory(
        @Url url: String,
        @Query("opId") operatorId: String,
        @Query("serviceId") serviceId: String,
        @Query("rbBpId") rbBpId: Int
    ): Single<NetworkResponse<BusDelayHistoryPoko, Error>>

    /**
     * The username and password go out as fixed headers on every tracking request, next to the
     * JSON content type.
     */
    @Headers("username:YOUR_USERNAME",
        "password:YOUR_PASSWORD",
        "Content-Type:application/json")
    /**
     * Returns an Observable rather than a Single, and the caller supplies the Accept-Language
     * value on each call.
     */
    @POST
    fun getVehicleTrackingInfo(
        @Url url : String,
        @Body vehicleLocationUpdatesRequestBody: VehicleLocationUpdatesRequestBody,
        @Header("Accept-Language") langHeader: String
    ): Observable<NetworkResponse<VehicleLocationUpdatesResponse, Error>>
}
