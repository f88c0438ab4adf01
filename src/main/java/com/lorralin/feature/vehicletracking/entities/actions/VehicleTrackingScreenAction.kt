/*
 * Declares the closed set of actions the vehicle tracking screen dispatches as Flywheel actions,
 * covering the socket connection, live location responses, ticket details, location permission,
 * the tracker focus list, map centring and feedback bottom sheets. Because the interface is
 * sealed, its direct subtypes are all declared here, so a `when` over it can be exhaustive.
 * Objects act as payload-free triggers, while data classes carry payloads and compare by value.
 * Marker interfaces such as AnalyticsAction, UserAction, ErrorAction and EventAction are mixed in
 * per action to tag which actions also belong to those groups.
 */
package com.lorralin.feature.vehicletracking.entities.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.belvalix.rubi.common.gems.trackingTimelineView.TrackingItemDataProperties
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponseV2
import com.lorralin.core.entities.livetracking.VehicleLocationUpdatedRequestBodyNew
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.core.utils.flywheelUtils.UserAction
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingFeedbackScreenState
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState

sealed interface VehicleTrackingScreenAction : Action {

    /**
     * Carries the ticket data that the socket connection is opened for.
     */
    data class InitiateSocketConnection(val ticketData: VehicleTrackingScreenState.TicketIntentData) : VehicleTrackingScreenAction

    data class UpdateSocketConnectionStatusAction(
        val socketConnectionStatus: VehicleTrackingScreenState.SocketConnectionStatus
    ) : VehicleTrackingScreenAction

    /**
     * The tracking status is nullable and passed alongside the full response rather than read from
     * it; as an AnalyticsAction this update is also tagged for analytics.
     */
    data class UpdateNewResponseAtState(
        val from: String,
        val trackingStatus: VehicleLocationUpdateResponseV2.StatusCode?,
        val newResponse: VehicleLocationUpdateResponseV2
    ) : VehicleTrackingScreenAction, AnalyticsAction

    data class UpdateTicketDetailItemAtState(val ticketData: VehicleTrackingScreenState.TicketIntentData) : VehicleTrackingScreenAction

    /**
     * Tagged as both a user action and an analytics action, unlike the load result below, which
     * carries only the coordinates.
     */
    object GetLastKnownUserLocationAction : VehicleTrackingScreenAction, UserAction, AnalyticsAction

    object CheckUserPermissionAction : VehicleTrackingScreenAction, EventAction

    /**
     * Marked deprecated but still a member, so exhaustive matches must still handle it.
     */
    @Deprecated("NA")
    object ShowExtraOptionsMenuToolTipActon : VehicleTrackingScreenAction, EventAction

    object VehiclePermissionGrantedAction : VehicleTrackingScreenAction, AnalyticsAction

    object VehiclePermissionDeniedAction : VehicleTrackingScreenAction, AnalyticsAction

    data class LastKnownUserLocationLoadedAction(val latLng: Pair<Double, Double>) : VehicleTrackingScreenAction

    /**
     * Implements only EventAction, not VehicleTrackingScreenAction; nesting only scopes the name,
     * so a `when` over this sealed interface neither needs nor matches this class.
     */
    data class ExpandAndCollapseBottomSheet(val shouldExpand: Boolean) : EventAction

    /**
     * Same as above: an EventAction outside the VehicleTrackingScreenAction hierarchy.
     */
    data class BottomSheetExpanded(val isExpanded: Boolean) : EventAction

    data class EnablePictureInPictureMode(val isEnable: Boolean) : VehicleTrackingScreenAction

    data class StartListeningForVehicleLocationUpdatesActionNew(val requestBody: VehicleLocationUpdatedRequestBodyNew.Payload) :
        VehicleTrackingScreenAction, AnalyticsAction

