/*
 * Retrofit service that fetches a ticket's detail by TIN from Ticket/v1/, wrapped in a Single of
 * the raw Response.
 */
package `in`.redbus.android.myBookings.busBooking.cancellation_refund.network

import com.lorralin.core.entities.velrenia.TicketDetailPoko
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface TicketOrderIdService {

    @GET("Ticket/v1/{tin}")
    fun fetchCancelledTicketOrderId(@Path(value = "tin") tin: String): Single<Response<TicketDetailPoko>>

}
