/*
 * Builds each bus-hire request by joining a base URL with path or query parts and attaching the
 * client id and token. Many calls also add the Basic Authorization credential, and some add the
 * stored login token, before the request goes to BushireApiService. Most calls adapt the service's
 * Single through toResult, while validateOffer and verifyOTP use their own mappers. Trip-request
 * bodies are flattened into string maps by toFields. The companion's URLs are getters, so the host
 * is looked up on every access.
 */
package `in`.redbus.busHire.bushirehome.data

import com.github.kittinunf.result.Result
import com.google.gson.Gson

import `in`.redbus.android.util.Utils
import `in`.redbus.busHire.bushirehome.model.SafetyPlusStatusResponse
import `in`.redbus.busHire.bushirehome.poko.CompletedTripRatingPoko
import `in`.redbus.busHire.bushirehome.poko.CreateOrderRequestPoko
import `in`.redbus.busHire.bushirehome.poko.CustomerDetailsPoko
import `in`.redbus.busHire.bushirehome.poko.InTripIssueInfo
import `in`.redbus.busHire.bushirehome.poko.IntripFeedback
import `in`.redbus.busHire.bushirehome.poko.IntripFeedbackQuestionsPoko
import `in`.redbus.busHire.bushirehome.poko.OfferCodeRequestPoko
import `in`.redbus.busHire.bushirehome.poko.PaymentInstrumentResponse
import `in`.redbus.busHire.bushirehome.poko.QuoteDetailsPoko
import `in`.redbus.busHire.bushirehome.poko.TripDetailsPoko
import `in`.redbus.busHire.bushirehome.poko.createorderdataobject.CreateOrderResponsePoko
import `in`.redbus.busHire.bushirehome.poko.mytripsdataobject.MyTripsHomePagePoko
import `in`.redbus.busHire.bushirehome.poko.offercodedataobject.OfferCodeResponsePoko
import `in`.redbus.busHire.bushirehome.poko.ratingsdata.RatingsDataPoko
import `in`.redbus.busHire.leadgen.model.AirportListResponse
import `in`.redbus.busHire.leadgen.model.LeadGenRequestBody
import `in`.redbus.busHire.leadgen.model.LeadGenResponse
import `in`.redbus.busHire.leadgen.model.LocationDetailResponse
import `in`.redbus.busHire.leadgen.model.OTPBody
import `in`.redbus.busHire.leadgen.model.PlaceBody
import `in`.redbus.busHire.leadgen.model.ResendOTPResponse
import `in`.redbus.busHire.leadgen.model.VerifyOTPResponse
import `in`.redbus.busHire.srp.model.gpstracking.TrackResponse
import `in`.redbus.busHire.srp.model.paymentconfirmation.BookingOrderResponse
import `in`.redbus.busHire.srp.model.paymentconfirmation.GSTAndAlternateContactNumbersBody
import `in`.redbus.busHire.srp.model.paymentconfirmation.PaymentConfirmationResponse
import `in`.redbus.busHire.srp.model.quotedetail.QuoteDetailResponse
import `in`.redbus.busHire.srp.model.tripquotes.RequestCallbackTimeBody
import `in`.redbus.busHire.srp.model.tripquotes.TripQuoteResponse
import `in`.redbus.busHire.utils.Constants.APIConstants.Companion as Api

import io.reactivex.Single

import okhttp3.Credentials
import okhttp3.ResponseBody

import java.net.URLEncoder

/**
 * Bus-hire calls of BushireApiService. Every call hands its answer to the caller as a Result, a
 * failed call as Result.Failure (the stream itself does not fail). Client headers and the
 * Authorization credential are placeholders, as elsewhere in the tree.
 */
class BushireRepository(private val apiService: BushireApiService) {

    /**
     * A getter, so the header value is rebuilt for each request; okhttp's Credentials.basic joins
     * user and password with a colon, base64-encodes the result and prefixes "Basic ".
     */
    private val credential: String get() = Credentials.basic("YOUR_USERNAME", "YOUR_PASSWORD")

    /**
     * Read on each call, so a login or logout takes effect on the next request; when no token is
     * stored, an empty string is sent instead of null.
     */
    private val loginToken: String get() = Utils.getAuthToken() ?: ""

    /**
     * Success becomes Result.success and any error becomes Result.failure; a Throwable that is not
     * an Exception, such as an Error, is wrapped in a new Exception to fit the Exception type.
     */
    private fun <T : Any> Single<T>.toResult(): Single<Result<T, Exception>> =
        map<Result<T, Exception>> { Result.success(it) }
            .onErrorReturn { Result.failure(it as? Exception ?: Exception(it)) }

