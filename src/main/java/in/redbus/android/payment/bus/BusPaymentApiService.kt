/*
 * Retrofit interface describing the bus booking HTTP calls: order creation, fraud check, payment,
 * order details, operator offers, open-ticket order creation and seat unblocking. Each call
 * returns an RxJava type wrapping retrofit2.Response, so callers see the HTTP status and error
 * body as well as the parsed body. Nothing is sent until the returned Single, Observable or Maybe
 * is subscribed.
 */
package `in`.redbus.android.payment.bus

import com.lorralin.core.entities.orderdetails.BusCreateOrderResponse
import com.lorralin.core.entities.orderdetails.OrderDetails
import `in`.redbus.android.data.objects.FraudCheckResponseModel
import `in`.redbus.android.data.objects.OpenTktCreateOrderReq
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.payment.bus.booking.makePayment.MakePaymentRequest
import `in`.redbus.android.payment.bus.booking.makePayment.MakePaymentResponse
import `in`.redbus.android.payment.bus.offer.OperatorOfferModel.OperatorOfferRequest
import `in`.redbus.android.payment.bus.offer.OperatorOfferModel.OperatorOfferResponse
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

@Deprecated("")
interface BusPaymentApiService {

    /**
     * Entries in extraHeader are added as request headers on top of any the client already sets.
     */
    @POST("Order/v2/Create")
    fun createOrderForBusBooking(@Body busCreteOrderRequest: BusCreteOrderRequest,
                                 @HeaderMap extraHeader: Map<String, String?>): Single<Response<BusCreateOrderResponse?>?>

    @POST
    fun checkForFraud(
        @Url url: String,
        @HeaderMap header: MutableMap<String, String?>,
        @Body params: Map<String, String?>
    ): Observable<Response<FraudCheckResponseModel>>

    /**
     * orderId is substituted into the path segment, and the request body and headers are supplied
     * per call.
     */
    @POST("Payment/v1/{orderId}")
    fun makePaymentForBus(@Path("orderId") orderId: String,
                          @Body makePaymentRequest: MakePaymentRequest,
                          @HeaderMap extraHeader : Map<String, String?>): Single<Response<MakePaymentResponse?>?>

    /**
     * Both query values are always sent, since neither parameter is nullable.
     */
    @GET("Order/v1/Details/{orderId}")
    fun getBookingOrderDetails(@Path("orderId") orderId: String,
                               @Query("isInsuranceSelected") isInsuranceSelected: Boolean,
                               @Query("onwardItemuuId") onwardItemUUID: String): Single<Response<OrderDetails?>?>

    @POST("OfferAPI/v1/GetApplicableCampaigns")
    fun getBusOperatorsOffers(@Body operatorOfferRequest: OperatorOfferRequest): Single<Response<List<OperatorOfferResponse?>?>?>

    @Deprecated("")
    @POST("Order/v3/Create")
    fun createOrderForOpenTicket(@Body openTktCreateOrderReq: OpenTktCreateOrderReq): Single<Response<BusCreateOrderResponse?>?>

    /**
     * The body is typed Void, so callers can rely only on the response status.
     */
    @GET("Order/v1/Unblock/{orderId}")
    fun unblockSelectedSeat(@Path("orderId") orderId: String): Maybe<Response<Void?>?>
}
