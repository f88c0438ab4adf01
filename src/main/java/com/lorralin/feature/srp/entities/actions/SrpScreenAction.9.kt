package com.lorralin.feature.srp.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.feature.srp.entities.general.ProgrammeFeatureItem
import com.lorralin.feature.srp.entities.states.AlternateSelectionType

/**
 * Sealed, so every direct subtype sits in this module and a `when` over SrpScreenAction can be
 * exhaustive without an else branch.
 */
sealed interface SrpScreenAction : Action {
    data class UpdateAnimateRedDealAction(val animateRedDeal : Boolean?) : SrpScreenAction
    object SetTupleClickAction : SrpScreenAction


    data class SetStreakOperatorIdAction(
        val operatorId : Int?,
        val position : Int?

    ): SrpScreenAction

    object TupleLoadingStateAction : SrpScreenAction

    /**
     * Both fields default to -1 when omitted.
     */
    data class SrpClickedTimeAction(
        val srpClickedTime: Long = -1L,
        val lastClickedItemPos: Int = -1
    ) : SrpScreenAction


    data class SetTupleExpandedAction(val value : Boolean) : SrpScreenAction

    data class SetSelectedTupleIdAction(
        val id : String,
        val pos : Int
    ) : SrpScreenAction

    data class SetTabVisibility(val isVisible : Boolean) : SrpScreenAction

    /**
     * Nested here but implements SrpAnalyticsAction, not SrpScreenAction directly, so code that
     * matches on either interface has to account for that.
     */
    data class SrpRedDealFilterClickAction(val selectedFilter : String) : SrpAnalyticsAction

    data class TriggerViewBoADTrackingAction(val featureItem : ProgrammeFeatureItem) : SrpScreenAction

    data class TriggerViewSponsorTrackingAction(val keys : List<Any>) : SrpScreenAction

    data class TupleCoachMarkShownAction(
        val coachMarkType : String,
        val isShown : Boolean
    ) : SrpScreenAction

    data class UpdateAlternateSelectionTypeAction(val alternateSelectionType : AlternateSelectionType) : SrpScreenAction
}