    /**
     * Sends only the client headers and the credential, with no login token.
     */
    fun getSafetyPlusStatus(): Single<Result<SafetyPlusStatusResponse, Exception>> =
        apiService.getSafetyPlusStatus(CLIENT_ID, CLIENT_TOKEN, SAFETY_PLUS_STATUS_URL, credential).toResult()

    /**
     * MY_TRIPS_URL ends in a slash, so this requests .../mytrips/quotes; the next two calls use
     * the same service method with "completed" and "upcoming".
     */
    fun getQuoteDetails(): Single<Result<QuoteDetailsPoko, Exception>> =
        apiService.getQuoteDetails(loginToken, CLIENT_ID, CLIENT_TOKEN, MY_TRIPS_URL + "quotes").toResult()

    fun getMyCompletedTripDetails(): Single<Result<QuoteDetailsPoko, Exception>> =
        apiService.getQuoteDetails(loginToken, CLIENT_ID, CLIENT_TOKEN, MY_TRIPS_URL + "completed").toResult()

    fun getMyUpcomingTripDetails(): Single<Result<QuoteDetailsPoko, Exception>> =
        apiService.getQuoteDetails(loginToken, CLIENT_ID, CLIENT_TOKEN, MY_TRIPS_URL + "upcoming").toResult()

    /**
     * Same upcoming path as getMyUpcomingTripDetails, but through getMyTripDetailsForHomePage, so
     * the answer is parsed as TripDetailsPoko rather than QuoteDetailsPoko.
     */
    fun getUpcomingTripDetails(): Single<Result<TripDetailsPoko, Exception>> =
        apiService.getMyTripDetailsForHomePage(loginToken, CLIENT_ID, CLIENT_TOKEN, MY_TRIPS_URL + "upcoming").toResult()

    fun getUpcomingTripDetailsForHomePage(): Single<Result<TripDetailsPoko, Exception>> =
        apiService.getMyTripDetailsForHomePage(loginToken, CLIENT_ID, CLIENT_TOKEN, MY_TRIPS_URL + "home").toResult()

    /**
     * A null quote code appends nothing, so the request goes to the bare booked-order URL.
     */
    fun getMyUpComingTripDetailsByQuoteCode(quoteCode: String?): Single<Result<MyTripsHomePagePoko, Exception>> =
        apiService.getMyTripDetails(loginToken, CLIENT_ID, CLIENT_TOKEN, Api.BUS_HIRE_BOOKED_ORDER_URL + quoteCode.orEmpty()).toResult()

    /**
     * Reads from RATINGS_URL; submitCompletedTriprating posts to the same URL and also sends the
     * login token.
     */
    fun getRatingsDataForHomePage(): Single<Result<RatingsDataPoko, Exception>> =
        apiService.getRatingsForHomePgae(CLIENT_ID, CLIENT_TOKEN, RATINGS_URL).toResult()

    /**
     * The cipher goes into the query unencoded; a null cipher leaves "?id=" with no value.
     */
    fun getInTripFeedbackStatus(cipher: String?): Single<Result<IntripFeedbackQuestionsPoko, Exception>> =
        apiService.getInTripFeedbackStatus(CLIENT_ID, CLIENT_TOKEN, INTRIP_FEEDBACK_URL + "?id=" + cipher.orEmpty(), credential).toResult()

    /**
     * Posts to the feedback URL without the id query; setInTripIssueInfo posts to the same URL and
     * additionally sends the credential.
     */
    fun setIntripFeedback(complaint: IntripFeedback): Single<Result<ResponseBody, Exception>> =
        apiService.setIntripFeedback(CLIENT_ID, CLIENT_TOKEN, INTRIP_FEEDBACK_URL, complaint).toResult()

    fun setInTripIssueInfo(inTripIssueInfo: InTripIssueInfo): Single<Result<ResponseBody, Exception>> =
        apiService.setInTripIssueFeedback(CLIENT_ID, CLIENT_TOKEN, INTRIP_FEEDBACK_URL, inTripIssueInfo, credential).toResult()

    fun submitCompletedTriprating(rating: CompletedTripRatingPoko): Single<Result<ResponseBody, Exception>> =
        apiService.submitCompletedTripRating(loginToken, CLIENT_ID, CLIENT_TOKEN, RATINGS_URL, rating).toResult()

