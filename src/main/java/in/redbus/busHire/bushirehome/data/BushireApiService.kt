/*
 * Declares the Retrofit contract for the bus hire screens' network calls, covering quotes, trips,
 * feedback, offers, payment, tracking, lead generation and OTP. Each method takes the endpoint
 * address as a per-call @Url rather than a fixed path, so the caller builds the full address.
 * Every method sends client_id and client_token headers. Some also send a ums login token, an
 * Authorization credential, or both. Each call returns an RxJava Single, which makes no request
 * until it is subscribed to and then emits one converted response or one error.
 */
package `in`.redbus.busHire.bushirehome.data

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

import io.reactivex.Single

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Parameters are matched to request parts by their annotations, not by position. The position of
 * the Authorization and ums strings still differs from method to method, so callers must pass
 * arguments in each method's own order. All of these are String, and the compiler will not flag
 * two swapped values.
 */
interface BushireApiService {
    /**
     * Sends the ums token with the client headers and no Authorization header. A non-2xx reply
     * surfaces as an error on the Single instead of a QuoteDetailsPoko.
     */
    @GET
    fun getQuoteDetails(
        @Header("ums") loginToken: String,
        @Header("client_id") clientId: String,
        @Header("client_token") clientToken: String,
        @Url url: String
    ): Single<QuoteDetailsPoko>

    /**
     * Here Authorization comes after the URL, unlike validateOffer, which takes it after the body.
     * Callers must follow this method's order.
     */
    @GET
    fun getInTripFeedbackStatus(
        @Header("client_id") clientId: String,
        @Header("client_token") clientToken: String,
        @Url url: String,
        @Header("Authorization") credentials: String
    ): Single<IntripFeedbackQuestionsPoko>

    /**
     * A PUT whose InTripIssueInfo body is serialised by the configured converter. The reply is
     * handed back as a raw ResponseBody with no conversion, so any result must be read from it by
     * the caller.
     */
    @PUT
    fun setInTripIssueFeedback(
        @Header("client_id") clientId: String,
        @Header("client_token") clientToken: String,
        @Url url: String,
        @Body params: InTripIssueInfo,
        @Header("Authorization") credentials: String
    ): Single<ResponseBody>

    /**
     * Unlike setInTripIssueFeedback, this sends no Authorization header, only the two client
     * headers.
     */
    @POST
    fun setIntripFeedback(
        @Header("client_id") clientId: String,
        @Header("client_token") clientToken: String,
        @Url url: String,
        @Body params: IntripFeedback
    ): Single<ResponseBody>

    /**
     * Fetches ratings with only the client headers: no ums and no Authorization.
     */
    @GET
    fun getRatingsForHomePgae(
        @Header("client_id") client_id: String,
        @Header("client_token") clientToken: String,
        @Url url: String
    ): Single<RatingsDataPoko>

    /**
     * The offer code travels in the JSON body. The Authorization credential is the final argument.
     */
    @POST
    fun validateOffer(
        @Header("client_id") client_id: String,
        @Header("client_token") clientToken: String,
        @Url url: String,
        @Body params: OfferCodeRequestPoko,
        @Header("Authorization") cred: String
    ): Single<OfferCodeResponsePoko>

    /**
     * Posts CustomerDetailsPoko and returns the untouched ResponseBody, so success is judged by
     * the Single not failing.
     */
    @POST
    fun setCustomerDetailsForUpdate(
        @Header("client_id") client_id: String,
        @Header("client_token") clientToken: String,
        @Url url: String,
        @Body params: CustomerDetailsPoko,
        @Header("Authorization") cred: String
    ): Single<ResponseBody>

    /**
     * Carries only the client headers, like getRatingsForHomePgae.
     */
    @GET
    fun getPaymentInstrumentResponse(
        @Header("client_id") client_id: String,
        @Header("client_token") clientToken: String,
        @Url url: String
    ): Single<PaymentInstrumentResponse>

    /**
     * Shares its header set and URL style with getMyTripDetailsForHomePage but decodes into
     * MyTripsHomePagePoko. Calling the wrong one of the two for an endpoint leads to a conversion
     * error.
     */
    @GET
    fun getMyTripDetails(
        @Header("ums") loginToken: String,
        @Header("client_id") clientId: String,
        @Header("client_token") clientToken: String,
        @Url url: String
    ): Single<MyTripsHomePagePoko>

    /**
     * The only GET here that returns a raw ResponseBody. The invoice content is left for the
     * caller to read, and it sends both ums and Authorization.
     */
    @GET
    fun getPerfomaInvoice(
        @Header("ums") ums: String,
        @Header("client_id") client_id: String,
        @Header("client_token") clientToken: String,
        @Url url: String,
        @Header("Authorization") cred: String
    ): Single<ResponseBody>

    /**
     * Returns CreateOrderResponsePoko, while setCustomerDetailsForUpdate, a POST with the same
     * headers, returns a raw body.
     */
    @POST
    fun createOrderRequest(
        @Header("client_id") client_id: String,
        @Header("client_token") clientToken: String,
        @Url url: String,
        @Body params: CreateOrderRequestPoko,
        @Header("Authorization") cred: String
    ): Single<CreateOrderResponsePoko>

    /**
     * Sends the Authorization credential but no ums token.
     */
    @GET
    fun getPaymentConfirmationResponse(
        @Header("client_id") client_id: String,
        @Header("client_token") client_token: String,
        @Url url: String,
        @Header("Authorization") cred: String

    ): Single<PaymentConfirmationResponse>

