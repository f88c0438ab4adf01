/*
 * Declares three Retrofit POST endpoints for car bookings: creating an order, applying an offer
 * and making a payment. Each path is relative and resolves against the Retrofit instance's base
 * URL. Each call returns an RxJava Single of a Retrofit Response, so a non-2xx reply arrives as a
 * value whose status the caller must check.
 */
package `in`.redbus.android.payment.cars

import `in`.redbus.android.payment.cars.booking.createOrder.CarsCreateOrderRequest
import `in`.redbus.android.payment.cars.booking.createOrder.CarsCreateOrderResponse
import `in`.redbus.android.payment.cars.booking.makePayment.MakePaymentRequest
import `in`.redbus.android.payment.cars.booking.makePayment.MakePaymentResponse
import `in`.redbus.android.payment.cars.offer.model.dto.TryAndApplyOfferRequest
import `in`.redbus.android.payment.cars.offer.model.dto.TryAndApplyOfferResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface CarPaymentRelatedApiService {

    /**
     * The same static droidclient header is attached to each of the three calls.
     */
    @POST("createOrder")
    @Headers("droidclient : <DROIDCLIENT_SECRET>")
    fun createOrderForCar(
        @Body bookingRequest: CarsCreateOrderRequest
    ): Single<Response<CarsCreateOrderResponse>>

    @POST("Offers/applyOffer")
    @Headers("droidclient : <DROIDCLIENT_SECRET>")
    fun tryAndApplyOffer(
        @Body offerRequest : TryAndApplyOfferRequest
    ): Single<Response<TryAndApplyOfferResponse>>

    @POST("doPayment")
    @Headers("droidclient : <DROIDCLIENT_SECRET>")
    fun makePaymentForCar(
        @Body paymentRequest: MakePaymentRequest
    ): Single<Response<MakePaymentResponse>>
}
