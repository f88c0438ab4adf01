/*
 * Declares the Retrofit HTTP calls used by the open-ticket bus screens: boarding-point images, the
 * boarding-point list for a route and date, the buses from a chosen boarding point, order details
 * and bus feature metadata. Each method returns an RxJava Single, so no request is sent until it
 * is subscribed. Every result is wrapped in NetworkResponse, with Error as the failure type.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.data.services

import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBPResponse
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.model.BoardingPointImages
import `in`.redbus.android.common.kotlinesque.NetworkResponse
import `in`.redbus.android.data.objects.velrenia.v3.BusFeatureMetaRequestBody
import com.lorralin.core.entities.velrenia.BusFeatureMetaResponse
import `in`.redbus.android.data.objects.orderdetails.OrderDetails
import `in`.redbus.android.data.objects.searchv3model.SearchResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OpenTktRemoteService {
    @GET("Ticket/v1/BPImages")
    fun getBoardingPointImages(
        @Query("bpID") bpId: String
    ) : Single<NetworkResponse<BoardingPointImages, Error>>

    /**
     * All three path values are required. They fill the URL in srcId, dstId, doj order, and
     * Retrofit URL-encodes them by default.
     */
    @GET("ShortRoutesBus/v3/ShortRoutesBpDp/{srcId}/{dstId}/{doj}")
    fun getBoardingPointList(
            @Path("srcId") srcId: String,
            @Path("dstId") destinationId: String,
            @Path("doj") dateOfJourney: String
    ) : Single<NetworkResponse<OpenTktBPResponse, Error>>

    /**
     * The fixed query string goes out on every call, and Retrofit appends src, dst and limit after
     * it. For example, ids 10, 20 and 5 give
     * Routes/10/20/5/{doj}?sectionId=0...&bT=1&src=...&dst=...&limit=....
     */
    @POST("ShortRoutesBus/v3/Routes/{srcId}/{destinationId}/{boardingPointId}/{dateOfJourney}?sectionId=0&groupId=0&sort=4&sortOrder=1&offset=0&meta=true&bT=1")
    fun getOpenTicketBuses(
            @Path("srcId") srcId: String,
            @Path("destinationId") dstId: String,
            @Path("boardingPointId") boardingPointId: String,
            @Path("dateOfJourney") dateOfJourney: String,
            @Query("src") source: String,
            @Query("dst") destination: String,
            @Query("limit") limit: Int
    ) : Single<NetworkResponse<SearchResponse, Error>>

    /**
     * IsAddon is sent as the text true or false.
     */
    @GET("Order/v1/Details/{orderId}")
    fun getOrderDetails(
            @Path("orderId") orderId: String,
            @Query("IsAddon") isAddOn: Boolean,
            @Query("onwardItemuuId") onwardItemUUID: String
    ) : Single<NetworkResponse<OrderDetails, Error>>

    /**
     * The whole request object travels as the body; nothing goes in the path or query.
     */
    @POST("Ticket/v1/BusFeaturesMeta")
    fun getSafetyMeasuresInfo(
            @Body busFeatureMetaRequestBody: BusFeatureMetaRequestBody
    ) : Single<NetworkResponse<BusFeatureMetaResponse, Error>>

}
