/*
 * Builds each journey-related backend request (ticket info, feedback checks and submissions, rest
 * stops, support calls, offers, addons, refunds) as one call on the shared NetworkAssistant,
 * naming the response class, HTTP method, a relative path or a complete URL, the error class, and
 * any path params, query params, headers or body. Two call styles sit side by side: RxJava Singles
 * built with getSingleNetworkResponse, and suspend functions built with getNetworkResponse or
 * getListNetworkResponse that hand back a NetworkResponse for the caller to branch on. The two
 * amenity Singles unwrap that NetworkResponse into a plain value and rethrow failures, so errors
 * arrive through onError rather than as a value. The class keeps no state of its own beside the
 * assistant, so its methods have no required call order.
 */
package `in`.redbus.android.busBooking.velrenia.data.journey

import com.lorralin.core.entities.velrenia.AllianceOfferResponse
import com.lorralin.core.entities.velrenia.AmenitiesRatedCheckPoko
import com.lorralin.core.entities.velrenia.AmenityPoko
import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import com.lorralin.core.entities.velrenia.BpFeedbackStateResponse
import com.lorralin.core.entities.velrenia.VelreNiaItemRulesResponse
import com.lorralin.core.entities.velrenia.BusFeatureMetaRequestBody
import com.lorralin.core.entities.velrenia.BusFeatureMetaResponse
import com.lorralin.core.entities.velrenia.CTAFeedbackStateResponse
import com.lorralin.core.entities.velrenia.CTAQuestionStateResponse
import com.lorralin.core.entities.velrenia.CallFeedbackSubmitResponse
import com.lorralin.core.entities.velrenia.CoPassengersPhNumberRequestBody
import com.lorralin.core.entities.velrenia.CoPassengersPhNumberResponseBody
import com.lorralin.core.entities.velrenia.InitiateCallResponse
import com.lorralin.core.entities.velrenia.InitiatePatchCallBody
import com.lorralin.core.entities.velrenia.PackageCancellationPolicyPoko
import com.lorralin.core.entities.velrenia.PackageCancellationPolicyRequestPoko
import com.lorralin.core.entities.velrenia.PartnerOfferRequestBody
import com.lorralin.core.entities.velrenia.RestStopRatedCheckPoko
import com.lorralin.core.entities.velrenia.RestStopsGeosPoko
import com.lorralin.core.entities.velrenia.RestStopsPoko
import com.lorralin.core.entities.velrenia.ReturnOfferPoko
import com.lorralin.core.entities.velrenia.SubmitCTAsFeedbackRequestBody
import com.lorralin.core.entities.velrenia.TTDCrossSellResponse
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.velrenia.UpdateWakeUpCallStatusBody
import com.lorralin.core.entities.velrenia.ValidateStudentResponse
import com.lorralin.core.entities.velrenia.WakeUpCallResponsePoko
import com.lorralin.core.entities.common.TripRateCheckModel
import com.lorralin.core.entities.common.custinfo.AddonListingRequest
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.entities.redtv.RedTvFeedRequest
import com.lorralin.core.entities.redtv.RedTvFeedResponseV2
import com.lorralin.core.entities.seat.CancelPolicyV2
import com.lorralin.core.networkcommon.AddonsNetworkMapper
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.android.cancellation.entities.poko.RefundStatusRequestBody
import `in`.redbus.android.cancellation.entities.poko.RefundStatusResponse
import com.lorralin.core.network.velrenia.repository.VelreNiaDataStore
import `in`.redbus.android.data.objects.GenericPromotion
import `in`.redbus.android.util.Constants
import `in`.redbus.networkmodule.HTTPRequestMethod
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Url
import java.util.HashMap

/**
 * Every method passes its arguments to the injected assistant without caching or retrying, so any
 * behaviour around timeouts, auth or parsing comes from that assistant.
 */
