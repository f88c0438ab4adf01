/*
 * Runs every payment API call through withContext(dispatcher), so callers can use it from any
 * coroutine and always get back a sandwich ApiResponse. Most endpoints are built by joining
 * paymentBaseUrl with a fixed relative path. A few take a full URL from the caller, and others
 * pass no URL to the service. makePaymentDummy reads a create-payment response from a bundled
 * asset, parses it with Gson and wraps it as a success. All constructor values are read-only and
 * nothing else is stored, so the methods can be called in any order.
 */
package com.lorralin.redpay.foundation.data.repository

import android.content.Context
import com.google.gson.Gson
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
import java.io.IOException
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * paymentBaseUrl is joined to relative paths by plain string concatenation with no separator
 * added, so it must already end with the separator they need; a base ending in "/" plus
 * "payment/SendOtp" gives ".../payment/SendOtp".
 */
class RedPayRepository(
    private val paymentBaseUrl: String,
    private val redPayApiService: RedPayApiService,
    private val dispatcher: CoroutineDispatcher,
    private val applicationContext: Context
) {

    // Builds a create-payment response from a bundled JSON asset instead of calling the API.
    suspend fun makePaymentDummy(
        orderId: String,
        requestBody: RequestBody,
        extraHeaders: Map<String, String>
    ): ApiResponse<CreatePaymentResponse> = withContext(dispatcher) {
        // The helper rethrows the IOException when the read fails; its result is typed as Any?,
        // so it is cast to String here.
        val jsonFileString = loadJSONFromAsset("make_payment_response.json") as String
        // A fresh Gson parses the asset; malformed JSON throws here, outside ApiResponse.of, so it
        // reaches the caller as an exception rather than as an ApiResponse failure.
        val responseMock = Gson().fromJson(jsonFileString, CreatePaymentResponse::class.java)
        // ApiResponse.of turns the wrapped Response.success (HTTP 200) into a success result
        // carrying the parsed object.
        ApiResponse.of { Response.success(responseMock) }
    }

    // Returns the asset's text, or throws the IOException if it could not be read.
    private fun loadJSONFromAsset(fileName: String): Any? {
        // The catch branch never yields a value, so a returned json is always the decoded String,
        // which is why the caller's cast holds.
        val json: Any? = try {
            val inputStream = applicationContext.assets.open(fileName)
            // The buffer is sized from available() and filled by a single read call before the
            // stream is closed.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charset.forName("UTF-8"))
        } catch (ex: IOException) {
            // The stack trace is logged before the exception is rethrown, and the exception then
            // escapes makePaymentDummy's withContext.
            ex.printStackTrace()
            throw ex
        }
        return json
    }

    /**
     * This path is appended directly to the base, without the "payment/" prefix the other built
     * URLs use.
     */
    suspend fun checkForFraud(fraudCheckRequest: FraudCheckRequest, extraHeaders: Map<String, String>) : ApiResponse<FraudCheckResponse> = withContext(dispatcher) {
        redPayApiService.checkForFraud(paymentBaseUrl+"FraudDetection", fraudCheckRequest,  extraHeaders)
    }

    suspend fun getPubSubSubscriptionData(topic: String, headers: Map<String, String>, requestBody: Map<String, Any>) : ApiResponse<PubSubSubscriptionResponse> = withContext(dispatcher) {
        // The topic is the full URL, independent of paymentBaseUrl; the headers map is the body and
        // requestBody goes out as extra headers.
        redPayApiService.getPubSubSubscriptionData(
            topic,
            headers,
            requestBody
        )
    }

    suspend fun getWalletBalances(request: WalletBalanceRequest): ApiResponse<Map<String, WalletBalanceResponse>> = withContext(dispatcher) {
        redPayApiService.getWalletBalances(request)
    }

    suspend fun linkWallet(requestBody: RequestBody): ApiResponse<WalletBalanceResponse> = withContext(dispatcher) {
        redPayApiService.linkWallet(requestBody)
    }

    suspend fun getTransactionSteps(transactionId: Int): ApiResponse<TransactionStepsResponse> = withContext(dispatcher) {
        redPayApiService.getTransactionSteps(transactionId)
    }

    /**
     * The params map is sent as the request body.
     */
    suspend fun checkPhonePeTransactionStatus(params: Map<String, String>): ApiResponse<TransactionStatusResponse> = withContext(dispatcher) {
        redPayApiService.checkPhonePeTransactionStatus(paymentBaseUrl + "payment/GetPhonePeStatus", body = params)
    }

    suspend fun getEncryptedPhonePeCommunicationData(params: Map<String, String>): ApiResponse<PhonePeEncryptedDataResponse> = withContext(dispatcher) {
        // Here the params map is sent as headers, not as the body as in GetPhonePeStatus.
        redPayApiService.getEncryptedPhonePeCommunicationData(paymentBaseUrl + "payment/PhonePeEncryption", headers = params)
    }

    /**
     * The full URL comes from the caller, not paymentBaseUrl. The form fields are passed through
     * the service's formPostRequest parameter.
     */
    suspend fun getFormPostDataFromPaas(url: String, formPostRequest: Map<String, String>): ApiResponse<PaasFormPostResponse> = withContext(dispatcher) {
        redPayApiService.getFormPostDataFromPaas(url, formPostRequest = formPostRequest)
    }

    suspend fun getSmartIntentUpiPaymentStatus(transactionId: String): ApiResponse<TransactionStatusResponse> = withContext(dispatcher) {
        // The transaction id is written straight into the URL's query string rather than passed as
        // a separate query argument.
        redPayApiService.getSmartIntentUpiPaymentStatus(paymentBaseUrl + "payment/GetSmartIntentUPIPaymentStatus?transactionId=$transactionId")
    }

    suspend fun validateUpiId(params: Map<String, String>): ApiResponse<Boolean> = withContext(dispatcher) {
        // The service answers with a bare Boolean for the given VPA params.
        redPayApiService.validateUpiId(paymentBaseUrl + "payment/CheckCustomerVpa", params)
    }

    suspend fun getPaymentInstruments(requestBody: RequestBody, extraHeaders: HashMap<String, Any>): ApiResponse<PaymentInstrumentsResponse> = withContext(dispatcher) {
        // Unlike the String-valued header maps elsewhere, these extra headers allow values of any
        // type.
        redPayApiService.getPaymentInstruments(requestBody, extraHeaders)
    }

    suspend fun getCardDetails(binValue: String): ApiResponse<CardDetailsResponse> = withContext(dispatcher) {
        // The card BIN goes into the query string of the built URL, in the same way as the
        // transaction id above.
        redPayApiService.getCardDetails(paymentBaseUrl + "payment/GetCardDetails?bin=$binValue")
    }

    suspend fun createPayment(orderId: String, requestBody: RequestBody, headerMap: Map<String, String>): ApiResponse<CreatePaymentResponse> = withContext(dispatcher) {
        // orderId travels as its own argument beside the body and headers.
        redPayApiService.createPayment(orderId, requestBody, headerMap)
    }

    suspend fun resendOtpForPaymentDaviplata(paramsMap: Map<String, String>): ApiResponse<DaviplataResendOTPResponse> =
        withContext(dispatcher) {
            // Both Daviplata calls send the same kind of params map, each to its own path under
            // "payment/".
            redPayApiService.resendOtpForPaymentDaviplata(paymentBaseUrl + "payment/SendOtp", paramsMap)
        }

    suspend fun validateOtpAndConfirmPaymentDaviplata(paramsMap: Map<String, String>): ApiResponse<DaviplataValidateOtpResponse> =
        withContext(dispatcher) {
            redPayApiService.validateOtpAndConfirmPaymentDaviplata(paymentBaseUrl + "payment/VerifyResponseAndConclude", paramsMap)
        }

    suspend fun processPayment(url: String, body: Map<String, String>): ApiResponse<ResponseBody> =
        withContext(dispatcher) {
            // The caller supplies the whole URL, and the result is the raw ResponseBody, which the
            // caller must read itself.
            redPayApiService.processPayment(url, body)
        }


    suspend fun getUserSpecificPaymentInstruments(
        requestBody: RequestBody,
        extraHeaders: HashMap<String, Any>
    ): ApiResponse<UserSpecificPaymentInstrumentsResponse> = withContext(dispatcher) {
        // Takes the same inputs as getPaymentInstruments but returns the user-specific response
        // type.
        redPayApiService.getUserSpecificPaymentInstruments(requestBody, extraHeaders)
    }

    suspend fun checkUserEligibility(requestBody: RequestBody): ApiResponse<UserEligibilityResponse> = withContext(dispatcher) {
        // The body goes to the service unchanged, and no URL or headers are added here.
        redPayApiService.checkUserEligibility(requestBody)
    }
}
