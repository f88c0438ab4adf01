/*
 * Declares the Retrofit endpoints that the offline-voucher manager calls, each returning an RxJava
 * Single that wraps the full Retrofit Response. Each path is resolved against the Retrofit base
 * URL, except pub-sub init, which uses an absolute URL.
 */
package `in`.redbus.android.payment.bus.dbt

import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import com.lorralin.core.entities.payment.voucher.OfflineVoucherBankDetails
import com.lorralin.core.entities.payment.voucher.PubSubInitResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OfflineVoucherNetworkService {
    @GET("Order/v1/Details/{orderID}")
    fun getOrderDetails(@Path("orderID") orderID: String, @Query("isAddOn") isAddOn: Boolean = false): Single<Response<OrderDetails>>

    /**
     * The fixed isStatusCall=true query is part of the path template and is sent on every call.
     */
    @GET("Order/v1/GetOrderStatus/{orderId}?isStatusCall=true")
    fun getOrderStatus(@Path("orderId") orderId: String): Single<Response<DBTVoucherStatusResponse>>

    @GET("Ticket/v1/BPImages")
    fun getBpImages(@Query("uuid") orderUUID: String): Single<Response<BoardingPointImagesPoko>>

    @GET("Payment/v1/VoucherBankDetail/{orderID}")
    fun getVoucherBankDetail(@Path("orderID") orderID: String): Single<Response<OfflineVoucherBankDetails>>

    @GET("https://payments.example/api/paymentapi/InitiatePubsub")
    fun initOfflineVouchersPubsub(@Query("orderid") orderUUID: String): Single<Response<PubSubInitResponse>>

}
