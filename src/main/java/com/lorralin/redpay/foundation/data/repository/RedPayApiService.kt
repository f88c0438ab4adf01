/*
 * Retrofit declaration of the payment backend's HTTP calls. Every method is a suspend function
 * that returns a sandwich ApiResponse, so HTTP errors and exceptions reach the caller as
 * ApiResponse variants to inspect. Fixed-path calls resolve against the Retrofit base URL. Methods
 * with a bare @POST or @GET take their target through @Url: a relative value is resolved against
 * the base URL, and an absolute one replaces it.
 */
package com.lorralin.redpay.foundation.data.repository

import com.lorralin.redpay.foundation.entities.reqres.CardDetailsResponse
import com.lorralin.redpay.foundation.entities.reqres.CreatePaymentResponse
import com.lorralin.redpay.foundation.entities.reqres.DaviplataResendOTPResponse
import com.lorralin.redpay.foundation.entities.reqres.DaviplataValidateOtpResponse
import com.lorralin.redpay.foundation.entities.reqres.FraudCheckRequest
import com.lorralin.redpay.foundation.entities.reqres.FraudCheckResponse
import com.lorralin.redpay.foundation.entities.reqres.PaasFormPostResponse
import com.lorralin.redpay.foundation.entities.reqres.PaymentInstrumentsResponse
import com.lorralin.redpay.foundation.entities.reqres.PhonePeEncryptedDataResponse
import com.lorralin.redpay.foundation.entities.reqres.PubSubSubscriptionResponse
import com.lorralin.redpay.foundation.entities.reqres.TransactionStatusResponse
import com.lorralin.redpay.foundation.entities.reqres.TransactionStepsResponse
import com.lorralin.redpay.foundation.entities.reqres.UserEligibilityResponse
import com.lorralin.redpay.foundation.entities.reqres.UserSpecificPaymentInstrumentsResponse
import com.lorralin.redpay.foundation.entities.reqres.WalletBalanceRequest
import com.lorralin.redpay.foundation.entities.reqres.WalletBalanceResponse
import com.skydoves.sandwich.ApiResponse
import java.util.HashMap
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

interface RedPayApiService {

    /**
     * journeyType is sent as a query parameter, so journeyType 2 requests Steps?journeyType=2
     * relative to the base URL.
     */
    @GET("Steps")
    suspend fun getTransactionSteps(
        @Query("journeyType") journeyType: Int
    ): ApiResponse<TransactionStepsResponse>

    /**
     * The body is decoded as a map from string keys to WalletBalanceResponse values, so one call
     * can return several balances.
     */
    @POST("Payment/v1/walletBalance")
    suspend fun getWalletBalances(
        @Body request: WalletBalanceRequest
    ): ApiResponse<Map<String, WalletBalanceResponse>>

    /**
     * Takes a prebuilt RequestBody, so the caller chooses the serialization and media type;
     * checkUserEligibility below works the same way.
     */
    @POST("Payment/v1/walletLink")
    suspend fun linkWallet(@Body requestBody: RequestBody): ApiResponse<WalletBalanceResponse>

    @POST("Payment/v1/UserEligibilty")
    suspend fun checkUserEligibility(@Body requestBody: RequestBody): ApiResponse<UserEligibilityResponse>

    /**
     * Each extraHeaders entry becomes a request header, with its value converted to a string by
     * Retrofit.
     */
    @POST("Payment/Instruments")
    suspend fun getPaymentInstruments(
        @Body requestBody: RequestBody,
        @HeaderMap extraHeaders: HashMap<String, Any>
    ): ApiResponse<PaymentInstrumentsResponse>

    @POST("Payment/v1/UserSpecificInstrument")
    suspend fun getUserSpecificPaymentInstruments(
        @Body requestBody: RequestBody,
        @HeaderMap extraHeaders: HashMap<String, Any>
    ): ApiResponse<UserSpecificPaymentInstrumentsResponse>

    /**
     * The orderId argument replaces {orderId} in URL-encoded form, so orderId A1 posts to
     * Payment/CreatePayment/A1.
     */
    @POST("Payment/CreatePayment/{orderId}")
    suspend fun createPayment(
        @Path("orderId") orderId: String, @Body requestBody: RequestBody,
        @HeaderMap extraHeaders: Map<String, String>
    ): ApiResponse<CreatePaymentResponse>

    /**
     * The fraud-check URL is chosen per call, and FraudCheckRequest is serialized by the
     * configured converter.
     */
    @POST
    suspend fun checkForFraud(
        @Url url: String,
        @Body fraudCheckRequest: FraudCheckRequest,
        @HeaderMap extraHeaders: Map<String, String>
    ): ApiResponse<FraudCheckResponse>

    /**
     * The Daviplata resend and validate calls both post a plain string map as the body, through
     * the configured converter.
     */
    @POST
    suspend fun resendOtpForPaymentDaviplata(
        @Url url: String,
        @Body body: Map<String, String>
    ): ApiResponse<DaviplataResendOTPResponse>

    @POST
    suspend fun validateOtpAndConfirmPaymentDaviplata(
        @Url url: String,
        @Body body: Map<String, String>
    ): ApiResponse<DaviplataValidateOtpResponse>

    @FormUrlEncoded
    @POST
    suspend fun getFormPostDataFromPaas(
        @Url url: String, @FieldMap formPostRequest: Map<String, String>
    ): ApiResponse<PaasFormPostResponse>

    /**
     * Returns the raw ResponseBody without conversion, which leaves parsing to the caller; an
     * OkHttp ResponseBody must be closed after it is read.
     */
    @POST
    suspend fun processPayment(@Url url: String, @Body body: Map<String, String>): ApiResponse<ResponseBody>

    @GET
    suspend fun getCardDetails(@Url url: String): ApiResponse<CardDetailsResponse>

    /**
     * Posts only headers, with no request body.
     */
    @POST
    suspend fun getEncryptedPhonePeCommunicationData(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<PhonePeEncryptedDataResponse>

    @POST
    suspend fun checkPhonePeTransactionStatus(
        @Url url: String,
        @Body body: Map<String, String>
    ): ApiResponse<TransactionStatusResponse>

    /**
     * The response body is converted directly to a Boolean.
     */
    @GET
    suspend fun validateUpiId(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<Boolean>

    /**
     * Posts with neither a body nor headers, so all request data travels in the URL.
     */
    @POST
    suspend fun getSmartIntentUpiPaymentStatus(
        @Url url: String
    ): ApiResponse<TransactionStatusResponse>

    @JvmSuppressWildcards
    @POST
    suspend fun getPubSubSubscriptionData(
        @Url url: String,
        @Body body: Map<String, String>,
        @HeaderMap extraHeaders: Map<String, Any?>
    ): ApiResponse<PubSubSubscriptionResponse>
}
