/*
 * Retrofit contract that posts an order request to the relative orders path and emits the raw
 * Response, leaving status checks to the subscriber.
 */
package `in`.redbus.android.payment.common.Payments

import `in`.redbus.android.payment.hotel.booking.CreateOrderResponse
import `in`.redbus.android.payment.hotel.dto.OrderRequest
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface HotelPaymentApiService {
    @POST("orders")
    fun createOrder(
        @Body request: OrderRequest
    ): Observable<Response<CreateOrderResponse>>
}
