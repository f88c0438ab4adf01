/*
 * Declares the Retrofit HTTP calls for payments, orders, offers, wallets and saved cards. Some
 * methods carry a fixed relative path in their annotation, while the @Url methods take a full or
 * relative URL from the caller at call time. Most calls return a Single of NetworkResponse, whose
 * error type varies between Error, ResponseBody and ErrorResponse. discardAddons instead returns a
 * plain Call, and sendLogtoKibana returns a Completable.
 */
package `in`.redbus.android.payment.paymentv3.repository

import com.lorralin.core.entities.payment.voucher.PaymentInstrumentsV3Response
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.data.objects.FraudCheckResponseModel
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Request
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Request
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.FraudCheckRequestModelV2
import `in`.redbus.android.data.objects.payments.v3.GetOrderDetailsResponse
import `in`.redbus.android.data.objects.payments.v3.PaaSFormPostV3Response
import `in`.redbus.android.data.objects.payments.v3.PaymentInstrumentsV3Request
import `in`.redbus.android.data.objects.payments.v3.PaymentV3OffersRequest
import `in`.redbus.android.data.objects.payments.v3.PaymentV3OffersResponse
import `in`.redbus.android.data.objects.payments.v3.PhonePeEncryptedDataResponse
import `in`.redbus.android.data.objects.payments.v3.PhonePeTransactionStatusResponse
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentV3Request
import `in`.redbus.android.payment.bus.booking.makePayment.MakePaymentRequest
import `in`.redbus.android.payment.bus.booking.makePayment.MakePaymentResponse
import com.lorralin.core.entities.payment.reqres.BinBasedOfferValidationResponse
import `in`.redbus.android.payment.paymentv3.data.UserEligibilityRequest
import `in`.redbus.android.payment.paymentv3.data.UserEligibilityResponse
import `in`.redbus.android.payment.paymentv3.data.poko.LinkWalletRequestBody
import `in`.redbus.android.payment.paymentv3.data.poko.WalletBalanceRequestBody
import `in`.redbus.android.payment.paymentv3.data.poko.WalletBalanceResponse
import `in`.redbus.android.data.objects.payments.v3.PaymentOfferResponse
import `in`.redbus.android.payment.paymentv3.data.PaymentFormPostResponse
import `in`.redbus.android.payment.paymentv3.data.RebookStatusRequestBody
import `in`.redbus.android.payment.paymentv3.data.RebookStatusResponse
import `in`.redbus.android.payment.paymentv3.data.SavedCardsResponse
import `in`.redbus.android.payment.paymentv3.data.TransactionProcessingSteps
import `in`.redbus.android.payment.paymentv3.data.VisaNoOtpDenrollTokenResponse
import `in`.redbus.android.payment.paymentv3.data.VisaNoOtpDisEnrollTokenResponse
import retrofit2.http.QueryMap
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.jvm.JvmSuppressWildcards
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

@Deprecated(message = "Replaced with PaymentNetworkDataStore")
interface PaymentApiService {
    /**
     * The fixed path here is OfferAPI/v1, whereas ApiPathProvider gives OfferAPI/v2 for BUS.
     * getPaymentOffersV2 takes its URL from the caller instead.
     */
    @Deprecated("Use NetworkDataStore")
    @POST("OfferAPI/v1/PaymentPageOffers")
    fun getPaymentOffers(@Body request: PaymentV3OffersRequest, @HeaderMap headers: Map<String, String>?): Single<NetworkResponse<List<PaymentV3OffersResponse>, Error>>

    @POST
    fun checkForFraud(
            @Url url: String,
            @HeaderMap header: Map<String?, String?>,
            @Body fraudCheckRequestModelV2: FraudCheckRequestModelV2
    ): Single<NetworkResponse<FraudCheckResponseModel, Error>>

    @POST("Payment/v2/Instruments")
    fun getPaymentInstruments(@Body body: PaymentInstrumentsV3Request): Single<NetworkResponse<PaymentInstrumentsV3Response, Error>>

    /**
     * journeyType is sent as a query parameter, so 2 requests "Steps?journeyType=2".
     */
    @GET("Steps")
    fun getTransactionProcessingSteps(@Query("journeyType") journeyType: Int): Single<NetworkResponse<TransactionProcessingSteps, Error>>

    /**
     * Both values go in the query string, as "?CardNo=...&OfferCode=...".
     */
    @GET("OfferAPI/v2/GetBankCardOffer")
    fun getPgSpecificOffer(@Query("CardNo") cardNumber: String, @Query("OfferCode") offerCode: String): Single<NetworkResponse<BinBasedOfferValidationResponse, Error>>

    @GET
    fun validateUpi(@Url url: String, @HeaderMap headers: Map<String?, String?>): Single<NetworkResponse<Boolean, Error>>

    /**
     * The map is sent as the request body through the configured converter, and the raw
     * ResponseBody is returned unparsed.
     */
    @POST
    fun processPayment(@Url url: String, @Body body: Map<String, String>): Single<NetworkResponse<ResponseBody, Error>>

    /**
     * The response is a map keyed by String? with one WalletBalanceResponse per entry.
     */
    @POST("Payment/v1/walletBalance")
    fun getWalletBalances(@Body request: WalletBalanceRequestBody): Single<NetworkResponse<Map<String?, WalletBalanceResponse>, Error>>

