/*
 * Retrofit interface for two voucher calls, each returning a Single that wraps the body or error
 * in a NetworkResponse.
 */
package `in`.redbus.android.payment.myvouchers.data

import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.data.objects.payments.voucher.MyVoucherPoko
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface MyVoucherApiService {
    /**
     * The path holds the order id, and the query string always adds isStatusCall=true.
     */
    @GET("Order/v1/GetOrderStatus/{orderId}?isStatusCall=true")
    fun getOrderStatus(@Path("orderId") orderId: String): Single<NetworkResponse<DBTVoucherStatusResponse, Error>>

    /**
     * Both path values are Long timestamps and are placed directly into the URL path.
     */
    @GET("User/v1/MyVoucher/{from}/{upTo}")
    fun getVouchers(
        @Path("from") fromTime: Long,
        @Path("upTo") upTo: Long
    ): Single<NetworkResponse<MyVoucherPoko, Error>>

}
