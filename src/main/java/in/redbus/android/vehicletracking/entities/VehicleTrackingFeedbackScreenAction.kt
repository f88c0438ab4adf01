/*
 * Lists the actions the vehicle tracking feedback screen can dispatch. Marker interfaces sort
 * them: user input that also feeds analytics implements UserAction and AnalyticsAction, and the
 * notification dismissal is an EventAction.
 */
package `in`.redbus.android.vehicletracking.entities

import `in`.redbus.android.base.Action
import `in`.redbus.android.base.AnalyticsAction
import `in`.redbus.android.base.EventAction
import `in`.redbus.android.base.UserAction

sealed class VehicleTrackingFeedbackScreenAction : Action {

    /**
     * This carries no data and is neither a user nor an analytics action.
     */
    object GetVehicleTrackingFeedbackTagsAction : VehicleTrackingFeedbackScreenAction()

    data class SetEmojiFeedbackAction(
        val emojiFeedback: VehicleTrackingFeedbackScreenState.EmojiFeedback
    ) : VehicleTrackingFeedbackScreenAction(), UserAction, AnalyticsAction

    /**
     * selected tells whether the tag with this id is being turned on or off.
     */
    data class SelectFeedbackTagAction(
        val id: String,
        val selected: Boolean
    ) : VehicleTrackingFeedbackScreenAction(), UserAction, AnalyticsAction

    /**
     * comments is nullable, so a submission with no text can be represented.
     */
    data class SubmitFeedbackAction(
        val comments: String?
    ) : VehicleTrackingFeedbackScreenAction(), UserAction, AnalyticsAction

    /**
     * This extends Action directly rather than the sealed class, so a when over
     * VehicleTrackingFeedbackScreenAction does not cover it.
     */
    object DismissVehicleTrackingFeedbackNotification : Action, EventAction
}
