/*
 * Defines the analytics events for streak screens as immutable value types. Each subtype carries
 * only the data its event needs, mostly an item state, a position or an operator id plus a
 * nullable StreakGAType. Because the interface is sealed, its direct subtypes are fixed, so a
 * `when` over them can be exhaustive. SRP events sit under the nested SrpAction interface.
 */
package com.lorralin.streaks.entities.actions

import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.utils.Constants.StreakGAType

internal sealed interface StreaksAnalyticsAction: StreaksAction {
    /**
     * A caller passing only a name gets an empty payload and once = false.
     */
    data class SendEventAction(val name: String, val payload: Map<String, Any> = emptyMap(), val once: Boolean = false) : StreaksAnalyticsAction
    /**
     * sectionRank falls back to 0 when no rank is given, but streakGAType has no default and must
     * be passed, even as null.
     */
    data class SendProgressCardEvent(
        val streaksItemState: StreakItemState,
        val type: String,
        val index: Int,
        val sectionRank: Int = 0,
        val streakGAType: StreakGAType?) : StreaksAnalyticsAction
    /**
     * Being an object with no data, every use is the same instance; HowItWorksClicked carries the
     * item state and GA type instead.
     */
    object SendHowItWorksClickedAction: StreaksAnalyticsAction


    data class HowItWorksClicked(val itemState: StreakItemState?,
                                 val streakGAType: StreakGAType?): StreaksAnalyticsAction
    data class ViewAllClicked(val streakGAType: StreakGAType?): StreaksAnalyticsAction

    data class UnlockAnalyticsAction(val itemState: StreakItemState,
                                     val type: String,
                                     val streakGAType: StreakGAType?): StreaksAnalyticsAction

    /**
     * Only abExpClick is required; isShown stays null unless set, which keeps it distinct from an
     * explicit false.
     */
    data class SrpOfferEvent(
        val abExpClick: String,
        val isShown: Boolean? = null,
        val isScreenNameReq: Boolean = false,
        val offerCode: String? = null
    ) : StreaksAnalyticsAction

    data class TrEarnedEvent(val opId: Long?,
                             val streakGAType: StreakGAType?): StreaksAnalyticsAction

    data class StoryViewedClosed(val count: Int,
                                 val streakGAType: StreakGAType?): StreaksAnalyticsAction

    data class SendScreenLoadedEvent(val opId: Long?,
                                     val streakGAType: StreakGAType?): StreaksAnalyticsAction


    data class RAPDesignABEvent(val selectedId :Int):StreaksAnalyticsAction

    data class SendFreeBusCardShownAction(val rank: Int,
                                          val isCollapsed: Boolean,
                                          val streakGAType: StreakGAType?,
    ):  StreaksAnalyticsAction

    //SRP GA Events
    interface SrpAction: StreaksAnalyticsAction{
        /**
         * Null and an empty set are different values here, so they compare unequal.
         */
        data class SendLoadedAction(val operatorIds: Set<Long>?, val streakGAType: StreakGAType?) : SrpAction
        data class SendBoItemClickAction(val operatorId: Long,
                                         val position: Int,
                                         val streakGAType: StreakGAType?) : SrpAction
        data class SendOperatorStreaksScreenLoadedAction(
            val operatorId: Long,
            val position: Int,
            val streakGAType: StreakGAType?,
        ) : SrpAction
        /**
         * Unlike the other SRP actions, this one carries no streakGAType.
         */
        data class SendTupleClickAction(
            val operatorId: Long,
            val position: Int,
            val isFromGroup: Boolean,
            val isPrimo: Boolean,
        ) : SrpAction


    }

}
