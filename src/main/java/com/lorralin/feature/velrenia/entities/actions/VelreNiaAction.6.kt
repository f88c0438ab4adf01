package com.lorralin.feature.velrenia.entities.actions

import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.ItemRule
import com.lorralin.core.entities.velrenia.RestStopsPoko
import com.lorralin.core.liveTracking.LiveTrackingRating
import com.lorralin.core.utils.flywheelUtils.UserAction

/**
 * Sealed, so a when over these actions can be exhaustive, and every action the bus buddy flow
 * handles must be declared here.
 */
sealed interface VelreNiaAction : Action
{
    @Deprecated("Replace with redDeal")
    @StabilityInferred(parameters = 0)
    object GetReturnTicketOfferAction: VelreNiaAction

    object JourneyAddedToCalendarAction : VelreNiaAction

    // Only tin must be given; screen defaults to "mybookings" and NPS status is requested unless
    // turned off.
    @StabilityInferred(parameters = 0)
    data class GetTicketDetailsAction(
        val tin: String?,
        val screen: String = "mybookings",
        val uuid: String? = null,
        val email: String? = null,
        val isNpsStatusRequired: Boolean = true,
    ) : VelreNiaAction

    // Also a UserAction, unlike the loaded and lookup actions beside it.
    @StabilityInferred(parameters = 0)
    data class GiveRestStopFeedbackAction(
        val restStop: RestStopsPoko.RSDetailPoko,
    ) : VelreNiaAction, UserAction

    @StabilityInferred(parameters = 0)
    data class ItemRulesLoadedAction(val itemRules:List<ItemRule>): VelreNiaAction


    // Nested sealed group, so all feedback actions can be matched under one branch.
    sealed interface LiveTrackingFeedbackAction : VelreNiaAction {

        @StabilityInferred(parameters = 0)
        data class GetLiveTrackingFeedbackTagsAction(
            val selectedIndex: Int
        ) : LiveTrackingFeedbackAction

        @StabilityInferred(parameters = 0)
        data class LiveTrackingFeedbackTagsLoadedAction(
            val tagList: HashMap<String, String>
        ) : LiveTrackingFeedbackAction

        @StabilityInferred(parameters = 0)
        data class SubmitLiveTrackingFeedbackAction(
            val selectedTagCodes: String,
            val selectedIndex: Int,
            val comment: String
        ) : LiveTrackingFeedbackAction

        @StabilityInferred(parameters = 0)
        data class CloseLiveTrackingFeedbackAction(val isFeedbackSubmitted: Boolean) :
            LiveTrackingFeedbackAction

        @StabilityInferred(parameters = 0)
        data class UpdateFeedBackRatingList(val items: List<LiveTrackingRating>) :
            LiveTrackingFeedbackAction
    }

}
