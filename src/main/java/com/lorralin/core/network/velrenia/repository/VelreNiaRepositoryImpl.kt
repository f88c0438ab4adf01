/*
 * Adapts a network data store to the repository interface by running each of its calls on a chosen
 * coroutine dispatcher. Every method wraps exactly one data store call in withContext(dispatcher)
 * and hands back the store's NetworkResponse, WebSocket or other result unchanged, so the success
 * and error shapes come from the store. Only two methods do more than forward their arguments:
 * checkCallStatus unpacks its request body into separate fields, and getLiveTrackingFeedbackTags
 * first reads a URL from MemCache. The class keeps no state besides the store and the dispatcher,
 * so calls can be made in any order and none depends on another having run.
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
import com.lorralin.core.utils.data.MemCache
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Callers suspend until the store's call finishes. That work runs on the injected dispatcher
 * rather than on whatever dispatcher the caller happens to be using.
 */
class VelreNiaRepositoryImpl(
    private val networkDataStore: VelreNiaDataStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : VelreNiaRepository {

    /**
     * Nullable name, mobile number and tin are forwarded as null with no defaults filled in. The
     * argument order matches the store's signature one for one.
     */
    override suspend fun getTicketDetailsV2(
        inputEmail: String,
        name: String?,
        inputMobileNo: String?,
        tin: String?,
        isDashBoardCall: Boolean,
    ): NetworkResponse<TicketDetailPoko, Error> {
        // If the calling coroutine is cancelled, withContext throws CancellationException instead
        // of returning, so not every exit yields a NetworkResponse.
        return withContext(dispatcher) {
            networkDataStore.getTicketDetailsV2(
                inputEmail,
                name,
                inputMobileNo,
                tin,
                isDashBoardCall
            )
        }
    }

    /**
     * With an Any? success type, callers can only tell success from failure and get no typed
     * payload.
     */
    override suspend fun submitSelectedPartnerOfferDetails(partnerOfferRequestBody: PartnerOfferRequestBody): NetworkResponse<Any?, Error> =
        withContext(dispatcher) {
            networkDataStore.submitSelectedPartnerOfferDetails(partnerOfferRequestBody)
        }

    /**
     * Failures carry CancellationBreakupPolicyErrorResponse rather than Error, so code that
     * handles the error branch must expect this type.
     */
    override suspend fun checkIfTicketIsCancellable(body: CheckIfTicketCancellableRequestBody): NetworkResponse<CheckIfTicketIsCancellableResponse, CancellationBreakupPolicyErrorResponse> {
        return withContext(dispatcher) {
            networkDataStore.checkIfTicketIsCancellable(body)
        }
    }

    override suspend fun getCancelPolicyForTicket(ticketId: String): NetworkResponse<CancellationPolicyForTicketResponse, Error> {
        return withContext(dispatcher) {
            networkDataStore.getCancelPolicyForTicket(ticketId)
        }
    }

    /**
     * Returns the store's WebSocket as is, including null. Only opening the socket runs inside
     * withContext; the listener's later callbacks are not tied to this dispatcher by anything
     * here.
     */
    override suspend fun getWebSocketForVehicleLocationUpdates(
        listener: WebSocketListener,
        url: String,
    ): WebSocket? {
        return withContext(dispatcher) {
            networkDataStore.getWebSocketForVehicleLocationUpdates(
                listener,
                url
            )
        }
    }

    override suspend fun getVehicleTrackingLink(ticketId: String): NetworkResponse<VehicleTrackingLinkResponse, Error> {
        return withContext(dispatcher) {
            networkDataStore.getVehicleTrackingLink(ticketId)
        }
    }

    override suspend fun requestRescheduleCall(
        initiatePatchCallBody: InitiatePatchCallBody,
        country: String,
    ): NetworkResponse<InitiateCallResponse, Error> {
        return withContext(dispatcher) {
            networkDataStore.requestRescheduleCall(initiatePatchCallBody, country)
        }
    }

    /**
     * Takes the same body type as requestRescheduleCall but sends only three of its fields.
     */
    override suspend fun checkCallStatus(
        initiatePatchCallBody: InitiatePatchCallBody,
        country: String,
    ): NetworkResponse<InitiateCallResponse, Error> {
        return withContext(dispatcher) {
            // The store takes country first, followed by requestId, orderId and customerNo read
            // from the body. Any other fields of the body are not sent on this call.
            networkDataStore.checkCallStatus(country, initiatePatchCallBody.requestId, initiatePatchCallBody.orderId, initiatePatchCallBody.customerNo)
        }
    }

    override suspend fun submitFeedback(
        initiatePatchCallBody: InitiatePatchCallBody,
        country: String,
    ): NetworkResponse<CallFeedbackSubmitResponse, Error> {
        return withContext(dispatcher) {
            networkDataStore.submitFeedback(initiatePatchCallBody, country)
        }
    }

    override suspend fun getBusFeaturesMeta(busFeatureMetaRequestBody: BusFeatureMetaRequestBody): NetworkResponse<BusFeatureMetaResponse, Error> {
        return withContext(dispatcher) {
            networkDataStore.getBusFeaturesMeta(busFeatureMetaRequestBody)
        }
    }

    override suspend fun getIfUserHasGivenFeedbackForAmenities(userId: String): NetworkResponse<AmenitiesRatedCheckPoko, Error> {
        return withContext(dispatcher) {
            networkDataStore.getIfUserHasGivenFeedbackForAmenities(userId)
        }
    }

    /**
     * All three strings go to the store unchanged. The route and time formats are whatever the
     * store expects, since nothing is parsed here.
     */
    override suspend fun getRestStopsGeos(
        uniquePassengerId: String,
        routeId: String,
        departureTime: String,
    ): NetworkResponse<List<RestStopsGeosPoko>, Error> {
        return withContext(dispatcher) {
            networkDataStore.getRestStopsGeos(uniquePassengerId, routeId, departureTime)
        }
    }

    /**
     * Failures here are typed ErrorResponse, unlike the Error used by most neighbouring methods.
     */
    override suspend fun getRestStops(
        routeId: String,
        dateOfJourney: String,
    ): NetworkResponse<RestStopsPoko, ErrorResponse> {
        return withContext(dispatcher) {
            networkDataStore.getRestStops(routeId, dateOfJourney)
        }
    }

    /**
     * The rest stop is identified by an Int, while the user is identified by a String.
     */
    override suspend fun getIfUserHasGivenFeedbackForARestStop(
        userId: String,
        restStopId: Int,
    ): NetworkResponse<RestStopRatedCheckPoko, Error> {
        return withContext(dispatcher) {
            networkDataStore.getIfUserHasGivenFeedbackForARestStop(
                userId,
                restStopId
            )
        }
    }

    override suspend fun validateStudent(): NetworkResponse<ValidateStudentResponse, Error> {
        return withContext(dispatcher) {
            networkDataStore.validateStudent()
        }
    }

    override suspend fun updateDroppingPointAlarm(body: UpdateWakeUpCallStatusBody): NetworkResponse<WakeUpCallResponsePoko, Error> {
        return withContext(dispatcher) {
            networkDataStore.updateDroppingPointAlarm(body)
        }
    }

    override suspend fun getNpsLinkStatus(guid: String): NetworkResponse<Boolean, Error> {
        return withContext(dispatcher) {
            networkDataStore.getNpsLinkStatus(guid)
        }
    }

    override suspend fun getPackageCancellationPolicy(packageCancellationPolicyRequestBody: PackageCancellationPolicyRequestPoko): NetworkResponse<List<PackageCancellationPolicyPoko>, Error> {
        return withContext(dispatcher) {
            networkDataStore.getPackageCancellationPolicy(packageCancellationPolicyRequestBody)
        }
    }

    /**
     * Paging values are not checked here. For example, page 0 or a negative pageSize reaches the
     * store exactly as given.
     */
    override suspend fun getRedTvContent(
        slug: String,
        page: Int,
        pageSize: Int,
        request: RedTvFeedRequest,
    ): NetworkResponse<RedTvFeedResponseV2, ErrorResponse> {
        return withContext(dispatcher) {
            networkDataStore.getRedTvContent(
                slug,
                page,
                pageSize,
                request,
            )
        }
    }

    /**
     * A null email is passed through as null, so only tin is guaranteed to be present.
     */
    override suspend fun getCancelReschedulePolicyForTicket(
        tin: String,
        email: String?,
    ): NetworkResponse<CancelPolicyV2, Error> {
        return withContext(dispatcher) {
            networkDataStore.getCancelReschedulePolicyForTicket(
                tin,
                email
            )
        }
    }

    override suspend fun submitCoPassengersContactDetails(body: CoPassengersPhNumberRequestBody): NetworkResponse<CoPassengersPhNumberResponseBody, Error> {
        return withContext(dispatcher) {
            networkDataStore.submitCoPassengersContactDetails(body)
        }
    }

    /**
     * deviceName travels as a separate argument alongside the listing request, not inside it.
     */
    override suspend fun getPostFunnelAddons(
        deviceName: String,
        listingRequest: AddonListingRequest,
    ): NetworkResponse<AddonsResponse, Error> {
        return withContext(dispatcher) {
            networkDataStore.getPostFunnelAddons(deviceName, listingRequest)
        }
    }

    /**
     * Takes no input and reports failures as ErrorResponse.
     */
    override suspend fun getAllTheAvailableAmenities(): NetworkResponse<List<Amenities>, ErrorResponse> {
        return withContext(dispatcher) {
            networkDataStore.getAllTheAvailableAmenities()
        }
    }

    /**
     * The only method that reads shared configuration before calling the store.
     */
    override suspend fun getLiveTrackingFeedbackTags(): NetworkResponse<VehicleTrackingFeedbackTagsResponse, Error> {
        return withContext(dispatcher) {
            // MemCache is read on every call, so a changed URL config takes effect on the next
            // request without rebuilding this repository.
            val liveTrackingFeedbackUrl =
                MemCache.getURLConfig().ybFeedbackUrl ?: ""
            // When ybFeedbackUrl is null it becomes an empty string, so the store always receives
            // a non-null String.
            networkDataStore.getVehicleTrackingFeedbackTags(liveTrackingFeedbackUrl)
        }
    }

    override suspend fun submitLiveTrackingFeedback(
        body: VehicleTrackingSubmitFeedbackRequestBody,
    ): NetworkResponse<VehicleTrackingSubmitFeedbackResponse, Error> {
        return withContext(dispatcher) {
            networkDataStore.submitVehicleTrackingFeedback(body)
        }
    }

    override suspend fun getBoardingPointImages(id: String): NetworkResponse<BoardingPointImagesPoko, Error> {
        return withContext(dispatcher) {
            networkDataStore.getBoardingPointImages(id)
        }
    }

    /**
     * Failures are typed ErrorResponse, like getRestStops and getRedTvContent.
     */
    override suspend fun getRefundStatus(refundStatusRequestBody: RefundStatusRequestBody): NetworkResponse<RefundStatusResponse, ErrorResponse> {
        return withContext(dispatcher) {
            networkDataStore.getRefundStatus(refundStatusRequestBody)
        }
    }

    /**
     * The response payload is Any?, so only the success or failure outcome is meaningful to
     * callers.
     */
    override suspend fun submitBpFeedBackUserAction(body: SubmitCTAsFeedbackRequestBody): NetworkResponse<Any?, Error> {
        return withContext(dispatcher) {
            networkDataStore.submitBpFeedBackUserAction(body)
        }
    }

    override suspend fun getBpFeedbackState(tripId: String): NetworkResponse<BpFeedbackStateResponse, Error> {
        return withContext(dispatcher) {
            networkDataStore.getBpFeedbackState(tripId)
        }
    }

    /**
     * ticketId, cta_feedback_iteration and integer are forwarded positionally in the same order,
     * so the two Int parameters must not be swapped at call sites.
     */
    override suspend fun getCTAFeedbackContent(
        ticketId: String,
        cta_feedback_iteration: Int,
        integer: Int,
    ): NetworkResponse<CTAQuestionStateResponse, Error> {
        return withContext(dispatcher) {
            networkDataStore.getCTAFeedbackContent(
                ticketId,
                cta_feedback_iteration,
                integer
            )
        }
    }

    /**
     * The success payload is nullable, so a successful response does not guarantee that a
     * promotion is present.
     */
    override suspend fun getScratchCardDetail(): NetworkResponse<GenericPromotion?, Error> {
        return withContext(dispatcher) {
            networkDataStore.getScratchCardDetail()
        }
    }
}