    @POST("Payment/v1/UserEligibilty")
    fun getUserEligibilityCheck(@Body request: UserEligibilityRequest): Single<NetworkResponse<UserEligibilityResponse, Error>>

    @POST("Payment/v1/UserSpecificInstrument")
    fun getUserSpecificPaymentInstruments(@Body reqBody: UserSpecificPaymentV3Request): Single<NetworkResponse<UserSpecificPaymentResponse, Error>>

    /**
     * Returns a Call rather than a Single, so the caller must execute or enqueue it.
     * discardPendingAddons is the URL-based variant of the same action.
     */
    @GET("Order/v1/DiscardItem/{OrderUuid}")
    fun discardAddons(@Path("OrderUuid") orderUUid: String): Call<ResponseBody>

    /**
     * Errors come back as a raw ResponseBody, so the caller can read the server's error payload
     * itself.
     */
    @POST("Order/v4/Create")
    fun createBusOrder(
        @Body body: BusCreateOrderV3Request,
        @HeaderMap headers: Map<String, String>
    ): Single<NetworkResponse<BusCreateOrderV3Response, ResponseBody>>

    @POST("Order/v1/Info")
    fun getBusOrder(@Body body: BusGetOrderV3Request): Single<NetworkResponse<BusGetOrderV3Response, Error>>

    /**
     * orderId replaces {orderId} in the path, and extraHeaders are added to the request alongside
     * the JSON body.
     */
    @POST("Payment/v1/{orderId}")
    fun makePayment(
        @Path("orderId") orderId: String,
        @Body makePaymentRequest: MakePaymentRequest,
        @HeaderMap extraHeaders: Map<String, String>
    ): Single<NetworkResponse<MakePaymentResponse, ResponseBody>>

    @FormUrlEncoded
    @POST
    fun getFormPostDataFromPaaS(@Url url: String, @FieldMap formPostRequest: Map<String, String>):
            Single<NetworkResponse<PaaSFormPostV3Response, ResponseBody>>

    @POST
    fun checkPhonePeTransactionStatus(
        @Url url: String,
        @Body body: HashMap<String?, String>
    ): Single<NetworkResponse<PhonePeTransactionStatusResponse, ResponseBody>>

    /**
     * Sends no body. Every input travels in the header map, and errors return the raw
     * ResponseBody.
     */
    @POST
    fun getEncryptedPhonePeCommunicationData(
        @Url url: String,
        @HeaderMap headers: HashMap<String?, String?>
    ): Single<NetworkResponse<PhonePeEncryptedDataResponse, ResponseBody>>

    /**
     * isAddOn is sent as "IsAddon=true" or "IsAddon=false" next to the orderId path segment.
     */
    @GET("Order/v1/Details/{orderId}")
    fun getOrderDetails(@Path("orderId") orderId: String, @Query("IsAddon") isAddOn: Boolean): Single<NetworkResponse<GetOrderDetailsResponse, ErrorResponse>>

    @POST("Payment/v1/walletLink")
    fun linkWallet(@Body request: LinkWalletRequestBody): Single<NetworkResponse<WalletBalanceResponse, ErrorResponse>>

    @POST
    @JvmSuppressWildcards
    fun sendLogtoKibana(
        @Url url: String,
        @Body body: Map<String, Any>
    ): Completable

    @POST
    fun getPaymentOffersV2(@Url url: String, @Body request: PaymentV3OffersRequest, @HeaderMap headers: Map<String, String>): Single<NetworkResponse<PaymentOfferResponse, Error>>

    @GET
    fun discardPendingAddons(@Url url: String): Single<NetworkResponse<ResponseBody, Error>>

    /**
     * The body is a plain String, converted by the configured converter.
     */
    @POST
    fun releaseSeat(@Url url: String, @Body body: String): Single<NetworkResponse<Boolean, Error>>

    @POST
    fun getRebookStatus(@Url url: String, @Body body: RebookStatusRequestBody): Single<NetworkResponse<RebookStatusResponse, ErrorResponse>>

    /**
     * The query map is appended to the URL and the map body is sent as the request body. The
     * annotation on Any again avoids a wildcard type.
     */
    @POST
    fun doPaymentFormPost(
        @Url url: String,
        @QueryMap queryMap: Map<String, String>,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Single<NetworkResponse<PaymentFormPostResponse, Error>>

    @GET
    fun getSavedCards(@Url url: String): Single<NetworkResponse<SavedCardsResponse, Error>>

    /**
     * The card to delete is named in the URL, so this POST carries no body.
     */
    @POST
    fun deleteCard(@Url url: String): Single<NetworkResponse<ResponseBody, Error>>

    @GET
    fun getVisaNoOtpDenrollToken(@Url url: String): Single<NetworkResponse<VisaNoOtpDenrollTokenResponse, Error>>

    /**
     * This is a separate call from getVisaNoOtpDenrollToken above, with its own response type.
     */
    @GET
    fun getVisaNoOtpDisEnrollToken(@Url url: String): Single<NetworkResponse<VisaNoOtpDisEnrollTokenResponse, Error>>
}
