/*
 * Declares the suspend operations behind the trip features: ticket details, call scheduling and
 * feedback, cancellation and refund checks, live tracking, rest stops, amenities, addons and
 * promotional content. Every member except the WebSocket one returns a NetworkResponse that pairs
 * a success payload with an error type. That error type varies by method, so callers must handle
 * each pair as declared. The WebSocket member instead returns a nullable socket whose events go to
 * the caller's listener.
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
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import retrofit2.http.Body
import retrofit2.http.Header

interface VelreNiaRepository {
    /**
     * checkCallStatus, requestRescheduleCall and submitFeedback all take the same
     * InitiatePatchCallBody plus a country string. Only submitFeedback differs, in its result
     * type.
     */
    suspend fun checkCallStatus(initiatePatchCallBody: InitiatePatchCallBody, country : String) : NetworkResponse<InitiateCallResponse,Error>

    suspend fun requestRescheduleCall(initiatePatchCallBody: InitiatePatchCallBody,country : String) : NetworkResponse<InitiateCallResponse,Error>

    /**
     * uuid, email and screen are nullable, so implementations must accept a lookup by tin alone.
     * meta is a required flag with no default.
     */
    suspend fun getTicketDetailsV2(tin :String, uuid: String?, email :String? , screen:String? , meta:Boolean):NetworkResponse<TicketDetailPoko,Error>

    suspend fun getVehicleTrackingLink(tripUuid:String):NetworkResponse<VehicleTrackingLinkResponse,Error>

    /**
     * Takes no arguments, so any user identity has to come from outside the call.
     */
    suspend fun validateStudent():NetworkResponse<ValidateStudentResponse,Error>

    suspend fun getBpFeedbackState(uuid: String): NetworkResponse<BpFeedbackStateResponse, Error>

    /**
     * type and subType are plain Ints passed alongside the uuid, and the interface fixes no valid
     * range for them.
     */
    suspend fun getCTAFeedbackContent(uuid: String, type: Int,subType: Int): NetworkResponse<CTAQuestionStateResponse, Error>

    /**
     * The success payload is Any?, so callers can rely only on success versus failure, not on a
     * parsed body.
     */
    suspend fun submitBpFeedBackUserAction(submitCTAFeedbackRequestBody: SubmitCTAsFeedbackRequestBody):NetworkResponse<Any?,Error>

    /**
     * A successful result carries just a Boolean for the given tin.
     */
    suspend fun getNpsLinkStatus(tin: String):NetworkResponse<Boolean,Error>

    /**
     * One of four members whose failure side is ErrorResponse rather than Error. The others are
     * getRefundStatus, getRedTvContent and getRestStops.
     */
    suspend fun getAllTheAvailableAmenities():NetworkResponse<List<Amenities>,ErrorResponse>

    /**
     * restStopId is an Int while userId is a String, unlike the amenities check below, which takes
     * a single uuid.
     */
    suspend fun getIfUserHasGivenFeedbackForARestStop(userId: String,restStopId:Int):NetworkResponse<RestStopRatedCheckPoko,Error>

    suspend fun getIfUserHasGivenFeedbackForAmenities(uuid: String): NetworkResponse<AmenitiesRatedCheckPoko, Error>

    /**
     * The two policy lookups are keyed differently. This one uses an item uuid, while the next
     * uses a tin with an optional email, and each returns a different policy type.
     */
    suspend fun getCancelPolicyForTicket(itemUuid : String) : NetworkResponse<CancellationPolicyForTicketResponse,Error>
    suspend fun getCancelReschedulePolicyForTicket(tin : String, email:String?) : NetworkResponse<CancelPolicyV2,Error>

    suspend fun getBusFeaturesMeta(@Body  busFeatureMetaRequestBody: BusFeatureMetaRequestBody): NetworkResponse<BusFeatureMetaResponse, Error>
    suspend fun getLiveTrackingFeedbackTags(): NetworkResponse<VehicleTrackingFeedbackTagsResponse, Error>
    /**
     * Returns a nullable OkHttp WebSocket rather than a NetworkResponse, so callers must check for
     * null before sending or closing. Incoming messages arrive through the given listener.
     */
    suspend fun getWebSocketForVehicleLocationUpdates(listener : WebSocketListener, url :String): WebSocket?
    suspend fun  getPackageCancellationPolicy (requestPackage : PackageCancellationPolicyRequestPoko):NetworkResponse<List<PackageCancellationPolicyPoko>, Error>
    suspend fun submitLiveTrackingFeedback(submitRequest : VehicleTrackingSubmitFeedbackRequestBody):NetworkResponse<VehicleTrackingSubmitFeedbackResponse, Error>

    suspend fun submitCoPassengersContactDetails(coPassengersPhNumberRequestBody : CoPassengersPhNumberRequestBody):NetworkResponse<CoPassengersPhNumberResponseBody, Error>

    /**
     * The only member whose error side is CancellationBreakupPolicyErrorResponse, so its failures
     * carry that type instead of Error.
     */
    suspend fun checkIfTicketIsCancellable(checkIfTicketCancellableRequestBody: CheckIfTicketCancellableRequestBody):NetworkResponse<CheckIfTicketIsCancellableResponse,CancellationBreakupPolicyErrorResponse>

    /**
     * deviceName is passed separately from the AddonListingRequest.
     */
    suspend fun getPostFunnelAddons(@Header("DeviceName") deviceName:String, @Body listingRequest: AddonListingRequest):NetworkResponse<AddonsResponse, Error>
    suspend fun getRefundStatus(refundStatusRequestBody: RefundStatusRequestBody):NetworkResponse<RefundStatusResponse,ErrorResponse>

    /**
     * offset and limit are Ints kept apart from the request body, so a caller can page by changing
     * them while reusing the same RedTvFeedRequest.
     */
    suspend fun getRedTvContent(
        origin : String,
        offset : Int,
        limit : Int,
        requestBody : RedTvFeedRequest
    ): NetworkResponse<RedTvFeedResponseV2, ErrorResponse>

    /**
     * As with submitBpFeedBackUserAction, the success payload is typed Any?.
     */
    suspend fun submitSelectedPartnerOfferDetails(partnerOfferRequestBody: PartnerOfferRequestBody):NetworkResponse<Any?,Error>

    suspend fun getBoardingPointImages(uuid: String): NetworkResponse<BoardingPointImagesPoko, Error>
    /**
     * The success payload itself is nullable, so a successful response may still hold no
     * promotion.
     */
    suspend fun getScratchCardDetail(): NetworkResponse<GenericPromotion?, Error>
    suspend fun updateDroppingPointAlarm(updateWakeUpCallStatusBody: UpdateWakeUpCallStatusBody):NetworkResponse<WakeUpCallResponsePoko,Error>
    suspend fun submitFeedback(initiatePatchCallBody: InitiatePatchCallBody,country : String) : NetworkResponse<CallFeedbackSubmitResponse,Error>
    /**
     * getRestStops and getRestStopsGeos share routeId and dateOfJourney. The geos variant also
     * needs boardingTime, returns a list and reports failures as Error instead of ErrorResponse.
     */
    suspend fun getRestStops(routeId:String,dateOfJourney:String):NetworkResponse<RestStopsPoko, ErrorResponse>
    suspend fun getRestStopsGeos(routeId:String,dateOfJourney:String,boardingTime:String):NetworkResponse<List<RestStopsGeosPoko>,Error>
}