    /**
     * Same header set as getPaymentConfirmationResponse, decoded into TripQuoteResponse.
     */
    @GET
    fun getTripQuoteResponse(
        @Header("client_id") client_id: String,
        @Header("client_token") client_token: String,
        @Url url: String,
        @Header("Authorization") cred: String
    ): Single<TripQuoteResponse>

    /**
     * Mirrors getTripQuoteResponse's header order.
     */
    @GET
    fun getQuoteDetailResponse(
        @Header("client_id") clientId: String,
        @Header("client_token") clientToken: String,
        @Url url: String,
        @Header("Authorization") cred: String
    ): Single<QuoteDetailResponse>

    /**
     * Takes both ums and Authorization, with ums first and Authorization last.
     */
    @GET
    fun getBookedOrderResponse(
        @Header("ums") ums: String,
        @Header("client_id") clientId: String,
        @Header("client_token") clientToken: String,
        @Url url: String,
        @Header("Authorization") cred: String
    ): Single<BookingOrderResponse>

    /**
     * Same headers as getMyTripDetails, decoded into TripDetailsPoko.
     */
    @GET
    fun getMyTripDetailsForHomePage(
        @Header("ums") loginToken: String,
        @Header("client_id") clientId: String,
        @Header("client_token") clientToken: String,
        @Url url: String
    ): Single<TripDetailsPoko>

    /**
     * The OTP is sent in the JSON body. The Authorization credential comes before that body
     * argument.
     */
    @POST
    fun verifyOTP(
        @Header("client_id") client_id: String,
        @Header("client_token") client_token: String,
        @Url url: String,
        @Header("Authorization") cred: String,
        @Body otpBody: OTPBody
    ): Single<VerifyOTPResponse>

    /**
     * The GST details and alternate contact numbers share one JSON body, and the reply is the raw
     * ResponseBody.
     */
    @POST
    fun updateAlternateContactNumbersAndGST(
        @Header("client_id") client_id: String,
        @Header("client_token") client_token: String,
        @Url url: String,
        @Header("Authorization") cred: String, @Body gstAndAlternateContactNumbersBody: GSTAndAlternateContactNumbersBody
    ): Single<ResponseBody>

    /**
     * A single GET per subscription. Polling for position updates would need repeated subscription
     * by the caller.
     */
    @GET
    fun getGPSTrackResponse(
        @Header("client_id") client_id: String,
        @Header("client_token") client_token: String,
        @Url url: String,
        @Header("Authorization") cred: String
    ): Single<TrackResponse>

    /**
     * Same header set as getGPSTrackResponse.
     */
    @GET
    fun getSafetyPlusStatus(
        @Header("client_id") client_id: String,
        @Header("client_token") clientToken: String,
        @Url url: String,
        @Header("Authorization") cred: String
    ): Single<SafetyPlusStatusResponse>

    /**
     * Despite the get prefix this is a POST, because the PlaceBody is sent as the request body.
     */
    @POST
    fun getPlaceDetail(
        @Header("client_id") clientId: String,
        @Header("client_token") clientToken: String,
        @Url url: String,
        @Header("Authorization") cred: String,
        @Body placeBody: PlaceBody
    ): Single<LocationDetailResponse>

    /**
     * Plain GET with the client and Authorization headers.
     */
    @GET
    fun fetchAirportList(
        @Header("client_id") clientId: String,
        @Header("client_token") clientToken: String,
        @Url url: String,
        @Header("Authorization") cred: String
    ): Single<AirportListResponse>

    /**
     * A GET with no body, so any target phone or session must already be encoded in the URL.
     */
    @GET
    fun resendOTP(
        @Header("client_id") clientId: String,
        @Header("client_token") clientToken: String,
        @Url url: String,
        @Header("Authorization") cred: String
    ): Single<ResendOTPResponse>

    /**
     * Sends the ums token but no Authorization header. The rating is serialised as JSON.
     */
    @POST
    fun submitCompletedTripRating(
        @Header("ums") loginToken: String,
        @Header("client_id") clientId: String,
        @Header("client_token") clientToken: String,
        @Url url: String, @Body params: CompletedTripRatingPoko
    ): Single<ResponseBody>

    /**
     * A PUT carrying RequestCallbackTimeBody, with ums first.
     */
    @PUT
    fun submitRequestCallbackTime(
        @Header("ums") loginToken: String,
        @Header("client_id") clientId: String,
        @Header("client_token") clientToken: String,
        @Url url: String,
        @Body callbackTimeBody: RequestCallbackTimeBody
    ): Single<ResponseBody>

    /**
     * FormUrlEncoded turns each map entry into a URL-encoded key=value field, so the body is form
     * data rather than JSON. Retrofit rejects a null key or value in the map with an exception
     * before any request is sent. Field order follows HashMap iteration and is not fixed.
     */
    @FormUrlEncoded
    @POST
    fun sendTripRequest(
        @Header("ums") loginToken: String,
        @Header("client_id") clientId: String,
        @Header("client_token") clientToken: String,
        @Url url: String,
        @Header("Authorization") credential: String,
        @FieldMap params: HashMap<String, String>
    ): Single<LeadGenResponse>

    /**
     * Has exactly the same signature and encoding as sendTripRequest. Only the URL the caller
     * passes distinguishes a new trip request from an edit.
     */
    @FormUrlEncoded
    @POST
    fun sendEditTripRequest(
        @Header("ums") loginToken: String,
        @Header("client_id") clientId: String,
        @Header("client_token") clientToken: String,
        @Url url: String,
        @Header("Authorization") credential: String,
        @FieldMap params: HashMap<String, String>
    ): Single<LeadGenResponse>
}
