package `in`.redbus.android.busBooking.otbBooking.network

import com.lorralin.core.entities.orderdetails.OrderDetails
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * VoucherTicketStatusService is being used to call the get order details service for a voucher booking.
 */
interface VoucherTicketStatusService {

    /**
     * Wrapping in Response means non-2xx replies still succeed here, so callers must check the
     * status and a null body.
     */
    @GET("Order/v1/Details/{orderId}")
    fun getBookingOrderDetails(
        @Path("orderId") orderId: String,
    )
            : Single<Response<OrderDetails>>
}