class JourneyNetworkDataSource(private val networkAssistant: NetworkAssistant) {
    /**
     * The {uuid} path segment falls back to tin when uuid is null, while the query still sends
     * both keys, so tin "T1" with a null uuid asks for Ticket/v1/T1 with tin=T1 and uuid=null.
     */
    fun getTicketDetails(tin: String, uuid: String?): Single<NetworkResponse<TicketDetailPoko, Error>> {
        return networkAssistant.getSingleNetworkResponse(
                TicketDetailPoko::class.java, HTTPRequestMethod.GET, "Ticket/v1/{uuid}",
                errorResponseType = Error::class.java,
                pathParams = mapOf("uuid" to (uuid ?: tin)),
                queryParams = mapOf("tin" to tin, "uuid" to uuid))
    }
    /**
     * Uses tin for both the path segment and the uuid query key and sends no tin key, so it
     * differs from the Single overload called with uuid = tin only by that missing tin parameter.
     */
    suspend fun getTicketDetails(tin: String) = networkAssistant.getNetworkResponse(
        TicketDetailPoko::class.java, HTTPRequestMethod.GET,
        "Ticket/v1/{uuid}",
        errorResponseType = Error::class.java,
        pathParams = mapOf("uuid" to tin),
        queryParams = mapOf("uuid" to tin))
    /**
     * Goes to a complete URL constant instead of a relative path; the cx_token, channel and
     * country headers are the same trio that requestRescheduleCall and submitFeedback send.
     */
    suspend fun checkCallStatus(country: String, requestId: Long, orderId: String, customerNo: String) =
            networkAssistant.getNetworkResponse(InitiateCallResponse::class.java,
                    HTTPRequestMethod.GET,
                    completeUrl = VelreNiaDataStore.CHECK_CALL_STATUS_API,
                    errorResponseType = Error::class.java,
                    queryParams = mapOf("requestId" to requestId,
                            "orderId" to orderId,
                            "customerNo" to customerNo),
                    headers = mapOf("cx_token" to Constants.CX_TOKEN,"channel" to "MOBILE_APP","country" to country)
            )
    /**
     * type, subType and uuid are built into the path by string templates, not pathParams, so type
     * 3, subType 2, uuid "u" gives CustomerFeedback/v1/Rated/Feedback/3/2/u;
     * getQuestionForCTAFeedBack hits this exact path but reads the body as another class.
     */
    suspend fun checkIfCTAFeedback(uuid:String, type:Int, subType:Int) =
            networkAssistant.getNetworkResponse(CTAFeedbackStateResponse::class.java,
                HTTPRequestMethod.GET, "CustomerFeedback/v1/Rated/Feedback/$type/$subType/$uuid",
                errorResponseType = Error::class.java
            )
    /**
     * Equal in path to checkIfCTAFeedback(uuid, 2, 1), only with the body parsed as
     * BpFeedbackStateResponse.
     */
    suspend fun checkIfUserGivenBpFeedback(uuid: String) = networkAssistant.getNetworkResponse(
        BpFeedbackStateResponse::class.java,
        HTTPRequestMethod.GET,
        "CustomerFeedback/v1/Rated/Feedback/2/1/$uuid",
        errorResponseType = Error::class.java
    )
    /**
     * The body is requested as an array class and turned into a List inside map; every failure
     * branch throws inside map, so the returned Single errors instead of emitting a failure value.
     */
    fun getAllTheAvailableAmenities(): Single<List<AmenityPoko>> {
        return networkAssistant.getSingleNetworkResponse(Array<AmenityPoko>::class.java,
                HTTPRequestMethod.GET,
                "Bus/v1/Amenities",
                errorResponseType = Error::class.java,
                ).map {
                    when (it) {
                        is NetworkResponse.Success -> {
                            // toList returns a List holding the parsed array's elements, which
                            // matches the declared Single<List<AmenityPoko>>.
                            it.body.toList()
                        }
                        is NetworkResponse.ServerError -> {
                            // The error body here is a Throwable, so its cause is thrown when
                            // present; otherwise a new Exception carries its localized message,
                            // which is null when the body itself is null.
                            throw it.body?.cause ?: Exception(it.body?.localizedMessage)
                        }
                        is NetworkResponse.NetworkError -> {
                            // The transport error carried by NetworkError is rethrown as is.
                            throw it.error
                        }
                        is NetworkResponse.InternalError -> {
                            // InternalError already holds a throwable, so it is thrown directly.
                            throw it.throwable
                        }
                    }
                }
    }
    /**
     * A plain GET with no parameters; the caller gets the NetworkResponse and handles success or
     * error itself.
     */
    suspend fun getAllianceOffers() = networkAssistant.getNetworkResponse(AllianceOfferResponse::class.java,
        HTTPRequestMethod.GET, "OfferAPI/v1/AllianceOfferTiles",
        errorResponseType = Error::class.java)

