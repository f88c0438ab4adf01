package com.lorralin.feature.velrenia.entities.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.ugc.tripFeedback.UgcReviewCardResponse
import com.lorralin.core.utils.flywheelUtils.UserAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState

/*
 * Nested actions for ticket details refresh, the expanded ticket view, bubble tracking,
 * CTA feedback and trip rating.
 */
sealed interface VelreNiaAction: Action {

    data class TicketDetailsRefreshedAction(val ticket: VelreNiaScreenState.TicketDetailState): VelreNiaAction

    data class TicketExpandedViewAction(val isVisible: Boolean): VelreNiaAction

    /**
     * Also a UserAction, unlike the other top-level actions.
     */
    data class ToggleBubbleTrackerAction(
        val isBubbleTrackerEnabled: Boolean
    ): VelreNiaAction, UserAction

    sealed interface TriggerCTAFeedbackAction : VelreNiaAction {

        data class LoadCTAFeedBackAction(val subType: Int) : TriggerCTAFeedbackAction

        /**
         * Content is nullable, so a load that yields no feedback still dispatches this action.
         */
        data class CTAFeedBackLoadedAction(val ctaFeedbackContent: VelreNiaScreenState.CTAFeedbackContent?) :
            TriggerCTAFeedbackAction
    }

    /**
     * Extends Action directly rather than VelreNiaAction, so these actions fall outside an
     * exhaustive when over VelreNiaAction and need their own branch.
     */
    sealed class TripRatingAction : Action {
        data class GetTripReviewDetailsAction(
            val uuid: String
        ) : TripRatingAction()

        data class GetTripRateCheckAction(
            val uuid: String
        ) : TripRatingAction()

        data class TripReviewDetailsLoadedAction(
            val ugcReviewCardResponse: UgcReviewCardResponse
        ) : TripRatingAction()

        data class TripRateCheckStateChangeAction(
            val isRated: Boolean,
            val isUserEligibleToRate: Boolean,
            val ratingCount: Int
        ) : TripRatingAction(), EventAction

        /**
         * Marked as both an event and a navigation action, and carries the trip fields plus
         * ratingCount for the rating screen.
         */
        data class UserEligibleToRate(
            val src: String,
            val dest: String,
            val doj: String,
            val operator: String,
            val ratingCount: Int
        ) : TripRatingAction(), EventAction, NavigateAction

        /**
         * Open and close share the same event and navigation markers, differing only by type.
         */
        object TripRateBottomSheetCloseAction :
            TripRatingAction(), EventAction,NavigateAction

        object TripRateBottomSheetOpenAction :
            TripRatingAction(), EventAction,NavigateAction

    }
}