    /**
     * Overrides the exception property required by ErrorAction and is also tagged for analytics.
     */
    data class ErrorGettingVehicleLocationUpdatesAction(override val exception: Exception) : VehicleTrackingScreenAction, ErrorAction,
        AnalyticsAction

    data class CenterMapToGivenLatLng(val latLng: Pair<Double, Double>) :
        VehicleTrackingScreenAction,
        EventAction

    /**
     * Carries the raw inputs (stop id, index range, expanded flag), whereas
     * UpdateTrackerFocusListAtState carries an already built list.
     */
    data class UpdateTrackerFocusList(val stopId: String, val startIndex : Int, val endIndex: Int, val isExpanded: Boolean) : VehicleTrackingScreenAction

    data class UpdateTrackerFocusListAtState(val focusList: List<TrackingItemDataProperties>) : VehicleTrackingScreenAction

    data class UpdateFocusListIndexPosition(val focusList: List<TrackingItemDataProperties>) : VehicleTrackingScreenAction

    object RefreshWebSocketResponse : VehicleTrackingScreenAction

    object UpdateStateToInitialState : VehicleTrackingScreenAction

    object ProceedToGetLastKnownUserVehicle : VehicleTrackingScreenAction

    /**
     * The default of false means constructing it without an argument reports permission as not
     * enabled.
     */
    data class UpdateUserPermissionEnabling(val isEnabled: Boolean = false) : VehicleTrackingScreenAction

    data class LoadItemStatesAction(
        val items: Map<String, VehicleTrackingScreenState.ItemState>
    ) : VehicleTrackingScreenAction

    /**
     * Typed as VehicleTrackingNavigationAction rather than VehicleTrackingScreenAction directly,
     * like the other bottom sheet actions here.
     */
    data class OpenMapIndexBottomSheet(
        val shouldShowBottomSheet: Boolean
    ) : VehicleTrackingNavigationAction

    data class OpenCallOptionsBottomSheet(
        val sheetTitle: String,
        val shouldShowBottomSheet: Boolean,
        val contactList: List<String>
    ) : VehicleTrackingNavigationAction

    /**
     * Only the ticket id is required; email and uuid default to null so callers may pass the id
     * alone.
     */
    data class GetTicketDetailsAction(
        val ticketId: String,
        val email: String? = null,
        val uuid: String? = null,
    ) : VehicleTrackingScreenAction

    data class ErrorLoadingTicketDetailsAction(override val exception: Exception) : VehicleTrackingScreenAction, ErrorAction

    /**
     * Every field is nullable, so a partial update is representable; mobileNumber alone has a
     * default of null.
     */
    data class UpdateRemainingTicketDetailItemsAtState(
        val busType: String?,
        val seatNo: String?,
        val arrivalTime: String?,
        val departureTime: String?,
        val departureDate: String?,
        val mobileNumber: String? = null
    ) : VehicleTrackingScreenAction

    data class UpdateSeasonTypeAtState(
        val seasonType: String? = null
    ) : VehicleTrackingScreenAction

    data class OpenEmojiFeedbackBottomSheet(
        val shouldShowBottomSheet: Boolean
    ) : VehicleTrackingNavigationAction

    data class OpenShareFeedbackBottomSheet(
        val shouldShowBottomSheet: Boolean,
        val emoji: VehicleTrackingFeedbackScreenState.EmojiFeedbackType = VehicleTrackingFeedbackScreenState.EmojiFeedbackType.OKAY
    ) : VehicleTrackingNavigationAction

    data class OpenCompletedFeedbackBottomSheet(
        val shouldShowBottomSheet: Boolean
    ) : VehicleTrackingNavigationAction

    /**
     * Nested sealed interface that groups RedTv actions, so a single RedTvAction branch can match
     * all of them.
     */
    sealed interface RedTvAction : VehicleTrackingScreenAction {
        data class GetContentAction(
            val sourceId: String,
            val destinationId: String,
            val operatorId: String,
            val busTypeId: String?
        ) : RedTvAction
    }
}
