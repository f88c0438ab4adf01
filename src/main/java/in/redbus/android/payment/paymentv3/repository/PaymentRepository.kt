/*
 * Each method returns the service's result without retrying or caching; only createBusOrder
 * reshapes it, turning a server error body into an ErrorResponse. Three error shapes appear
 * (Error, ErrorResponse and ResponseBody), and each call's return type fixes which one it uses.
 * The core-repository calls are suspend functions wrapped in rxSingle, so they run only when the
 * Single is subscribed. The saved-card and Visa calls go the other way, awaiting the service's
 * Single inside suspend functions. The discard and seat-release methods ask apiPathProvider for
 * their path when the method is called, before any subscription, so whatever that lookup throws
 * reaches the caller directly rather than through the Single.
 */
package `in`.redbus.android.payment.paymentv3.repository

import com.google.gson.Gson
import com.lorralin.core.entities.payment.reqres.BinBasedOfferValidationResponse
import com.lorralin.core.entities.payment.voucher.PaymentInstrumentsV3Response
import com.lorralin.core.network.payment.repository.PaymentRepository as CorePaymentRepository
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.core.utils.AuthUtil
import `in`.redbus.android.data.objects.FraudCheckResponseModel
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Request
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Request
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.FraudCheckRequestModelV2
import `in`.redbus.android.data.objects.payments.v3.GetOrderDetailsResponse
import `in`.redbus.android.data.objects.payments.v3.PaaSFormPostV3Response
import `in`.redbus.android.data.objects.payments.v3.PaymentInstrumentsV3Request
import `in`.redbus.android.data.objects.payments.v3.PaymentOfferResponse
import `in`.redbus.android.data.objects.payments.v3.PaymentV3OffersRequest
import `in`.redbus.android.data.objects.payments.v3.PhonePeEncryptedDataResponse
import `in`.redbus.android.data.objects.payments.v3.PhonePeTransactionStatusResponse
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentV3Request
import `in`.redbus.android.payment.bus.booking.makePayment.MakePaymentRequest
import `in`.redbus.android.payment.bus.booking.makePayment.MakePaymentResponse
import `in`.redbus.android.payment.paymentv3.data.PaymentFormPostResponse
import `in`.redbus.android.payment.paymentv3.data.RebookStatusRequestBody
import `in`.redbus.android.payment.paymentv3.data.RebookStatusResponse
import `in`.redbus.android.payment.paymentv3.data.TransactionProcessingSteps
import `in`.redbus.android.payment.paymentv3.data.SavedCardsResponse
import `in`.redbus.android.payment.paymentv3.data.UserEligibilityRequest
import `in`.redbus.android.payment.paymentv3.data.UserEligibilityResponse
import `in`.redbus.android.payment.paymentv3.data.VisaNoOtpDenrollTokenResponse
import `in`.redbus.android.payment.paymentv3.data.VisaNoOtpDisEnrollTokenResponse
import `in`.redbus.android.payment.paymentv3.data.poko.LinkWalletRequestBody
import `in`.redbus.android.payment.paymentv3.data.poko.WalletBalanceRequestBody
import `in`.redbus.android.payment.paymentv3.data.poko.WalletBalanceResponse
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import okhttp3.ResponseBody

/**
 * The payment screen's server calls (orders, instruments, offers, wallets, fraud check, PaaS and
 * PhonePe, saved cards). Paths that differ per business unit come from [apiPathProvider]; the
 * PaaS calls go to the PaaS base URL. Calls whose path and types [corePaymentRepository] already
 * serves (bank card offer, discarding add-ons, releasing seats) are handed on to it.
 */