    /**
     * The booking uuid travels as a query parameter, not in the path.
     */
    suspend fun getBoardingPointImages(uuid: String) = networkAssistant.getNetworkResponse(
        BoardingPointImagesPoko::class.java,
        HTTPRequestMethod.GET,
        "Ticket/v1/BPImages",
        errorResponseType = Error::class.java,
        queryParams = mapOf("uuid" to uuid)
    )
    /**
     * No errorResponseType argument is passed; the declared return type pins the error type
     * parameter to Error.
     */
    suspend fun getBusFeaturesMeta(@Body busFeatureMetaRequestBody: BusFeatureMetaRequestBody): NetworkResponse<BusFeatureMetaResponse, Error> =
            networkAssistant.getNetworkResponse(BusFeatureMetaResponse::class.java,
            HTTPRequestMethod.POST,
            "Ticket/v1/BusFeaturesMeta",
            requestBody = busFeatureMetaRequestBody
        )
    /**
     * email may be null and is still put in the query map under emailId beside tin.
     */
    suspend fun getCancelReschedulePolicyForTicket(tin: String, email: String?) = networkAssistant.getNetworkResponse(
        CancelPolicyV2::class.java,
        HTTPRequestMethod.GET,
        "Bus/v1/GetCancelReschPolicyForTicket",
        errorResponseType = Error::class.java,
        queryParams = mapOf("tin" to tin,"emailId" to email)
    )
    /**
     * The user id is sent under the key referenceno and the rest stop id under rsid, so callers
     * must pass values in those roles.
     */
    suspend fun getIfUserHasGivenFeedbackForARestStop(userId: String, restStopId: Int) = networkAssistant.getNetworkResponse(
        RestStopRatedCheckPoko::class.java,
        HTTPRequestMethod.GET,
        "CustomerFeedback/v1/RestStop/RatedCheck",
        errorResponseType = Error::class.java,
        queryParams = mapOf("referenceno" to userId,"rsid" to restStopId)
    )
    /**
     * Type arguments are written out with Exception as the error type and no errorResponseType
     * argument; success yields the body, and each failure branch throws the same way as in
     * getAllTheAvailableAmenities.
     */
    fun getIfUserHasGivenFeedbackForAmenities(uuid: String): Single<AmenitiesRatedCheckPoko> {
        return networkAssistant.getSingleNetworkResponse<AmenitiesRatedCheckPoko, Exception>(AmenitiesRatedCheckPoko::class.java,
                HTTPRequestMethod.GET,
                "CustomerFeedback/v1/Amenities/RatedCheck",
                queryParams = mapOf("referenceno" to uuid)
        ).map {
            when (it) {
                is NetworkResponse.Success -> {
                    it.body
                }
                is NetworkResponse.ServerError -> {
                    throw it.body?.cause ?: Exception(it.body?.localizedMessage)
                }
                is NetworkResponse.NetworkError -> {
                    throw it.error
                }
                is NetworkResponse.InternalError -> {
                    throw it.throwable
                }
            }
        }
    }
    /**
     * Same endpoint as getTicketDetailsV2, but meta is always true and the body is read as
     * VelreNiaItemRulesResponse.
     */
    fun getItemRules(tin: String, uuid: String?, email: String?, screen: String?): Single<NetworkResponse<VelreNiaItemRulesResponse, Error>> {
        return networkAssistant.getSingleNetworkResponse(
                VelreNiaItemRulesResponse::class.java, HTTPRequestMethod.GET, "Ticket/v2/Info",
                errorResponseType = Error::class.java,
                queryParams = mapOf("tin" to tin, "uuid" to uuid, "email" to email, "screen" to screen, "meta" to true)
        )
    }
    /**
     * Boolean::class.javaObjectType names the boxed java.lang.Boolean class rather than the
     * primitive one; the pathParams key UUID must match the {UUID} placeholder exactly, case
     * included.
     */
    suspend
    fun getNpsLinkStatus(uuid: String) =
            networkAssistant.getNetworkResponse(Boolean::class.javaObjectType,
        HTTPRequestMethod.GET,
        "CustomerFeedback/v1/NPSLinkStatus/{UUID}",
                errorResponseType = Error::class.java,
        pathParams = mapOf("UUID" to uuid)
    )
    /**
     * The body is read as a list of PackageCancellationPolicyPoko.
     */
    suspend fun getPackageCancellationPolicy(requestPackage: PackageCancellationPolicyRequestPoko) =
        networkAssistant.getListNetworkResponse(
            PackageCancellationPolicyPoko::class.java,
            HTTPRequestMethod.POST,
            "Bus/v3/Cancelpolicy",
            requestPackage,
            errorResponseType = Error::class.java
        )
    /**
     * The listing request is passed positionally as the POST body, and the headers come from
     * AddonsNetworkMapper built from the device name.
     */
    suspend fun getPostFunnelAddons(
        @Header("DeviceName") deviceName: String,
        @Body listingRequest: AddonListingRequest
    ) = networkAssistant.getNetworkResponse(
        AddonsResponse::class.java,
        HTTPRequestMethod.POST,
        "Order/v1/GetAddOns", listingRequest,
        errorResponseType = Error::class.java, headers = AddonsNetworkMapper.getAddonsHeaders(deviceName)
    )
    /**
     * Same path as checkIfCTAFeedback for the same type, subType and uuid; only the class the body
     * is parsed into differs.
     */
    suspend fun getQuestionForCTAFeedBack(uuid:String,type:Int,
                                          subType:Int) =
            networkAssistant.getNetworkResponse(CTAQuestionStateResponse::class.java,
                HTTPRequestMethod.GET, "CustomerFeedback/v1/Rated/Feedback/$type/$subType/$uuid",
                errorResponseType = Error::class.java
            )
    /**
     * origin is templated straight into the path while offset and limit go through pathParams, so
     * origin "X", offset 0, limit 10 should give redtv/v2/GetRecommendation/X/0/10; errors are
     * read as ErrorResponse, unlike most calls here.
     */
    suspend
    fun getRedTvContent(
        origin: String,
        offset: Int,
        limit: Int,
        requestBody: RedTvFeedRequest
    ) = networkAssistant.getNetworkResponse(
        RedTvFeedResponseV2::class.java,
        HTTPRequestMethod.POST,
        "redtv/v2/GetRecommendation/$origin/{offset}/{limit}",
        pathParams = mapOf("offset" to offset, "limit" to limit),
        requestBody = requestBody,
        errorResponseType = ErrorResponse::class.java
    )
    /**
     * The request body is passed positionally, and the declared return type fixes the error class
     * to ErrorResponse since no errorResponseType is given.
     */
    suspend fun getRefundStatus(refundStatusRequestBody: RefundStatusRequestBody): NetworkResponse<RefundStatusResponse, ErrorResponse> =
        networkAssistant.getNetworkResponse(
            RefundStatusResponse::class.java,
            HTTPRequestMethod.POST,
            "Ticket/v2/RefundStatus",
            refundStatusRequestBody
    )
    /**
     * routeId and dateOfJourney go out as the query keys routeid and doj, both as plain strings.
     */
    suspend fun getRestStops(routeId: String, dateOfJourney: String) = networkAssistant.getNetworkResponse(
        RestStopsPoko::class.java,
        HTTPRequestMethod.GET,
        "CustomerFeedback/v1/RestStop/RestStopDetails",
        errorResponseType = ErrorResponse::class.java,
        queryParams = mapOf("routeid" to routeId,"doj" to dateOfJourney)
    )
    /**
     * Uses getListNetworkResponse, so the body is parsed as a list of RestStopsGeosPoko; same
     * query keys as getRestStops plus boardingTime.
     */
    suspend fun getRestStopsGeos(routeId: String, dateOfJourney: String, boardingTime: String) =
        networkAssistant.getListNetworkResponse(
            RestStopsGeosPoko::class.java,
            HTTPRequestMethod.GET,
            "Bus/v1/RestStops",
            errorResponseType = ErrorResponse::class.java,
            queryParams = mapOf("routeid" to routeId,"doj" to dateOfJourney, "boardingTime" to boardingTime)
        )
    fun getReturnTicketOffers(): Single<List<ReturnOfferPoko>> {
        TODO()
    }
    /**
     * Takes no arguments; the body is parsed into GenericPromotion.
     */
    suspend fun getScratchCardDetail() =
            networkAssistant.getNetworkResponse(GenericPromotion::class.java,
        HTTPRequestMethod.GET, "OfferAPI/v2/GetMilestoneCampaignOffers",
        errorResponseType = Error::class.java)
    /**
     * destinationId is templated into the path; the header map mixes a Boolean value for
     * HasCustomHeader with the enum name string ACTIVITIES for BusinessUnit.
     */
    suspend
    fun getTTDCrossSellData(destinationId: String) = networkAssistant.getNetworkResponse(
        TTDCrossSellResponse::class.java,
        HTTPRequestMethod.GET,
        "exp/crosell/v1/getActivitiesInCity/$destinationId",
        errorResponseType = Error::class.java,
        headers = mapOf(
            "HasCustomHeader" to true,
            "BusinessUnit" to BusinessUnit.ACTIVITIES.name
        )
    )
    /**
     * Same endpoint as getItemRules, but meta comes from the caller and the body is parsed as
     * TicketDetailPoko; tin, uuid, email and screen are all put in the query, the last three
     * possibly null.
     */
    fun getTicketDetailsV2(tin: String, uuid: String?, email: String?, screen: String?, meta: Boolean): Single<NetworkResponse<TicketDetailPoko, Error>> {
        return networkAssistant.getSingleNetworkResponse(
                TicketDetailPoko::class.java, HTTPRequestMethod.GET, "Ticket/v2/Info",
                errorResponseType = Error::class.java,
                queryParams = mapOf("tin" to tin, "uuid" to uuid, "email" to email, "screen" to screen, "meta" to meta)
        )
    }
    /**
     * The uuid argument is sent under the query key oid.
     */
    suspend
    fun isTripRated(uuid: String) =  networkAssistant.getNetworkResponse(
        TripRateCheckModel::class.java, HTTPRequestMethod.GET,
        "CustomerFeedback/v1/Rated", errorResponseType = Error::class.java,
        queryParams = mapOf("oid" to uuid))
    fun removeObsoleteOneTimeBooking(@Url url: String): Completable = TODO()
    /**
     * POSTs the body to the REQUEST_CALL_API complete URL with the same cx_token, channel and
     * country headers as checkCallStatus.
     */
    suspend
    fun requestRescheduleCall(initiatePatchCallBody: InitiatePatchCallBody,country: String) =
            networkAssistant.getNetworkResponse(InitiateCallResponse::class.java,
                    HTTPRequestMethod.POST,
                    requestBody = initiatePatchCallBody,
                    completeUrl = VelreNiaDataStore.REQUEST_CALL_API,
                    errorResponseType = Error::class.java,
                    headers = mapOf("cx_token" to Constants.CX_TOKEN,"channel" to "MOBILE_APP","country" to country)
            )
    /**
     * The map goes out as the raw POST body to an absolute URL given inline, so the map keys are
     * the field names the server sees; map values may be null.
     */
    suspend fun submitBpFeedBackUserAction(map: HashMap<String, String?>) =
            networkAssistant.getNetworkResponse(WakeUpCallResponsePoko::class.java,
                    HTTPRequestMethod.POST,
                    requestBody = map,
                    completeUrl = "https://capi.busapp.example/entangle/api/velrenia/userfeedback",
                    errorResponseType = Error::class.java
            )
    /**
     * Unlike submitBpFeedBackUserAction this uses a relative path, yet its response is parsed into
     * the same WakeUpCallResponsePoko class.
     */
    suspend fun submitCTAFeedBackUserAction(submitCTAsFeedbackRequestBody: SubmitCTAsFeedbackRequestBody) =
            networkAssistant.getNetworkResponse(WakeUpCallResponsePoko::class.java,
                    HTTPRequestMethod.POST,"CustomerFeedback/v1/Feedback",
                    requestBody = submitCTAsFeedbackRequestBody,
                    errorResponseType = Error::class.java
            )
    /**
     * The request body is passed positionally as the fourth argument, after the path.
     */
    suspend fun submitCoPassengersContactDetails(coPassengersPhNumberRequestBody: CoPassengersPhNumberRequestBody) =
            networkAssistant.getNetworkResponse(
                CoPassengersPhNumberResponseBody::class.java,
                HTTPRequestMethod.POST,
                "User/v1/AddCoPassengerDetails",
                coPassengersPhNumberRequestBody,
                errorResponseType = Error::class.java
            )
    /**
     * Sends the same body type and headers as requestRescheduleCall, but to SUBMIT_FEEDBACK_API,
     * and parses the reply as CallFeedbackSubmitResponse.
     */
    suspend fun submitFeedback(initiatePatchCallBody: InitiatePatchCallBody, country: String) =
            networkAssistant.getNetworkResponse(CallFeedbackSubmitResponse::class.java,
                    HTTPRequestMethod.POST,
                    requestBody = initiatePatchCallBody,
                    completeUrl = VelreNiaDataStore.SUBMIT_FEEDBACK_API,
                    errorResponseType = Error::class.java,
                    headers = mapOf("cx_token" to Constants.CX_TOKEN,"channel" to "MOBILE_APP","country" to country)
            )
    /**
     * Any::class.java means the success body is not bound to a specific model class, so callers
     * can only use it as an untyped value.
     */
    suspend fun submitSelectedPartnerOfferDetails(partnerOfferRequestBody: PartnerOfferRequestBody) =
            networkAssistant.getNetworkResponse(Any::class.java,
                    HTTPRequestMethod.POST, "partnerOffer/register",
                    requestBody = partnerOfferRequestBody,
                    errorResponseType = Error::class.java
            )
    /**
     * The status body is passed positionally and the reply is read as WakeUpCallResponsePoko, the
     * class the feedback submissions also use.
     */
    suspend fun updateDroppingPointAlarm(updateWakeUpCallStatusBody: UpdateWakeUpCallStatusBody) =
            networkAssistant.getNetworkResponse(
                WakeUpCallResponsePoko::class.java,
                HTTPRequestMethod.POST,
                "ci/updateDropAlarmStatus", updateWakeUpCallStatusBody,
                errorResponseType = Error::class.java
            )
    /**
     * Takes no arguments, and this class adds no path, query, header or body data to the GET.
     */
    suspend fun validateStudent() =
        networkAssistant.getNetworkResponse(ValidateStudentResponse::class.java,
            HTTPRequestMethod.GET,
            "User/v1/VerifyStudent",
            errorResponseType = Error::class.java)
}
