/*
 * Retrofit service that fetches refund details for a cancelled ticket as a Single of the raw
 * Response, so callers can check the HTTP status themselves.
 */
package `in`.redbus.android.myBookings.busBooking.cancellation_refund.network

import `in`.redbus.android.myBookings.busBooking.cancellation_refund.presenter.CancellationRefundModel
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CancellationRefundService {

    /**
     * The relative path is only the order id, resolved against the base URL, with the TIN added as
     * the tin query parameter.
     */
    @GET("{orderId}")
    fun fetchCancelledTicketDetails(@Path(value = "orderId") orderId: String, @Query(value = "tin") tin: String): Single<Response<CancellationRefundModel>>

}
