/*
 * Retrofit interface with RxJava Single results that fetches payment options and posts a wallet
 * balance request, each taking a full URL and headers per call.
 */
package `in`.redbus.android.payment.polling

import com.lorralin.core.entities.wallet.WalletBalanceResponse
import `in`.redbus.android.payment.common.Payments.paymentInstruments.model.dto.PaymentOptionsType

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface PaymentInstrumentsApiService {
    @GET
    fun getPaymentOptions(@Url  url : String,
                          @HeaderMap headers : Map<String, String>): Single<Response<PaymentOptionsType>>

    /**
     * Because the result is wrapped in Response, non-2xx replies still succeed, so callers must
     * check the status.
     */
    @POST
    fun getWalletSplitBalance(@Url  url : String, @Body body : Map<String, Any?>,
                         @HeaderMap headers : Map<String, String>): Single<Response<WalletBalanceResponse>>

}
