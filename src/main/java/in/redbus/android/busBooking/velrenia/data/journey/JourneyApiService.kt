package `in`.redbus.android.busBooking.velrenia.data.journey

import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import com.lorralin.core.entities.velrenia.BusFeatureMetaRequestBody
import com.lorralin.core.entities.velrenia.BusFeatureMetaResponse
import com.lorralin.core.entities.velrenia.ReturnOfferPoko
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.TripRateCheckModel
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.cancellation.entities.poko.RefundStatusRequestBody
import `in`.redbus.android.cancellation.entities.poko.RefundStatusResponse
import `in`.redbus.android.vehicletracking.entities.poko.VehicleTrackingFeedbackTagsResponse
import `in`.redbus.android.vehicletracking.entities.poko.VehicleTrackingSubmitFeedbackRequestBody
import `in`.redbus.android.vehicletracking.entities.poko.VehicleTrackingSubmitFeedbackResponse
import `in`.redbus.android.common.kotlinesque.NetworkResponse as RxNetworkResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Legacy Retrofit API service for journey-related endpoints.
 *
 * This interface manages communication with the backend for fetching ticket details,
 * return offers, ratings, boarding point images, bus feature metadata, refund status,
 * and removal of obsolete one-time bookings.
 */
@Deprecated(message = "Replaced with JourneyNetworkDataSource")
interface JourneyApiService {

    /**
     * Fetches ticket details for a given ticket number and UUID.
     *
     * @param tin The ticket identification number.
     * @param uuid The universal unique identifier for the booking.
     * @return An observable network response containing ticket details or error.
     */
    @GET("Ticket/v1/{tin}")
    fun getTicketDetails(
        @Path("tin") tin: String,
        @Query("uuid") uuid: String?
    ): Observable<NetworkResponse<TicketDetailPoko, Error>>

    /**
     * Fetches available return ticket offers.
     *
     * @return A single case containing a list of return offers.
     */
    @GET("OfferAPI/v1/GetOfferCategory")
    fun getReturnTicketOffers(): Single<List<ReturnOfferPoko>>

    /**
     * Checks if a trip has already been rated by the user.
     *
     * @param uuid The order ID (UUID) of the booking.
     * @return A single case containing the [TripRateCheckModel] indicating rating status.
     */
    @GET("CustomerFeedback/v1/Rated")
    fun isTripRated(@Query("oid") uuid: String): Single<NetworkResponse<TripRateCheckModel, Error>>

    /**
     * Fetches boarding point images.
     *
     * @param uuid The booking UUID.
     * @return A single case containing boarding point images or error.
     */
    @GET("Ticket/v1/BPImages")
    fun getBoardingPointImages(@Query("uuid") uuid: String): Single<NetworkResponse<BoardingPointImagesPoko, Error>>

    /**
     * Retrieves metadata for bus features.
     *
     * @param busFeatureMetaRequestBody The request body detailing which bus features info is needed.
     * @return A single case containing the bus features metadata.
     */
    @POST("Ticket/v1/BusFeaturesMeta")
    fun getBusFeaturesMeta(@Body busFeatureMetaRequestBody: BusFeatureMetaRequestBody): Single<NetworkResponse<BusFeatureMetaResponse, Error>>

    /**
     * Fetches the current refund status for a booking.
     *
     * @param refundStatusRequestBody The refund status request body.
     * @return A single case containing the refund status or specific error response.
     */
    @POST("Ticket/v2/RefundStatus")
    fun getRefundStatus(
        @Body refundStatusRequestBody: RefundStatusRequestBody
    ): Single<NetworkResponse<RefundStatusResponse, ErrorResponse>>

    /**
     * Removes an obsolete one-time booking using the given URL.
     *
     * @param url The URL identifying the booking to remove.
     * @return A completable indicating when the operation is finished.
     */
    @POST
    fun removeObsoleteOneTimeBooking(@Url url: String): Completable

    @GET
    fun getVehicleTrackingFeedbackTags(@Url url: String): Single<RxNetworkResponse<VehicleTrackingFeedbackTagsResponse, Error>>

    @POST
    fun submitVehicleTrackingFeedback(
        @Url url: String, @Body body: VehicleTrackingSubmitFeedbackRequestBody
    ): Single<RxNetworkResponse<VehicleTrackingSubmitFeedbackResponse, Error>>
}
