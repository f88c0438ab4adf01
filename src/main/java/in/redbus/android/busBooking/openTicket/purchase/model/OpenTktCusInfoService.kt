/*
 * Retrofit declarations for the open-ticket purchase screens: boarding points, route details,
 * multi-passenger attributes and bus feature metadata. Each call returns an RxJava Single of a
 * Retrofit Response, so non-2xx replies still arrive as a Response to check, while transport
 * failures end the Single with an error.
 */
package `in`.redbus.android.busBooking.openTicket.purchase.model

import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBPResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OpenTktCusInfoService {

    /**
     * The three arguments replace the {srcId}, {dstId} and {doj} URL segments in order.
     */
    @GET("ShortRoutesBus/v3/ShortRoutesBpDp/{srcId}/{dstId}/{doj}")
    fun getBoardingPointsList(@Path("srcId") srcId: String, @Path("dstId") destinationId: String, @Path("doj") dateOfJourney: String): Single<Response<OpenTktBPResponse>>

    @GET("Bus/v3/GetOpenTicketDetails/{srcId}/{destId}/{bpId}/{doj}")
    fun getOpenTktSelectedRoutesDetails(@Path("srcId") srcId: String, @Path("destId") destId: String, @Path("bpId") bpId: String, @Path("doj") doj: String): Single<Response<OpenTktIntroDetails>>

    /**
     * Unlike the others, these values are sent as query parameters rather than path segments.
     */
    @GET("Bus/v1/GetMpaxOpenTicket")
    fun getOpenTktMPaxAttributes(@Query("srcId") source: String, @Query("destId") destination: String, @Query("doj") doj: String): Single<Response<OpenTktMPaxAttribute>>

    /**
     * The request object is serialized as the POST body by the Retrofit converter.
     */
    @POST("Ticket/v1/BusFeaturesMeta")
    fun getOpenTktTestimonialsDetails(@Body otBusFeaturesMetaRequest: OpenTktBusFeaturesMetaRequest): Single<Response<OpenTktBusFeaturesMeta>>
}
