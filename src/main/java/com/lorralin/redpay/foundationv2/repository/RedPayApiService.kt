/*
 * Declares the Retrofit endpoints the payment module calls; Retrofit builds the implementation,
 * and each suspend method returns a sandwich ApiResponse, so HTTP errors and exceptions come back
 * as values rather than being thrown. Fixed paths such as Payment/v1/walletBalance are resolved
 * against the base URL of the Retrofit instance. Methods taking @Url send to whatever absolute or
 * relative address the caller passes, which lets one service reach different hosts per request.
 * Bodies are typed request objects, prebuilt okhttp RequestBody values or string maps serialized
 * by the configured converter, and @HeaderMap merges extra headers into each call.
 */
package com.lorralin.redpay.foundationv2.repository

import com.lorralin.redpay.foundationv2.entities.reqres.CardDetailsResponse
import com.lorralin.redpay.foundationv2.entities.reqres.CreatePaymentResponse
import com.lorralin.redpay.foundationv2.entities.reqres.DaviplataResendOTPResponse
import com.lorralin.redpay.foundationv2.entities.reqres.DaviplataValidateOtpResponse
import com.lorralin.redpay.foundationv2.entities.reqres.FraudCheckRequest
import com.lorralin.redpay.foundationv2.entities.reqres.FraudCheckResponse
import com.lorralin.redpay.foundationv2.entities.reqres.PaasFormPostResponse
import com.lorralin.redpay.foundationv2.entities.reqres.PaymentInstrumentsResponse
import com.lorralin.redpay.foundationv2.entities.reqres.PhonePeEncryptedDataResponse
import com.lorralin.redpay.foundationv2.entities.reqres.PubSubSubscriptionResponse
import com.lorralin.redpay.foundationv2.entities.reqres.TransactionStatusResponse
import com.lorralin.redpay.foundationv2.entities.reqres.TransactionStepsResponse
import com.lorralin.redpay.foundationv2.entities.reqres.UserEligibilityResponse
import com.lorralin.redpay.foundationv2.entities.reqres.UserSpecificPaymentInstrumentsResponse
import com.lorralin.redpay.foundationv2.entities.reqres.WalletBalanceRequest
import com.lorralin.redpay.foundationv2.entities.reqres.WalletBalanceResponse
import com.lorralin.redpay.foundationv2.entities.reqres.kredivo.KredivoInstallmentRequest
import com.lorralin.redpay.foundationv2.entities.reqres.kredivo.KredivoInstallmentResponse
import com.skydoves.sandwich.ApiResponse
import kotlin.jvm.JvmSuppressWildcards
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Exposed APIs on RedPay module
 */
interface RedPayApiService {

    /**
     * The reply is decoded as a map from a string key to one WalletBalanceResponse, so a single
     * request can return several balance entries at once.
     */
    @POST("Payment/v1/walletBalance")
    suspend fun getWalletBalances(
        @Body request: WalletBalanceRequest,
    ): ApiResponse<Map<String, WalletBalanceResponse>>

    /**
     * Takes a prebuilt RequestBody, so the caller chooses the content type and encoding; the reply
     * reuses the balance model.
     */
    @POST("Payment/v1/walletLink")
    suspend fun linkWallet(@Body requestBody: RequestBody): ApiResponse<WalletBalanceResponse>

    /**
     * Each entry in extraHeaders becomes one request header, added on top of any headers the
     * client already sets; Retrofit turns each Any value into its string form.
     */
    @POST("Payment/v1/UserSpecificInstrument")
    suspend fun getUserSpecificPaymentInstruments(
        @Body requestBody: RequestBody,
        @HeaderMap extraHeaders:HashMap<String,Any>
    ): ApiResponse<UserSpecificPaymentInstrumentsResponse>

    @POST("Payment/v1/UserEligibilty")
    suspend fun checkUserEligibility(@Body requestBody: RequestBody): ApiResponse<UserEligibilityResponse>

    @POST("Payment/Instruments")
    suspend fun getPaymentInstruments(
        @Body requestBody: RequestBody,
        @HeaderMap extraHeaders:HashMap<String,Any>
    ): ApiResponse<PaymentInstrumentsResponse>

    /**
     * orderId is URL-encoded and placed into the path, so an id of "A 1" becomes
     * Payment/CreatePayment/A%201.
     */
    @POST("Payment/CreatePayment/{orderId}")
    suspend fun createPayment(
        @Path("orderId") orderId: String, @Body requestBody: RequestBody,
        @HeaderMap extraHeaders:Map<String,String>
    ): ApiResponse<CreatePaymentResponse>

    /**
     * journeyType is appended as a query parameter, for example 2 gives Steps?journeyType=2.
     */
    @GET("Steps")
    suspend fun getTransactionSteps(@Query("journeyType") journeyType: Int): ApiResponse<TransactionStepsResponse>

    //Fraud check API
    @POST
    suspend fun checkForFraud(
        @Url url: String,
        @Body fraudCheckRequest: FraudCheckRequest,
        @HeaderMap extraHeaders: Map<String, String>
    ): ApiResponse<FraudCheckResponse>

    /**
     * Returning ResponseBody skips the converter and hands back the raw payload, which the caller
     * must read and close itself.
     */
    @POST
    suspend fun processPayment(
        @Url url: String,
        @Body body: Map<String, String>
    ): ApiResponse<ResponseBody>

    //pubSub API
    @POST
    @JvmSuppressWildcards
    suspend fun getPubSubSubscriptionData(
        @Url url: String,
        @Body body: Map<String, String>,
        @HeaderMap extraHeaders: Map<String, Any>
    ): ApiResponse<PubSubSubscriptionResponse>

    /**
     * Sent as application/x-www-form-urlencoded, so each map entry becomes one key=value form
     * field rather than JSON.
     */
    @FormUrlEncoded
    @POST
    suspend fun getFormPostDataFromPaas(
        @Url url: String,
        @FieldMap formPostRequest: Map<String, String>
    ): ApiResponse<PaasFormPostResponse>

    //phonepe api
    @POST
    suspend fun getEncryptedPhonePeCommunicationData(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<PhonePeEncryptedDataResponse>

    /**
     * Shares TransactionStatusResponse with getSmartIntentUpiPaymentStatus, so both status checks
     * produce the same result model.
     */
    @POST
    suspend fun checkPhonePeTransactionStatus(
        @Url url: String,
        @Body body: Map<String, String>
    ): ApiResponse<TransactionStatusResponse>

    //Smart Intent UPI API
    @GET
    suspend fun validateUpiId(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<Boolean>

    @POST
    suspend fun getSmartIntentUpiPaymentStatus(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<TransactionStatusResponse>

    //Daviplata transaction API
    @POST
    suspend fun validateOtpAndConfirmPaymentDaviplata(
        @Url url: String,
        @Body body: Map<String, String>
    ): ApiResponse<DaviplataValidateOtpResponse>

    /**
     * Takes the same kind of string map as the validate call above, posted to a URL the caller
     * supplies.
     */
    @POST
    suspend fun resendOtpForPaymentDaviplata(
        @Url url: String,
        @Body body: Map<String, String>
    ): ApiResponse<DaviplataResendOTPResponse>

    /**
     * A GET with only a URL, so any card identifier must already be encoded into that address.
     */
    @GET
    suspend fun getCardDetails(
        @Url url: String
    ): ApiResponse<CardDetailsResponse>

    //Kredivo Installment API
    @POST
    suspend fun processKredivoInstallmentApi(
        @Url url: String,
        @Body installmentRequest: KredivoInstallmentRequest
    ):ApiResponse<KredivoInstallmentResponse>
}
