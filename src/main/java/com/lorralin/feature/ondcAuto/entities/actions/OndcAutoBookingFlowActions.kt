/*
 * Declares every action the ONDC auto booking flow can send through the flywheel `Action` type, as
 * one closed set. Most pairs are a payload-free request object followed by either a loaded action
 * carrying the response or an error action. The set also includes location and serviceability
 * updates, and websocket session control for live ride status and location. The rest are UI
 * toggles for the SOS and cancellation sheets, plus analytics events carrying ride type, fare and
 * seller strings.
 */
package com.lorralin.feature.ondcAuto.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.entities.data.OfferStatusResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoCancellationRequest
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoCancellationResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoConfirmResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoSearchListResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationRequestData
import com.lorralin.feature.ondcAuto.entities.data.OndcProvider
import com.lorralin.feature.ondcAuto.entities.data.OndcRoutePolylineResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcServiceablityResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcVehicle
import com.lorralin.feature.ondcAuto.entities.data.RideLocationUpdateResponse
import com.lorralin.feature.ondcAuto.entities.data.RideStatusUpdateResponse
import com.lorralin.feature.ondcAuto.entities.states.BookingFlowIntentData
import com.lorralin.feature.ondcAuto.ui.bottomsheets.CancellationType

/**
 * Because the class is sealed, a `when` over these actions with no `else` branch must name every
 * subtype. Adding a new action therefore breaks any such exhaustive `when` until it is handled.
 */
sealed class OndcAutoBookingFlowActions : Action {
    /**
     * Payload-free requests are declared as `object`s, so each is a single shared instance and
     * matches by identity.
     */
    object GetSearchListAction: OndcAutoBookingFlowActions()

    data class SearchListLoadedAction(val response: OndcAutoSearchListResponse): OndcAutoBookingFlowActions()

    /**
     * The failure is passed on only as a message string, so no exception type or stack trace
     * reaches the handler.
     */
    data class SearchListLoadErrorAction(val err: String): OndcAutoBookingFlowActions()

    data class ConfirmRideDataLoadedAction(val response: OndcAutoConfirmResponse): OndcAutoBookingFlowActions()

    object ConfirmRideLoadErrorAction: OndcAutoBookingFlowActions()

    object GetRideConfirmingAction: OndcAutoBookingFlowActions()

    object GetPolylineDataAction: OndcAutoBookingFlowActions()

    data class PolylineDataLoadedAction(val response: OndcRoutePolylineResponse): OndcAutoBookingFlowActions()

    object PolylineDataLoadErrorAction: OndcAutoBookingFlowActions()

    /**
     * `onConfirmClicked` travels with the new location so the handler can tell a confirm tap apart
     * from other updates of the same location.
     */
    data class UpdateDestinationLocationAction(val location: OndcLocationDetails,val onConfirmClicked: Boolean): OndcAutoBookingFlowActions()

    data class UpdateSourceLocationAction(val location: OndcLocationDetails,val onConfirmClicked: Boolean): OndcAutoBookingFlowActions()

    /**
     * The result comes back through the `onSuccess` callback rather than a later action. Because
     * this is a data class, equality and `hashCode` include the lambda, which compares by
     * reference. Two actions with equal locations but different lambdas are therefore unequal.
     */
    data class CheckIfSelectedLocationIsServiceableAction(val location: OndcLocationRequestData,val onSuccess: (String?) -> Unit): OndcAutoBookingFlowActions()

    /**
     * The response is nullable, so a handler must cope with a missing serviceability result.
     */
    data class UpdateIfLocationIsServiceableAction(val response: OndcServiceablityResponse?): OndcAutoBookingFlowActions()

    data class UpdateLocationIsNotServiceableAction(val isServiceable: Boolean): OndcAutoBookingFlowActions()

    object OnCallDriverClickedAnalyticAction: OndcAutoBookingFlowActions()

    data class GetConfirmRideAction(val rideType: String, val vehicle: OndcVehicle, val provider: List<OndcProvider>, val price: String): OndcAutoBookingFlowActions()

    /**
     * The session id selects which live ride-status stream to listen to.
     */
    data class StartListeningForRideStatusUpdatesAction(val sessionId: String): OndcAutoBookingFlowActions()

    /**
     * The failed session id is kept in the error action, so the handler knows which session to act
     * on.
     */
    data class ErrorLoadingRideStatusUpdatesAction(val sessionId: String): OndcAutoBookingFlowActions()

    data class RideStatusUpdatesLoadedAction(val response: RideStatusUpdateResponse?): OndcAutoBookingFlowActions()

    data class RideLocationStatusUpdatesLoadedAction(val response: RideLocationUpdateResponse?): OndcAutoBookingFlowActions()

    object CloseWebsocketConnectionAction: OndcAutoBookingFlowActions()

    /**
     * Carries only the id of the session to connect to next; the session being closed is not named
     * here.
     */
    data class CloseWebsocketConnectionAndConnectToNewSocketAction(val newSessionId: String): OndcAutoBookingFlowActions()

    data class OfferStatusLoadedAction(val response: OfferStatusResponse?): OndcAutoBookingFlowActions()

    object OnCancelRequestClickedAnalyticAction: OndcAutoBookingFlowActions()

    object OnCancelRideClickedAnalyticAction: OndcAutoBookingFlowActions()

    object OnCancelAbortAnalyticAction: OndcAutoBookingFlowActions()

    data class UpdateIntentData(val bookingFlowIntentData: BookingFlowIntentData): OndcAutoBookingFlowActions()

    data class OpenSOSBottomSheetAction(val shouldOpen: Boolean): OndcAutoBookingFlowActions()

    data class OnSOSOptionClicked(val selectedOption: String): OndcAutoBookingFlowActions()

    /**
     * `eventType` is a mutable `HashMap`. Equality and `hashCode` read the map's current contents,
     * so changing the map after the action is built changes both.
     */
    data class SendLogMetricData(val socketData: String?, val eventType: HashMap<String,String>): OndcAutoBookingFlowActions()

    data class OpenCancellationBSAction(val cancellationType: CancellationType): OndcAutoBookingFlowActions()

    object closeCancellationBSAction: OndcAutoBookingFlowActions()

    /**
     * The soft and confirm cancellation actions carry the same request type. Only the subtype
     * tells a preview request apart from an actual cancellation.
     */
    data class getSoftCancellationDataAction(val cancellationRequest: OndcAutoCancellationRequest): OndcAutoBookingFlowActions()

    data class confirmRideCancellationAction(val cancellationRequest: OndcAutoCancellationRequest): OndcAutoBookingFlowActions()

    data class UpdateSoftCancellationListItems(val response: OndcAutoCancellationResponse): OndcAutoBookingFlowActions()

    /**
     * `isPickup` tells whether the confirmed location is the pickup or the drop point.
     */
    data class OnConfirmLocationLoaded(val isPickup: Boolean,val tripType: String): OndcAutoBookingFlowActions()

    data class OnAutoSrpTupleClickedAnalyticAction(val rideType: String,val fare: String): OndcAutoBookingFlowActions()

    data class OnBookingPrefChangedAnalyticAction(val seller: String,val rideType: String,val fare:String): OndcAutoBookingFlowActions()

    /**
     * `size` is passed as a separate `Int` alongside `allSellers`, which is a single string.
     */
    data class OnBookingPrefClickedAnalyticAction(val size: Int,val allSellers: String,val rideType: String,val fare: String): OndcAutoBookingFlowActions()

}
