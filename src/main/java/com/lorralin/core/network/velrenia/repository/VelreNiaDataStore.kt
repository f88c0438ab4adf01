/*
 * Turns a set of backend calls into suspend functions: ticket details, cancellation and refund
 * policy, feedback state and submission, rest stops, amenities, vehicle tracking, call-back
 * requests and offers. Each suspend method hands one request to the injected NetworkAssistant,
 * choosing the HTTP method, an endpoint from the companion object, the success class and, where
 * given, the error class, path or query parameters, headers and body. The assistant returns a
 * NetworkResponse typed by those classes. The store keeps no state of its own beyond the
 * assistant, so the methods do not depend on one another and can be called in any order. The one
 * non-suspend method opens an OkHttp WebSocket through the core communicator's client instead of
 * the assistant.
 */
package com.lorralin.core.network.velrenia.repository

import com.lorralin.core.entities.velrenia.AmenitiesRatedCheckPoko
import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import com.lorralin.core.entities.velrenia.BpFeedbackStateResponse
import com.lorralin.core.entities.velrenia.BusFeatureMetaRequestBody
import com.lorralin.core.entities.velrenia.BusFeatureMetaResponse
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
import com.lorralin.core.entities.velrenia.SubmitCTAsFeedbackRequestBody
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.velrenia.UpdateWakeUpCallStatusBody
import com.lorralin.core.entities.velrenia.ValidateStudentResponse
import com.lorralin.core.entities.velrenia.VehicleTrackingLinkResponse
import com.lorralin.core.entities.velrenia.WakeUpCallResponsePoko
import com.lorralin.core.entities.common.Amenities
import com.lorralin.core.entities.common.cancellation.CancellationBreakupPolicyErrorResponse
import com.lorralin.core.entities.common.cancellation.CancellationPolicyForTicketResponse
import com.lorralin.core.entities.common.cancellation.CheckIfTicketCancellableRequestBody
import com.lorralin.core.entities.common.cancellation.CheckIfTicketIsCancellableResponse
import com.lorralin.core.entities.common.cancellation.RefundStatusRequestBody
import com.lorralin.core.entities.common.cancellation.RefundStatusResponse
import com.lorralin.core.entities.common.custinfo.AddonListingRequest
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.entities.livetracking.VehicleTrackingFeedbackTagsResponse
import com.lorralin.core.entities.livetracking.VehicleTrackingSubmitFeedbackRequestBody
import com.lorralin.core.entities.livetracking.VehicleTrackingSubmitFeedbackResponse
import com.lorralin.core.entities.payment.reqres.GenericPromotion
import com.lorralin.core.entities.redtv.RedTvFeedRequest
import com.lorralin.core.entities.redtv.RedTvFeedResponseV2
import com.lorralin.core.entities.seat.CancelPolicyV2
import com.lorralin.core.networkcommon.AddonsNetworkMapper
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper

import `in`.redbus.networkmodule.HTTPRequestMethod

import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import retrofit2.http.Body
import retrofit2.http.Header

/**
 * Holds only the NetworkAssistant passed in. Every suspend method below returns whatever that
 * assistant produces, so parsing, base-URL handling and error mapping all happen there.
 */
class VelreNiaDataStore(private val networkAssistant: NetworkAssistant) {

    /**
     * Sends all five values as query parameters to GET_TICKET_V2_INFO. The optional uuid, email
     * and screen go into the map as they are, null included, and NetworkAssistant decides how a
     * null entry is sent. meta is a Boolean placed in the same map of mixed values.
     */
    suspend fun getTicketDetailsV2(
        tin: String,
        uuid: String? = null,
        email: String? = null,
        screen: String? = null,
        meta: Boolean
    ): NetworkResponse<TicketDetailPoko, Error> {

        return networkAssistant.getNetworkResponse(
            responseType = TicketDetailPoko::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = GET_TICKET_V2_INFO,
            errorResponseType = Error::class.java,
            queryParams = mapOf(
                "tin" to tin,
                "uuid" to uuid,
                "email" to email,
                "screen" to screen,
                "meta" to meta
            )
        )
    }

