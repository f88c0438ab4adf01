/*
 * Defines the closed set of actions the vehicle tracking screen can emit, as one sealed hierarchy
 * under the base Action type. Actions without data are singleton objects, and actions with a
 * payload are data classes, so equal payloads compare equal. Each action may also mix in any of
 * the EventAction, AnalyticsAction, UserAction and NavigateAction markers. Several actions carry
 * more than one marker, and some carry none. Coordinates are passed as Pair<Double, Double> rather
 * than a map library type.
 */
package `in`.redbus.android.vehicletracking.entities

import `in`.redbus.android.base.Action
import `in`.redbus.android.base.AnalyticsAction
import `in`.redbus.android.base.EventAction
import `in`.redbus.android.base.NavigateAction
import `in`.redbus.android.base.UserAction

/**
 * Because the class is sealed, an exhaustive when over it must handle every subclass, so adding an
 * action forces each such when to be updated.
 */
sealed class VehicleTrackingScreenAction : Action {
    object CheckVehiclePermissionAction : VehicleTrackingScreenAction(), EventAction
    object RequestVehiclePermissionAction : VehicleTrackingScreenAction(), EventAction
    object VehiclePermissionGrantedAction : VehicleTrackingScreenAction(), AnalyticsAction
    object VehiclePermissionDeniedAction : VehicleTrackingScreenAction(), AnalyticsAction
    data class GetTicketDetailsAction(val ticketId : String) : VehicleTrackingScreenAction()
    /**
     * Carries the whole Ticket state object, while GetTicketDetailsAction carries only its id
     * string.
     */
    data class StartListeningForVehicleLocationUpdatesAction(val ticket : VehicleTrackingScreenState.Ticket) : VehicleTrackingScreenAction()
    data class SetPictureInPictureModeStateAction(val isInPictureInPictureMode : Boolean) : VehicleTrackingScreenAction()
    object GetLastKnownUserVehicleAction : VehicleTrackingScreenAction(), UserAction, AnalyticsAction
    data class CenterMapToLastKnownUserVehicleAction(val latLng : Pair<Double, Double>) : VehicleTrackingScreenAction(), EventAction
    data class CenterMapToVehicleVehicleAction(val latLng : Pair<Double, Double>) : VehicleTrackingScreenAction(), EventAction
    data class CenterMapToSelectedPositionAction(val latLng : Pair<Double, Double>) : VehicleTrackingScreenAction(), EventAction
    object ToggleBottomSheetStateAction : VehicleTrackingScreenAction(), UserAction, EventAction, AnalyticsAction
    object RequestMapToCenterToVehicleVehicleAction : VehicleTrackingScreenAction(), UserAction, AnalyticsAction
    /**
     * The waypoint is optional as a whole, and even when present its third element, the
     * PositionStatus, may itself be null. Handlers must check both levels before using it.
     */
    data class GetPolylineDataBetweenPointsAction(val vehicleLatLng : Pair<Double, Double>, val sourceLatLng : Pair<Double, Double>, val destinationLatLng : Pair<Double, Double>, val waypointLatLng : Triple<Double, Double, VehicleTrackingScreenState.PositionStatus?>?, val isFullDetailRequired : Boolean) : VehicleTrackingScreenAction()
    data class GetPolylineDataForVehicleAnimationAction(val currentVehicleLatLng : Pair<Double, Double>, val updatedVehicleLatLng : Pair<Double, Double>) : VehicleTrackingScreenAction()
    data class NavigateToBpDpWithGoogleMapsAppAction(val latLng : Pair<Double, Double>) : VehicleTrackingScreenAction(), UserAction,
        NavigateAction, AnalyticsAction
    object OpenHelpScreenAction : VehicleTrackingScreenAction(), UserAction, NavigateAction, AnalyticsAction
    object RateAndReviewVehicleTrackingAction : VehicleTrackingScreenAction(), UserAction, AnalyticsAction
    data class OpenVehicleTrackingFeedbackScreenAction(val ticketId : String, val serviceNumber : String) : VehicleTrackingScreenAction(),
        NavigateAction,
        AnalyticsAction

    /**
     * Extends only the base action and mixes in no marker interface, unlike
     * GetLastKnownUserVehicleAction, which is both a UserAction and an AnalyticsAction.
     */
    object ProceedToGetLastKnownUserVehicle: VehicleTrackingScreenAction()

    // Schedule Vehicle Tracking Feedback event
    object SetupVehicleTrackingFeedbackNotificationAction : VehicleTrackingScreenAction()

    /**
     * userMobilePhoneNumber is the only nullable field here; every other journey, operator and
     * notification field must be supplied as a non-null string.
     */
    data class ScheduleVehicleTrackingFeedbackNotificationAction(
        val dateOfJourney : String,
        val ticketId: String,
        val serviceId : String,
        val operatorId : String,
        val ybOperatorId : String,
        val source: String,
        val destination: String,
        val serviceNumber: String,
        val travelsName : String,
        val userMobilePhoneNumber: String?,
        val notificationTitle: String,
        val notificationContent: String,
    ) : VehicleTrackingScreenAction(), EventAction
    /**
     * phoneNumbers is nullable, so a handler may receive either null or an empty list and must
     * treat both.
     */
    data class CallBpOrDpAction(val title: String, val phoneNumbers: List<String>?): VehicleTrackingScreenAction(),
        UserAction, NavigateAction, AnalyticsAction
    data class CallOperatorAction(val phoneNumbers: List<String>?): VehicleTrackingScreenAction(),
        UserAction, NavigateAction, AnalyticsAction
    data class ToggleTrafficLayerAction(val isChecked : Boolean) : VehicleTrackingScreenAction(),
        UserAction, AnalyticsAction
    /**
     * Mixes in no marker interface, so it is handled only through the base action type.
     */
    object CheckSocketStatusAndOpenAgainIfRequiredAction: VehicleTrackingScreenAction()
    data class UpdateIsVehicleMarkerVisibleInCurrentViewBoundsAction(val isVehicleMarkerVisibleInCurrentViewBounds: Boolean) :
        VehicleTrackingScreenAction()
}
