/*
 * Defines the actions for the vehicle tracking feedback screen as subtypes of one sealed class, so
 * a `when` over them can be exhaustive. Tag loading has three actions: a request object, a success
 * action carrying tags and questions, and an error action. Emoji choice and tag selection also
 * carry the UserAction and AnalyticsAction markers.
 */
package com.lorralin.feature.vehicletracking.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.core.utils.flywheelUtils.UserAction
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingFeedbackScreenState.EmojiFeedbackType
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingFeedbackScreenState.VehicleTrackingFeedbackItemState

sealed class VehicleTrackingFeedbackScreenAction : Action {

    object GetVehicleTrackingFeedbackTagsAction : VehicleTrackingFeedbackScreenAction()

    /**
     * Implements ErrorAction by overriding its exception property with the failure from loading
     * tags.
     */
    data class ErrorLoadingFeedbackTagsAction(
        override val exception: Exception
    ) : VehicleTrackingFeedbackScreenAction(), ErrorAction

    data class SetEmojiFeedbackAction(
        val emojiFeedback: EmojiFeedbackType
    ) : VehicleTrackingFeedbackScreenAction(), UserAction, AnalyticsAction

    /**
     * The selected flag states the tag's target selection rather than asking for a toggle.
     */
    data class SelectFeedbackTagAction(
        val id: String,
        val selected: Boolean
    ) : VehicleTrackingFeedbackScreenAction(), UserAction, AnalyticsAction

    /**
     * The nullable feedbackText lets a submission carry no free text at all.
     */
    data class SubmitFeedbackAction(
        val feedbackText: String?
    ) : VehicleTrackingFeedbackScreenAction()

    /**
     * Questions are keyed by emoji type, so each type can have at most one question text.
     */
    data class FeedbackTagsLoadedAction(
        val feedbackTags: Map<String, VehicleTrackingFeedbackItemState>,
        val questions: Map<EmojiFeedbackType, String>
    ) : VehicleTrackingFeedbackScreenAction()
}
