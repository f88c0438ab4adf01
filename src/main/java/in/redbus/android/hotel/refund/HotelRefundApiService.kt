/*
 * Retrofit contract for one cancellation POST whose three arguments are sent as URL query
 * parameters rather than a request body.
 */
package `in`.redbus.android.hotel.refund

import `in`.redbus.android.data.objects.hotel_cancellation.HotelCancellationResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

interface HotelRefundApiService {
    /**
     * Wrapping the body in Response hands non-2xx replies to the caller as a value instead of as a
     * stream error.
     */
    @POST("CancelBooking")
    fun cancelBooking(
        @Query("orderItemReferenceNo") orderItemReferenceNo: String,
        @Query("emailId") emailId: String,
        @Query("refundMedium") refundMedium: String
    ):Single<Response<HotelCancellationResponse>>
}
