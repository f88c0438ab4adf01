/*
 * Retrofit service with a single GET call that fetches an order's details by its id, delivered as
 * an RxJava Single.
 */
package `in`.redbus.android.payment.bus.cod

import com.lorralin.core.entities.orderdetails.OrderDetails
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface CODLiveTrackingService {
    @GET("Order/v1/Details/{orderID}")
    fun fetchBookingOrderDetails(@Path("orderID") orderId: String): Single<OrderDetails>
}