    /**
     * userId travels under the key "referenceno" and the Int restStopId under "rsid".
     * getIfUserHasGivenFeedbackForAmenities reuses the "referenceno" key for its own identifier.
     */
    suspend fun getIfUserHasGivenFeedbackForARestStop(userId:String,restStopId:Int):NetworkResponse<RestStopRatedCheckPoko, Error>{

        return networkAssistant.getNetworkResponse(
            responseType = RestStopRatedCheckPoko::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = GET_REST_STOP_RATES_CHECK,
            errorResponseType = Error::class.java,
            pathParams = mapOf(
                "referenceno" to userId,
                "rsid" to restStopId
            ),
        )

    }

     /**
      * Boolean::class.javaObjectType is the boxed java.lang.Boolean class rather than the
      * primitive one, so it can serve as the class of a generic response value. The "UUID" key
      * matches the {UUID} placeholder in NPS_LINK_STATUS.
      */
     suspend fun getNpsLinkStatus(uuid:String):NetworkResponse<Boolean, Error> = networkAssistant.getNetworkResponse(
        responseType = Boolean::class.javaObjectType,
        httpRequestMethod = HTTPRequestMethod.GET,
        url = NPS_LINK_STATUS,
        errorResponseType = Error::class.java,
        pathParams = mapOf ("UUID" to uuid)
    )
    /**
     * The URL is built here, not through path parameters, in the order type, subType, uuid. For
     * example, type 2, subType 1 and uuid "u1" give "CustomerFeedback/v1/Rated/Feedback/2/1/u1",
     * the same address getBpFeedbackState builds for "u1".
     */
    suspend fun getCTAFeedbackContent(uuid: String, type: Int, subType: Int):
            NetworkResponse<CTAQuestionStateResponse, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = CTAQuestionStateResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = "$QUES_FEEDBACK_URL/${type}/$subType/$uuid",
            errorResponseType = Error::class.java,
        )
    }

    /**
     * Appends "/" and the uuid to a constant that already fixes the type and subtype segments at 2
     * and 1. This matches getCTAFeedbackContent with those two numbers, but the response is parsed
     * as BpFeedbackStateResponse.
     */
    suspend fun getBpFeedbackState(uuid:String):NetworkResponse<BpFeedbackStateResponse, Error>{
        return networkAssistant.getNetworkResponse(
            responseType = BpFeedbackStateResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = GET_BP_DP_FEEDBACK_STATE_URL+"/$uuid",
            errorResponseType = Error::class.java,
        )

    }
    /**
     * The ticket number goes under "tin" and the email under "emailId". email is nullable and is
     * put into the map even when absent.
     */
    suspend fun getCancelReschedulePolicyForTicket(tin: String, email: String?):
            NetworkResponse<CancelPolicyV2, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = CancelPolicyV2::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = POLICY_DATA_INFO,
            errorResponseType = Error::class.java,
            pathParams = mapOf("tin" to tin, "emailId" to email)
        )
    }

    /**
     * Only the item's uuid identifies the ticket here. The response class differs from
     * getCancelReschedulePolicyForTicket even though both endpoints are ticket policy lookups.
     */
    suspend fun getCancelPolicyForTicket(itemUuid: String):
            NetworkResponse<CancellationPolicyForTicketResponse, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = CancellationPolicyForTicketResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = REFUND_GUARANTEE_POLICY_DATA_URL,
            errorResponseType = Error::class.java,
            pathParams = mapOf("itemUuid" to itemUuid)
        )
    }

    /**
     * POSTs the request body as given. No errorResponseType is passed, so the error side relies on
     * NetworkAssistant's default for that parameter, while the declared error type is
     * ErrorResponse.
     */
    suspend fun getRefundStatus(refundStatusRequestBody: RefundStatusRequestBody):
            NetworkResponse<RefundStatusResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = RefundStatusResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = REFUND_STATUS_URL,
            requestBody = refundStatusRequestBody
        )
    }

    /**
     * origin, offset and limit fill the three placeholders of RED_TV_CONTENT_URL, and requestBody
     * is posted alongside. For example, origin "home", offset 20 and limit 10 correspond to
     * "redtv/v2/GetRecommendation/home/20/10". offset and limit stay Ints inside the map of mixed
     * values.
     */
    suspend fun getRedTvContent(
        origin: String,
        offset: Int,
        limit: Int,
        requestBody: RedTvFeedRequest
    ): NetworkResponse<RedTvFeedResponseV2, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = RedTvFeedResponseV2::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = RED_TV_CONTENT_URL,
            errorResponseType = ErrorResponse::class.java,
            pathParams = mapOf("origin" to origin, "offset" to offset, "limit" to limit),
            requestBody = requestBody
        )
    }

    /**
     * deviceName is used only to build the header map through
     * AddonsNetworkMapper.getAddonsHeaders. The listing request is the POST body, and errors are
     * parsed as Error.
     */
    suspend fun getPostFunnelAddons(
        @Header("DeviceName") deviceName: String,
        @Body listingRequest: AddonListingRequest
    ): NetworkResponse<AddonsResponse, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = AddonsResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = GET_ADDONS,
            errorResponseType = Error::class.java,
            requestBody = listingRequest,
            headers = AddonsNetworkMapper.getAddonsHeaders(deviceName)
        )
    }

    /**
     * The element class is handed to getListNetworkResponse, as in getRestStopsGeos, so the
     * parser builds PackageCancellationPolicyPoko elements.
     */
    suspend fun getPackageCancellationPolicy(requestPackage: PackageCancellationPolicyRequestPoko):
            NetworkResponse<List<PackageCancellationPolicyPoko>, Error> {
        // The list variant of the assistant takes the endpoint as path rather than url. The
        // request package is posted as the body.
        return networkAssistant.getListNetworkResponse(
            responseSubType = PackageCancellationPolicyPoko::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            path = SEAT_LAYOUT_CANCELLATION_POLICY,
            errorResponseType = Error::class.java,
            requestBody = requestPackage
        )
    }

    /**
     * Takes no input, so any user or session context has to come from what NetworkAssistant adds
     * to every request.
     */
    suspend fun getScratchCardDetail(): NetworkResponse<GenericPromotion, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = GenericPromotion::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = MILESTONE_V2_PROMOTION,
            errorResponseType = Error::class.java,
        )
    }

    /**
     * Route and journey date go under the keys "routeid" and "doj". Errors here are parsed as
     * ErrorResponse rather than the Error class most methods in this store use.
     */
    suspend fun getRestStops(routeId: String, dateOfJourney: String):
            NetworkResponse<RestStopsPoko, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = RestStopsPoko::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = GET_REST_STOPS,
            errorResponseType = ErrorResponse::class.java,
            pathParams = mapOf("routeid" to routeId, "doj" to dateOfJourney)
        )
    }

    /**
     * Uses the same "routeid" and "doj" keys as getRestStops plus "boardingTime". The result is a
     * list of RestStopsGeosPoko built by the list variant of the assistant.
     */
    suspend fun getRestStopsGeos(routeId: String, dateOfJourney: String, boardingTime: String):
            NetworkResponse<List<RestStopsGeosPoko>, Error> {
        return networkAssistant.getListNetworkResponse(
            responseSubType = RestStopsGeosPoko::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            path = GET_REST_STOPS_GEOS,
            errorResponseType = Error::class.java,
            pathParams = mapOf("routeid" to routeId, "doj" to dateOfJourney, "boardingTime" to boardingTime)
        )
    }

    /**
     * The return type is left to inference from getListNetworkResponse with Amenities elements and
     * ErrorResponse errors. A change to that method's signature therefore changes this one's type
     * without an edit here.
     */
    suspend fun getAllTheAvailableAmenities() =
        networkAssistant.getListNetworkResponse(
            responseSubType = Amenities::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            path = GET_AMENITIES,
            errorResponseType = ErrorResponse::class.java
        )

    /**
     * Asks for the boarding point images of one booking, identified only by uuid.
     */
    suspend fun getBoardingPointImages(uuid: String): NetworkResponse<BoardingPointImagesPoko, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = BoardingPointImagesPoko::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = BOARDING_POINT_IMAGES,
            errorResponseType = Error::class.java,
            pathParams = mapOf("uuid" to uuid)
        )
    }

    /**
     * POSTs the feature request body. No errorResponseType is passed, so errors depend on
     * NetworkAssistant's default for that parameter.
     */
    suspend fun getBusFeaturesMeta(@Body busFeatureMetaRequestBody: BusFeatureMetaRequestBody):
            NetworkResponse<BusFeatureMetaResponse, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = BusFeatureMetaResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = BUS_FEATURE_META_INFO,
            requestBody = busFeatureMetaRequestBody,
        )
    }

    /**
     * The uuid is sent under "referenceno", the key getIfUserHasGivenFeedbackForARestStop uses for
     * the user id. No error class is passed here either.
     */
    suspend fun getIfUserHasGivenFeedbackForAmenities(uuid: String): NetworkResponse<AmenitiesRatedCheckPoko, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = AmenitiesRatedCheckPoko::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = GET_AMENITIES_RATED_CHECK_URL,
            pathParams = mapOf("referenceno" to uuid),
        )
    }

    /**
     * The caller supplies the whole address and it goes in as completeUrl rather than url. This is
     * the same route the other tracking calls take with their own full addresses.
     */
    suspend fun getVehicleTrackingFeedbackTags(url:String): NetworkResponse<VehicleTrackingFeedbackTagsResponse, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = VehicleTrackingFeedbackTagsResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            completeUrl = url,
            errorResponseType = Error::class.java,
        )
    }

    /**
     * VEHICLE_TRACKING_URL is already an absolute address, so it goes in as completeUrl, and the
     * uuid is added as a path parameter.
     */
    suspend fun getVehicleTrackingLink(uuid: String): NetworkResponse<VehicleTrackingLinkResponse, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = VehicleTrackingLinkResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            completeUrl = VEHICLE_TRACKING_URL,
            errorResponseType = Error::class.java,
            pathParams = mapOf("uuid" to uuid)
        )
    }

    /**
     * Runs without suspending. It builds a plain OkHttp GET request for the given url and opens a
     * WebSocket on the client held by the core communicator. If the communicator instance or its
     * client is null, the `!!` throws a NullPointerException. The returned socket delivers its
     * events to listener and is owned by the caller, who has to close or cancel it.
     */
    fun getWebSocketForVehicleLocationUpdates(listener: WebSocketListener, url: String): WebSocket {
        val request = Request.Builder()
            .url(url)
            .build()
        return AppCommunicatorHelper.getCoreCommunicatorInstance()?.getOkHttpClient()!!.newWebSocket(request, listener)
    }

    /**
     * This is the only call here whose failures are parsed as
     * CancellationBreakupPolicyErrorResponse, so callers can read a cancellation-specific error
     * body.
     */
    suspend fun checkIfTicketIsCancellable(checkIfTicketCancellableRequestBody: CheckIfTicketCancellableRequestBody):
            NetworkResponse<CheckIfTicketIsCancellableResponse, CancellationBreakupPolicyErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = CheckIfTicketIsCancellableResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = IS_TICKET_CANCELLABLE_URL,
            requestBody = checkIfTicketCancellableRequestBody,
            errorResponseType = CancellationBreakupPolicyErrorResponse::class.java,
        )
    }

    /**
     * The success type is Any, so the response content is not mapped to a model. Callers can only
     * tell success from failure.
     */
    suspend fun submitBpFeedBackUserAction(
        submitCTAFeedbackRequestBody:
        SubmitCTAsFeedbackRequestBody
    ): NetworkResponse<Any, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = Any::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = BP_DP_FEEDBACK_URL,
            requestBody = submitCTAFeedbackRequestBody,
            errorResponseType = Error::class.java
        )
    }

    /**
     * The full address is the base URL from AppUrlUtil joined to LIVE_TRACKING_SUBMIT_FEEDBACK_URL
     * by plain concatenation. The constant's leading slash is the only separator added between
     * them.
     */
    suspend fun submitVehicleTrackingFeedback(submitRequest: VehicleTrackingSubmitFeedbackRequestBody): NetworkResponse<VehicleTrackingSubmitFeedbackResponse, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = VehicleTrackingSubmitFeedbackResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            requestBody = submitRequest,
            errorResponseType = Error::class.java,
            completeUrl = AppUrlUtil.getYourBusBaseUrl() + LIVE_TRACKING_SUBMIT_FEEDBACK_URL
        )
    }

    /**
     * POSTs the co-passenger contact details in the request body, with errors parsed as Error.
     */
    suspend fun submitCoPassengersContactDetails(coPassengersPhNumberRequestBody: CoPassengersPhNumberRequestBody):
            NetworkResponse<CoPassengersPhNumberResponseBody, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = CoPassengersPhNumberResponseBody::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = ADD_CO_PASSENGERS_DETAILS,
            requestBody = coPassengersPhNumberRequestBody,
            errorResponseType = Error::class.java
        )
    }

    /**
     * Sends the call-back body with three headers: the token read into CX_TOKEN, a fixed channel
     * of "MOBILE_APP", and the caller's country. submitFeedback and checkCallStatus send the same
     * three headers, so a header change has to be made in all three methods.
     */
    suspend fun requestRescheduleCall(initiatePatchCallBody: InitiatePatchCallBody, country: String): NetworkResponse<InitiateCallResponse, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = InitiateCallResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            requestBody = initiatePatchCallBody,
            errorResponseType = Error::class.java,
            url = REQUEST_CALL_API,
            headers = mapOf(
                "cx_token" to CX_TOKEN,
                "channel" to "MOBILE_APP",
                "country" to country
            )
        )
    }

    /**
     * Reuses the InitiatePatchCallBody type from requestRescheduleCall as its POST body. The
     * response is parsed as CallFeedbackSubmitResponse instead.
     */
    suspend fun submitFeedback(initiatePatchCallBody: InitiatePatchCallBody, country: String): NetworkResponse<CallFeedbackSubmitResponse, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = CallFeedbackSubmitResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = SUBMIT_FEEDBACK_API,
            requestBody = initiatePatchCallBody,
            errorResponseType = Error::class.java,
            headers = mapOf(
                "cx_token" to CX_TOKEN,
                "channel" to "MOBILE_APP",
                "country" to country
            )
        )
    }

    /**
     * POSTs the alarm status body to DROPPING_POINT_ALARM and returns the wake-up call response
     * model.
     */
    suspend fun updateDroppingPointAlarm(updateWakeUpCallStatusBody: UpdateWakeUpCallStatusBody): NetworkResponse<WakeUpCallResponsePoko, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = WakeUpCallResponsePoko::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = DROPPING_POINT_ALARM,
            requestBody = updateWakeUpCallStatusBody,
            errorResponseType = Error::class.java,
        )
    }

    /**
     * Takes no arguments, so the student being checked is whoever NetworkAssistant's request
     * context identifies.
     */
    suspend fun validateStudent(): NetworkResponse<ValidateStudentResponse, Error> = networkAssistant.getNetworkResponse(
        responseType = ValidateStudentResponse::class.java,
        httpRequestMethod = HTTPRequestMethod.GET,
        url = GET_VERIFY_STUDENT_URL,
        errorResponseType = Error::class.java,
    )

    /**
     * requestId, orderId and customerNo go in as path parameters, with requestId kept as a Long.
     * country is used only in the header map, not in the path.
     */
    suspend fun checkCallStatus(country: String, requestId: Long, orderId: String, customerNo: String): NetworkResponse<InitiateCallResponse, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = InitiateCallResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = CHECK_CALL_STATUS_API,
            errorResponseType = Error::class.java,
            pathParams = mapOf(
                "requestId" to requestId,
                "orderId" to orderId,
                "customerNo" to customerNo
            ),
            headers = mapOf(
                "cx_token" to CX_TOKEN,
                "channel" to "MOBILE_APP",
                "country" to country
            )
        )
    }
    /**
     * As with submitBpFeedBackUserAction, the success type is Any, so only success or failure
     * reaches the caller.
     */
    suspend fun submitSelectedPartnerOfferDetails(partnerOfferRequestBody: PartnerOfferRequestBody):NetworkResponse<Any, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = Any::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = SUBMIT_PARTNER_OFFER,
            requestBody = partnerOfferRequestBody,
            errorResponseType = Error::class.java,
        )

    }

    /**
     * CX_TOKEN and the three call-back URLs are ordinary vals. They are read from RBUrlProvider
     * once, when the companion is first initialized, so a later change in that provider is not
     * seen here. The remaining entries are compile-time constants.
     */
    companion object{
        val CX_TOKEN = RBUrlProvider.getUrl("cxToken")
         /**
          * The configured "cxApiUrl" value and the fixed segment are joined with no separator, so
          * the segment follows that value directly.
          */
         val SUBMIT_FEEDBACK_API =
            "${RBUrlProvider.getUrl("cxApiUrl")}ivr/v1/submituserfeedback"

         val CHECK_CALL_STATUS_API =
             "${RBUrlProvider.getUrl("cxApiUrl")}ivr/v1/getpatchcallstatus"

         val REQUEST_CALL_API =
            "${RBUrlProvider.getUrl("cxApiUrl")}ivr/v1/initiatepatchcall"

        const val GET_VERIFY_STUDENT_URL = "User/v1/VerifyStudent"
        const val DROPPING_POINT_ALARM = "ci/updateDropAlarmStatus"
        /**
         * An absolute address, which is why it is passed as completeUrl rather than url.
         */
        const val VEHICLE_TRACKING_URL = "https://reports.tracking.example/ci/getTrackingUrl"
        /**
         * Starts with a slash because it is appended to the base URL in
         * submitVehicleTrackingFeedback.
         */
        const val LIVE_TRACKING_SUBMIT_FEEDBACK_URL = "/ci/addTrackingFeedback"
        const val GET_TICKET_V2_INFO = "Ticket/v2/Info"
        /**
         * The {UUID} placeholder is filled from the "UUID" path parameter in getNpsLinkStatus.
         */
        const val NPS_LINK_STATUS="CustomerFeedback/v1/NPSLinkStatus/{UUID}"
        /**
         * Already ends in the 2/1 segments, and getBpFeedbackState appends only the uuid.
         */
        const val GET_BP_DP_FEEDBACK_STATE_URL="CustomerFeedback/v1/Rated/Feedback/2/1"
        const val BP_DP_FEEDBACK_URL="CustomerFeedback/v1/Feedback"
        const val QUES_FEEDBACK_URL="CustomerFeedback/v1/Rated/Feedback"
        const val POLICY_DATA_INFO = "Bus/v1/GetCancelReschPolicyForTicket"
        const val REFUND_GUARANTEE_POLICY_DATA_URL = "Bus/v1/GetCancelPolicyForTicket"
        const val REFUND_STATUS_URL = "Ticket/v2/RefundStatus"
        /**
         * Its three placeholders match the keys origin, offset and limit supplied by
         * getRedTvContent.
         */
        const val RED_TV_CONTENT_URL = "redtv/v2/GetRecommendation/{origin}/{offset}/{limit}"
        const val GET_ADDONS = "Order/v1/GetAddOns"
        /**
         * Used as the path of the list request in getPackageCancellationPolicy.
         */
        const val SEAT_LAYOUT_CANCELLATION_POLICY = "Bus/v3/Cancelpolicy"
        const val IS_TICKET_CANCELLABLE_URL = "Ticket/v1/checkCancel"
        const val GET_REST_STOPS = "CustomerFeedback/v1/RestStop/RestStopDetails"
        /**
         * Used as the path of the list request in getRestStopsGeos.
         */
        const val GET_REST_STOPS_GEOS = "Bus/v1/RestStops"
        const val GET_REST_STOP_RATES_CHECK = "CustomerFeedback/v1/RestStop/RatedCheck"
        const val MILESTONE_V2_PROMOTION = "OfferAPI/v2/GetMilestoneCampaignOffers"
        /**
         * Used as the path of the list request in getAllTheAvailableAmenities.
         */
        const val GET_AMENITIES = "Bus/v1/Amenities"
        const val BOARDING_POINT_IMAGES = "Ticket/v1/BPImages"
        const val BUS_FEATURE_META_INFO = "Ticket/v1/BusFeaturesMeta"
        const val ADD_CO_PASSENGERS_DETAILS = "User/v1/AddCoPassengerDetails"
        const val  GET_AMENITIES_RATED_CHECK_URL = "CustomerFeedback/v1/Amenities/RatedCheck"
        const val  SUBMIT_PARTNER_OFFER = "partnerOffer/register"

        }

}
