/*
 * Retrofit interface that posts a payment request as the JSON body to orders/payment-session. It
 * returns the full HTTP response wrapped in an RxJava Single.
 */
package `in`.redbus.android.activity.service

import `in`.redbus.android.data.objects.xp.data.PaymentSessionResponseObject
import `in`.redbus.android.data.objects.xp.data.requestObject.XPPaymentRequestObject
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface XPPaymentSessionService {

    @POST("orders/payment-session")
    fun initiatePayment(@Body xPPaymentRequestObject: XPPaymentRequestObject):Single<Response<PaymentSessionResponseObject>>
}