class PaymentRepository(
    private val paymentApiService: PaymentApiService,
    private val apiPathProvider: ApiPathProvider,
    private val corePaymentRepository: CorePaymentRepository
) {

    /**
     * Returns the service's Single as it is, keeping the service's own path and scheduling.
     */
    fun getBusOrder(request: BusGetOrderV3Request): Single<NetworkResponse<BusGetOrderV3Response, Error>> =
        paymentApiService.getBusOrder(request)

    /** Create-order errors come as a JSON [ErrorResponse] body. */
    fun createBusOrder(
        request: BusCreateOrderV3Request,
        headers: HashMap<String, String>
    ): Single<NetworkResponse<BusCreateOrderV3Response, ErrorResponse>> =
        paymentApiService.createBusOrder(request, headers).map<NetworkResponse<BusCreateOrderV3Response, ErrorResponse>> { response ->
            when (response) {
                is NetworkResponse.Success -> response
                is NetworkResponse.ServerError -> NetworkResponse.ServerError(parseErrorResponse(response.body), response.code)
                is NetworkResponse.NetworkError -> response
                is NetworkResponse.InternalError -> response
            }
        }

    /** Whether the user is signed in, read when subscribed. */
    fun getUserSignInStatus(): Single<Boolean> = Single.fromCallable { AuthUtil.isUserSignedIn() }

    /**
     * Its errors are typed ErrorResponse and are handed on directly, with none of the body parsing
     * that createBusOrder does.
     */
    fun getOrderDetails(orderId: String, isAddOn: Boolean): Single<NetworkResponse<GetOrderDetailsResponse, ErrorResponse>> =
        paymentApiService.getOrderDetails(orderId, isAddOn)

    /**
     * journeyType goes to the service untouched; no range is checked here.
     */
    fun getTransactionProcessingSteps(journeyType: Int): Single<NetworkResponse<TransactionProcessingSteps, Error>> =
        paymentApiService.getTransactionProcessingSteps(journeyType)

    /**
     * A separate request from the user-specific one below; nothing here combines their results.
     */
    fun getPaymentInstruments(request: PaymentInstrumentsV3Request): Single<NetworkResponse<PaymentInstrumentsV3Response, Error>> =
        paymentApiService.getPaymentInstruments(request)

    fun getUserSpecificPaymentInstruments(request: UserSpecificPaymentV3Request): Single<NetworkResponse<UserSpecificPaymentResponse, Error>> =
        paymentApiService.getUserSpecificPaymentInstruments(request)

    /**
     * The path comes from apiPathProvider for the current business unit. A null headers map
     * becomes an empty one, so the service is always given a map.
     */
    fun getPaymentOffers(request: PaymentV3OffersRequest, headers: Map<String, String>?): Single<NetworkResponse<PaymentOfferResponse, Error>> =
        paymentApiService.getPaymentOffersV2(apiPathProvider.getPaymentOffers(), request, headers ?: emptyMap())

    /**
     * The suspend core call runs inside rxSingle, so it starts only on subscription, and its
     * result or exception becomes the Single's.
     */
    fun getPgSpecificOffer(cardNumber: String, offerCode: String): Single<NetworkResponse<BinBasedOfferValidationResponse, Error>> =
        rxSingle { corePaymentRepository.validateBinBasedOffer(cardNumber, offerCode) }

    /**
     * The map's keys are nullable in the type, so a caller looking up balances may meet a null
     * key.
     */
    fun getWalletBalances(request: WalletBalanceRequestBody): Single<NetworkResponse<Map<String?, WalletBalanceResponse>, Error>> =
        paymentApiService.getWalletBalances(request)

    /**
     * Errors come typed as ErrorResponse, unlike the balance call above.
     */
    fun linkWallet(request: LinkWalletRequestBody): Single<NetworkResponse<WalletBalanceResponse, ErrorResponse>> =
        paymentApiService.linkWallet(request)

    fun getUserEligibilityCheck(request: UserEligibilityRequest): Single<NetworkResponse<UserEligibilityResponse, Error>> =
        paymentApiService.getUserEligibilityCheck(request)

    /** The VPA and its context go as headers to the PaaS VPA check. */
    fun validateUpi(params: Map<String, String>): Single<NetworkResponse<Boolean, Error>> =
        paymentApiService.validateUpi(AppUrlUtil.getPaaSBaseUrl() + "CheckCustomerVpa", HashMap<String?, String?>(params))

    /**
     * The headers are copied into a new HashMap with nullable types for the service. The URL is
     * the fixed FRAUD_CHECK_URL, not one from apiPathProvider.
     */
    fun checkFraudDetectionStatus(
        header: Map<String, String>,
        request: FraudCheckRequestModelV2
    ): Single<NetworkResponse<FraudCheckResponseModel, Error>> =
        paymentApiService.checkForFraud(FRAUD_CHECK_URL, HashMap<String?, String?>(header), request)

    /**
     * Sent with an empty extra-header map; errors arrive as the raw ResponseBody for the caller to
     * read.
     */
    fun makePayment(orderId: String, request: MakePaymentRequest): Single<NetworkResponse<MakePaymentResponse, ResponseBody>> =
        paymentApiService.makePayment(orderId, request, emptyMap())

    /**
     * Uses the full URL the caller supplies; a successful body is returned unparsed.
     */
    fun processPayment(url: String, body: Map<String, String>): Single<NetworkResponse<ResponseBody, Error>> =
        paymentApiService.processPayment(url, body)

    fun doPaymentFormPost(
        url: String,
        queryMap: Map<String, String>,
        body: Map<String, Any>
    ): Single<NetworkResponse<PaymentFormPostResponse, Error>> =
        paymentApiService.doPaymentFormPost(url, queryMap, body)

    /**
     * The URL is the caller's; errors come back as the raw ResponseBody.
     */
    fun getFormPostDataFromPaaS(url: String, formPostRequest: Map<String, String>): Single<NetworkResponse<PaaSFormPostV3Response, ResponseBody>> =
        paymentApiService.getFormPostDataFromPaaS(url, formPostRequest)

    /**
     * The endpoint name is appended to the PaaS base URL, which is read on each call, so a changed
     * base URL applies from the next call on.
     */
    fun getEncryptedPhonePeCommunicationData(headers: HashMap<String?, String?>): Single<NetworkResponse<PhonePeEncryptedDataResponse, ResponseBody>> =
        paymentApiService.getEncryptedPhonePeCommunicationData(AppUrlUtil.getPaaSBaseUrl() + "PhonePeEncryption", headers)

    /**
     * The params are copied into a new HashMap, so the service gets its own map rather than the
     * caller's.
     */
    fun checkPhonePeTransactionStatus(params: Map<String, String>): Single<NetworkResponse<PhonePeTransactionStatusResponse, ResponseBody>> =
        paymentApiService.checkPhonePeTransactionStatus(AppUrlUtil.getPaaSBaseUrl() + "GetPhonePeStatus", HashMap<String?, String>(params))

    /**
     * The path is the current business unit's, from apiPathProvider.
     */
    fun getRebookStatus(request: RebookStatusRequestBody): Single<NetworkResponse<RebookStatusResponse, ErrorResponse>> =
        paymentApiService.getRebookStatus(apiPathProvider.getRebookStatus(), request)

    /** The path is the same for every business unit that has one; other units throw here. */
    fun discardPendingAddons(orderUuid: String): Single<NetworkResponse<ResponseBody, Error>> =
        apiPathProvider.discardAddons().let { rxSingle { corePaymentRepository.discardPendingAddons(orderUuid) } }

    /** Only bus orders have seats to release; other units throw here. */
    fun releaseSeat(orderId: String): Single<NetworkResponse<Boolean, Error>> =
        apiPathProvider.getSeatReleaseApi().let { rxSingle { corePaymentRepository.releaseSeats(orderId) } }

    /**
     * A Completable: only completion or an error comes back, with no body.
     */
    fun sendLogtoKibana(url: String, body: Map<String, Any>): Completable =
        paymentApiService.sendLogtoKibana(url, body)

    /**
     * Suspends until the service's Single yields, then returns its NetworkResponse; if the Single
     * errors, await throws here.
     */
    suspend fun getSavedCards(): NetworkResponse<SavedCardsResponse, Error> =
        paymentApiService.getSavedCards(apiPathProvider.getSavedCards()).await()

    /**
     * Every {cardToken} placeholder in the provider's path is replaced by the token. For example,
     * cards/{cardToken} with token t1 becomes cards/t1; a path with no placeholder is used as it
     * is, without the token.
     */
    suspend fun deleteCard(cardToken: String): NetworkResponse<ResponseBody, Error> =
        paymentApiService.deleteCard(apiPathProvider.deleteCard().replace("{cardToken}", cardToken)).await()

    suspend fun getVisaNoOtpDenrollToken(): NetworkResponse<VisaNoOtpDenrollTokenResponse, Error> =
        paymentApiService.getVisaNoOtpDenrollToken(apiPathProvider.getVisaNoOtpDisEnrollToken()).await()

    suspend fun getVisaNoOtpDisEnrollToken(): NetworkResponse<VisaNoOtpDisEnrollTokenResponse, Error> =
        paymentApiService.getVisaNoOtpDisEnrollToken(apiPathProvider.getVisaNoOtpDisEnrollToken()).await()

    /**
     * string() consumes the response body, so it can be read only once; a null body gives null.
     */
    private fun parseErrorResponse(body: ResponseBody?): ErrorResponse? =
        try {
            body?.string()?.let { Gson().fromJson(it, ErrorResponse::class.java) }
        } catch (e: Exception) {
            // A body that cannot be read or is not JSON gives null instead of failing the Single,
            // so the caller gets a ServerError whose body may be null.
            null
        }

    companion object {
        // A fixed host: moved to the app.server.url setting where one is set.
        private val FRAUD_CHECK_URL = com.lorralin.rbkeystore.urlprovider.ReleaseUrls.atServer("https://origin-payment.example/api/FraudCheck")
    }
}