    /**
     * Success is wrapped as in toResult, but errors go through ValidateOfferErrorMapper, which
     * builds the Result from the Throwable instead of the generic failure wrapping.
     */
    fun validateOffer(offerCodeRequestPoko: OfferCodeRequestPoko): Single<Result<OfferCodeResponsePoko, Exception>> =
        apiService.validateOffer(CLIENT_ID, CLIENT_TOKEN, VALIDATE_OFFER_URL, offerCodeRequestPoko, credential)
            .map<Result<OfferCodeResponsePoko, Exception>> { Result.success(it) }
            .onErrorReturn(ValidateOfferErrorMapper)

    fun setCustomerDetailsForUpdate(customerDetailsPoko: CustomerDetailsPoko): Single<Result<ResponseBody, Exception>> =
        apiService.setCustomerDetailsForUpdate(CLIENT_ID, CLIENT_TOKEN, CUSTOMER_DETAILS_URL, customerDetailsPoko, credential).toResult()

    fun createOrderRequest(createOrderRequestPoko: CreateOrderRequestPoko): Single<Result<CreateOrderResponsePoko, Exception>> =
        apiService.createOrderRequest(CLIENT_ID, CLIENT_TOKEN, CREATE_ORDER_URL, createOrderRequestPoko, credential).toResult()

    fun getPaymentInstrumentResponse(): Single<Result<PaymentInstrumentResponse, Exception>> =
        apiService.getPaymentInstrumentResponse(CLIENT_ID, CLIENT_TOKEN, Api.BUSHIRE_PAYMENT_INSTRUMENTS_URL).toResult()

    /**
     * Only name is URL-encoded, in form style where a space becomes "+": for example, "A&B Tours"
     * gives name=A%26B+Tours. id and noOfBuses are inserted as given, and canDownload as true or
     * false. The first parameter follows the base URL directly, with no separator added here.
     */
    fun getPerfomaInvoice(id: String, name: String, noOfBuses: String, canDownload: Boolean): Single<Result<ResponseBody, Exception>> =
        apiService.getPerfomaInvoice(
            loginToken, CLIENT_ID, CLIENT_TOKEN,
            Api.BUS_HIRE_DOWNLOAD_PERFOMA_URL + "id=$id&name=${URLEncoder.encode(name, "UTF-8")}&noOfBuses=$noOfBuses&canDownload=$canDownload", credential
        ).toResult()

    /**
     * The order id is appended unencoded to the base URL, as the ids and codes in the next two
     * calls are.
     */
    fun getPaymentConfirmationResponse(orderId: String): Single<Result<PaymentConfirmationResponse, Exception>> =
        apiService.getPaymentConfirmationResponse(CLIENT_ID, CLIENT_TOKEN, Api.BUS_HIRE_PAYMENT_CONFIRMATION_URL + orderId, credential).toResult()

    fun getTripQuoteResponse(tripId: String): Single<Result<TripQuoteResponse, Exception>> =
        apiService.getTripQuoteResponse(CLIENT_ID, CLIENT_TOKEN, Api.BUSHIRE_TRIP_QUOTES_URL + tripId, credential).toResult()

    fun getQuoteDetailResponse(quoteCode: String): Single<Result<QuoteDetailResponse, Exception>> =
        apiService.getQuoteDetailResponse(CLIENT_ID, CLIENT_TOKEN, Api.BUSHIRE_QUOTE_DETAIL_URL + quoteCode, credential).toResult()

    /**
     * Unlike getQuoteDetailResponse, this call also sends the login token.
     */
    fun getBookedOrderResponse(quoteCode: String): Single<Result<BookingOrderResponse, Exception>> =
        apiService.getBookedOrderResponse(loginToken, CLIENT_ID, CLIENT_TOKEN, Api.BUS_HIRE_BOOKED_ORDER_URL + quoteCode, credential).toResult()

    /**
     * Both paths use their own mappers: VerifyOtpResultMapper turns the response into the Result
     * and VerifyOtpErrorMapper turns an error into one, so toResult is not involved.
     */
    fun verifyOTP(otpBody: OTPBody): Single<Result<VerifyOTPResponse, Exception>> =
        apiService.verifyOTP(CLIENT_ID, CLIENT_TOKEN, Api.LEAD_GEN_VERIFY_OTP_URL, credential, otpBody)
            .map(VerifyOtpResultMapper).onErrorReturn(VerifyOtpErrorMapper)

    fun resendOTP(tCode: String): Single<Result<ResendOTPResponse, Exception>> =
        apiService.resendOTP(CLIENT_ID, CLIENT_TOKEN, Api.LEAD_GEN_RESEND_OTP_URL + tCode, credential).toResult()

    fun updateAlternateContactNumbersAndGST(body: GSTAndAlternateContactNumbersBody): Single<Result<ResponseBody, Exception>> =
        apiService.updateAlternateContactNumbersAndGST(
            CLIENT_ID, CLIENT_TOKEN, Api.BUS_HIRE_GST_AND_ALTERNATE_CONTACT_NUMBERS_UPDATE_URL, credential, body
        ).toResult()

