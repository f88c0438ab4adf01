package `in`.redbus.android.payment.boost

import com.lorralin.core.entities.orderdetails.OrderStatus
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Status of an order (onward/return TIN once it is confirmed), on the bus API.
 */
interface OrderStatusNetworkService {
    @GET("Order/v1/GetOrderStatus/{orderId}")
    fun getOrderStatus(@Path("orderId") orderId: String, @Query("isStatusCall") isStatusCall: Boolean): Single<Response<OrderStatus>>
}
