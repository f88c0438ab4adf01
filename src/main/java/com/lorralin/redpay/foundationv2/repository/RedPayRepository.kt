/*
 * Wraps each payment endpoint of the API service in a suspend function that switches to the
 * injected dispatcher with withContext and returns the service's Sandwich ApiResponse unchanged.
 * Some calls build their URL by appending a fixed path to paymentBaseUrl, some take a
 * caller-supplied or fixed absolute URL, and others leave the URL to the service. makePaymentDummy
 * makes no network call: it parses a bundled asset into a CreatePaymentResponse and wraps it in an
 * ApiResponse itself. No state is kept between calls beyond the constructor values.
 */
package com.lorralin.redpay.foundationv2.repository

import android.content.Context
import com.google.gson.Gson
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
import com.skydoves.sandwich.SandwichInitializer
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 *
 * RedPayRepository: works as a single source to get the data from network call
 *
 * @param paymentBaseUrl the base url prepended to the payment endpoints
 * @param redPayApiService to make the network calls using retrofit
 * @param dispatcher to run the nw calls on given dispatcher
 * @param applicationContext to get applicationContext from consumer app so that we can
 * read the dummy jsons for make payment
 *
 */
class RedPayRepository(val paymentBaseUrl: String,
                       private val redPayApiService: RedPayApiService,
                       private val dispatcher: CoroutineDispatcher,
                       private val applicationContext: Context) {

    // Returns the asset's text, or throws the IOException if it could not be read
    private fun loadJSONFromAsset(fileName: String): Any? {
        // Returns the asset's text decoded as UTF-8. On an IOException it rethrows the exception.
        return try {
            // The buffer is sized from available() and filled by a single read call before the
            // bytes are decoded.
            val `is` = applicationContext.assets.open(fileName)
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            String(buffer, charset("UTF-8"))
        } catch (ex: IOException) {
            // The stack trace is printed before rethrowing, so the caller still receives the
            // failure.
            ex.printStackTrace()
            throw ex
        }
    }

    /**
     * The URL is not built from paymentBaseUrl here; orderId, the body and the header map go
     * straight to the service.
     */
    suspend fun createPayment( orderId: String, requestBody: RequestBody, header: Map<String, String>): ApiResponse<CreatePaymentResponse> = withContext(dispatcher) {
        redPayApiService.createPayment( orderId, requestBody, header)
    }

    suspend fun resendOtpForPaymentDaviplata(queryParams: Map<String, String>): ApiResponse<DaviplataResendOTPResponse> = withContext(dispatcher) {
        // The endpoint URL is paymentBaseUrl plus a fixed path with no separator added, so
        // paymentBaseUrl must end with a slash; e.g. a base ending in "/api/" gives
        // ".../api/payment/SendOtp".
        redPayApiService.resendOtpForPaymentDaviplata(paymentBaseUrl + "payment/SendOtp", queryParams)
    }

    suspend fun validateOtpAndConfirmPaymentDaviplata(queryParams: Map<String, String>): ApiResponse<DaviplataValidateOtpResponse> = withContext(dispatcher) {
        redPayApiService.validateOtpAndConfirmPaymentDaviplata(paymentBaseUrl + "payment/VerifyResponseAndConclude", queryParams)
    }

    /**
     * The caller supplies the full URL, and the form body map is passed through unchanged.
     */
    suspend fun processPayment(url: String, body: Map<String, String>): ApiResponse<ResponseBody> = withContext(dispatcher) {
        redPayApiService.processPayment(url, body)
    }

    /**
     * Answers from the bundled make_payment_response.json asset rather than the network, still
     * running on the dispatcher.
     */
    suspend fun makePaymentDummy(orderId: String, requestBody: RequestBody, extraHeaders: Map<String, String>): ApiResponse<CreatePaymentResponse> = withContext(dispatcher) {
        // If the asset cannot be read, the loader throws its IOException.
        val result = loadJSONFromAsset("make_payment_response.json") as String
        val gson = Gson()
        // Gson maps the JSON fields onto CreatePaymentResponse; a malformed asset makes fromJson
        // throw, and because this is outside the try below, that exception escapes the function.
        val response: CreatePaymentResponse = gson.fromJson(result, CreatePaymentResponse::class.java)
        //convert it into an ApiResponse<CreatePaymentResponse>
        val successCodes = SandwichInitializer.successCodeRange
        val response1: ApiResponse<CreatePaymentResponse>
        response1 = try {
            // Response.success builds a synthetic Retrofit response with code 200, so with a range
            // such as 200..299 the check passes and the Success branch is taken.
            val response2 = Response.success(response)
            if (successCodes.first <= response2.raw().code && response2.raw().code <= successCodes.last) {
                //success case
                ApiResponse.Success(response2)
            } else {
                //error case
                ApiResponse.Failure.Error(response2)
            }
        } catch (e: Exception) {
            // Any exception raised while building or checking the response becomes a
            // Failure.Exception instead of propagating.
            ApiResponse.Failure.Exception(e)
        }
        // The operators configured on SandwichInitializer are internal to the library and are
        // not applied to this dummy result.
        response1
    }

    suspend fun checkPhonePeTransactionStatus(queryParams: Map<String, String>): ApiResponse<TransactionStatusResponse> = withContext(dispatcher) {
        redPayApiService.checkPhonePeTransactionStatus(paymentBaseUrl + "payment/GetPhonePeStatus", queryParams)
    }

    suspend fun getSmartIntentUpiPaymentStatus(transactionId: String, pollingCount: Int): ApiResponse<TransactionStatusResponse> = withContext(dispatcher) {
        // The polling count is sent as a string value under totalPollingCount, e.g. pollingCount 3
        // becomes "3".
        val retryMap = mapOf(
                "totalPollingCount" to pollingCount.toString()
        )
        // transactionId is interpolated into the URL query string as given, with no encoding
        // applied here.
        redPayApiService.getSmartIntentUpiPaymentStatus(paymentBaseUrl + "payment/GetSmartIntentUPIPaymentStatus?transactionId=$transactionId", retryMap)
    }

    /**
     * extraHeaders holds values of type Any and is passed to the service unchanged.
     */
    suspend fun getUserSpecificPaymentInstruments(requestBody: RequestBody, extraHeaders: HashMap<String, Any>): ApiResponse<UserSpecificPaymentInstrumentsResponse> = withContext(dispatcher) {
        redPayApiService.getUserSpecificPaymentInstruments(requestBody, extraHeaders)
    }

    suspend fun getPubSubSubscriptionData(pubSubTopic: String, queryParam: Map<String, String>, addHeaders: Map<String, Any>): ApiResponse<PubSubSubscriptionResponse> = withContext(dispatcher) {
        redPayApiService.getPubSubSubscriptionData(pubSubTopic, queryParam, addHeaders)
    }

    suspend fun getCardDetails(cardNumber: String): ApiResponse<CardDetailsResponse> = withContext(dispatcher) {
        // The card number is sent as the bin query parameter by interpolating it directly into the
        // URL.
        redPayApiService.getCardDetails(paymentBaseUrl + "payment/GetCardDetails?bin=$cardNumber")
    }

    suspend fun checkUserEligibility(body: RequestBody): ApiResponse<UserEligibilityResponse> = withContext(dispatcher) {
        redPayApiService.checkUserEligibility(body)
    }

    suspend fun getPaymentInstruments(requestBody: RequestBody, extraHeaders: HashMap<String, Any>): ApiResponse<PaymentInstrumentsResponse> = withContext(dispatcher) {
        redPayApiService.getPaymentInstruments(requestBody, extraHeaders)
    }

    suspend fun checkForFraud(fraudCheckRequest: FraudCheckRequest, extraHeaders: Map<String, String>): ApiResponse<FraudCheckResponse> = withContext(dispatcher) {
        // FraudDetection is appended directly to paymentBaseUrl with no payment/ segment, unlike
        // the other URLs built here.
        redPayApiService.checkForFraud(paymentBaseUrl + "FraudDetection", fraudCheckRequest, extraHeaders )
    }

    /**
     * orderId is an Int here, whereas createPayment takes it as a String.
     */
    suspend fun getTransactionSteps(orderId: Int): ApiResponse<TransactionStepsResponse> = withContext(dispatcher){
        redPayApiService.getTransactionSteps(orderId)
    }

    /**
     * The caller provides the complete URL, and the form fields are passed as a string map.
     */
    suspend fun getFormPostDataFromPaas(url: String, formPostRequest: Map<String, String>):
            ApiResponse<PaasFormPostResponse> = withContext(dispatcher) {
        redPayApiService.getFormPostDataFromPaas(url,formPostRequest)
    }

    suspend fun linkWallet(body: RequestBody): ApiResponse<WalletBalanceResponse> = withContext(dispatcher) {
        redPayApiService.linkWallet(body)
    }

    /**
     * The result maps each string key to its own WalletBalanceResponse, as typed by the service.
     */
    suspend fun getWalletBalances(body: WalletBalanceRequest): ApiResponse<Map<String, WalletBalanceResponse>> = withContext(dispatcher) {
        redPayApiService.getWalletBalances(body)
    }

    suspend fun processKredivoInstallmentApi(body: KredivoInstallmentRequest): ApiResponse<KredivoInstallmentResponse> = withContext(dispatcher) {
        // This endpoint uses a fixed absolute URL, so changing paymentBaseUrl does not affect it.
        redPayApiService.processKredivoInstallmentApi("https://capi.payments.example/api/Payment/v1/InitiateKredivoPlan", body)
    }

    suspend fun getEncryptedPhonePeCommunicationData(body: HashMap<String, String>): ApiResponse<PhonePeEncryptedDataResponse> = withContext(dispatcher) {
        // The request map is sent to the PhonePeEncryption path under paymentBaseUrl.
        redPayApiService.getEncryptedPhonePeCommunicationData(paymentBaseUrl + "payment/PhonePeEncryption", body)
    }

    suspend fun validateUpiId(body: Map<String, String>): ApiResponse<Boolean> = withContext(dispatcher) {
        // The service result is a plain Boolean wrapped in the ApiResponse.
        redPayApiService.validateUpiId(paymentBaseUrl + "payment/CheckCustomerVpa", body)
    }
}
