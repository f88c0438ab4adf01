/*
 * Declares the Retrofit endpoints for hotel booking confirmation: two fetch a voucher detail, from
 * a map of query parameters or from a tin value, and one posts to check cancellability. Each
 * returns a Single over the full Response, so callers check status and body.
 */
package `in`.redbus.android.hotel.bookingconfirmation

import `in`.redbus.android.data.objects.hotel_cancellation.HotelCancellationPolicyResponse
import `in`.redbus.android.hotel.model.voucherdetail.HotelVoucherDetail
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface HotelBookingConfirmationApiService {
    @GET("orders/bookings")
    fun fetchOrderDetails(@QueryMap orderIdPair: Map<String, String>): Single<Response<HotelVoucherDetail>>

    /**
     * sendNotifications goes out as false unless the caller passes true.
     */
    @GET("bookingdetails")
    fun fetchHotelDetailsByVoucherId(@Query("tin") voucheId: String,
                                     @Query("sendNotifications") isForNotification: Boolean = false): Single<Response<HotelVoucherDetail>>

    @POST("IsBookingCancellable")
    fun fetchCancellationPolicy(@Query("orderItemReferenceNo") orderItemReferenceNo : String,
                                @Query("emailId") emailId : String): Single<Response<HotelCancellationPolicyResponse>>
}