    /**
     * quoteCode and lastAwsTimestamp go into the query unencoded, with quotecode= placed directly
     * after the base URL.
     */
    fun getGPSTrackResponse(quoteCode: String, lastAwsTimestamp: String): Single<Result<TrackResponse, Exception>> =
        apiService.getGPSTrackResponse(
            CLIENT_ID, CLIENT_TOKEN, Api.BUS_HIRE_GPS_TRACK_URL + "quotecode=$quoteCode&lastAwsTimestamp=$lastAwsTimestamp", credential
        ).toResult()

    fun submitRequestCallBackTime(body: RequestCallbackTimeBody): Single<Result<ResponseBody, Exception>> =
        apiService.submitRequestCallbackTime(loginToken, CLIENT_ID, CLIENT_TOKEN, Api.BUSHIRE_SUBMIT_CALL_BACK_TIME_URL, body).toResult()

    /**
     * toFields runs while the call is being built, before subscription, so an exception it throws
     * reaches the caller directly rather than as Result.Failure.
     */
    fun sendTripRequest(tripRequestBody: LeadGenRequestBody): Single<Result<LeadGenResponse, Exception>> =
        apiService.sendTripRequest(loginToken, CLIENT_ID, CLIENT_TOKEN, Api.BUS_HIRE_LEAD_GEN_URL, credential, toFields(tripRequestBody)).toResult()

    /**
     * prevTCode is appended after "?tcode=" without encoding, and the body is flattened the same
     * way as in sendTripRequest.
     */
    fun sendEditTripRequest(tripRequestBody: LeadGenRequestBody, prevTCode: String): Single<Result<LeadGenResponse, Exception>> =
        apiService.sendEditTripRequest(
            loginToken, CLIENT_ID, CLIENT_TOKEN, Api.LEAD_GEN_EDIT_TRIP_URL + "?tcode=" + prevTCode, credential, toFields(tripRequestBody)
        ).toResult()

    fun getPlaceDetail(placeBody: PlaceBody): Single<Result<LocationDetailResponse, Exception>> =
        apiService.getPlaceDetail(CLIENT_ID, CLIENT_TOKEN, Api.BUS_HIRE_LOCATION_DETAIL_URL, credential, placeBody).toResult()

    fun fetchAirportList(): Single<Result<AirportListResponse, Exception>> =
        apiService.fetchAirportList(CLIENT_ID, CLIENT_TOKEN, Api.LEAD_GEN_AIRPORT_LIST_URL, credential).toResult()

    // The form fields are the body's JSON keys; null values are left out.
    private fun toFields(body: LeadGenRequestBody): HashMap<String, String> {
        // Gson leaves null fields out of the tree by default, which is why null values never reach
        // the map; keys are the serialized field names.
        val json = Gson().toJsonTree(body).asJsonObject
        val fields = HashMap<String, String>()
        // asString gives the text of a primitive: the number 3 becomes "3" and true becomes
        // "true".
        json.entrySet().forEach { fields[it.key] = it.value.asString }
        return fields
    }

    /**
     * Private to this class; each URL getter re-reads HOST and rebuilds its string, so it follows
     * whatever RBUrlProvider returns at the time of the call.
     */
    private companion object {
        const val CLIENT_ID = "YOUR_CLIENT_ID"
        const val CLIENT_TOKEN = "YOUR_CLIENT_TOKEN"
        // the trips API host (trips-api): the URL tables' bushire_CAPI base
        val HOST get() = com.lorralin.core.networkcommon.networkUtil.RBUrlProvider.getUrl(com.lorralin.rbkeystore.urlprovider.JniUrlConstant.BUSHIRE_CAPI)
        /**
         * All seven URLs are HOST plus a fixed v1 path; only MY_TRIPS_URL ends in a slash, because
         * its callers append a segment.
         */
        val SAFETY_PLUS_STATUS_URL get() = "$HOST/v1/config/safetyplus"
        val MY_TRIPS_URL get() = "$HOST/v1/personalisation/mytrips/"
        val RATINGS_URL get() = "$HOST/v1/rating"
        val INTRIP_FEEDBACK_URL get() = "$HOST/v1/intrip/feedback"
        val VALIDATE_OFFER_URL get() = "$HOST/v1/offer/validate"
        val CUSTOMER_DETAILS_URL get() = "$HOST/v1/customer"
        val CREATE_ORDER_URL get() = "$HOST/v1/payment/order"
    }
}
