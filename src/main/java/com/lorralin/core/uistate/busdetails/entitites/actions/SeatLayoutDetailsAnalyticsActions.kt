/*
 * Declares the closed set of analytics events for the seat layout and bus details screen, each
 * typed as an Action. Events with no payload are singleton objects, while the rest are data
 * classes whose fields carry the values to report, so two instances with equal fields compare
 * equal.
 */
package com.lorralin.core.uistate.busdetails.entitites.actions

import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.Action

/**
 * Being sealed and internal, every subtype is declared in this file and visible only inside its
 * module, so a when over it can be exhaustive without an else branch.
 */
internal sealed interface SeatLayoutDetailsAnalyticsActions :Action{

    @StabilityInferred(parameters = 0)
    data class WhyBookThisBusAnalyticsAction(val slValue: String) : SeatLayoutDetailsAnalyticsActions


    /**
     * As an object it has a single instance and carries no values, so every dispatch of it
     * compares equal.
     */
    @StabilityInferred(parameters = 0)
    object OnWhyBookWithUsSwipeAction : SeatLayoutDetailsAnalyticsActions

    /**
     * The scroll count arrives as a String rather than a number.
     */
    @StabilityInferred(parameters = 0)
    data class OnReviewsScrollAction(val scrollCount: String) : SeatLayoutDetailsAnalyticsActions


    @StabilityInferred(parameters = 0)
    data class OnBusDetailsSectionClicked(val sectionName: String) : SeatLayoutDetailsAnalyticsActions

    @StabilityInferred(parameters = 0)
    data class OnSubTopicsClickedAnalytic (val isExpanded :Boolean): SeatLayoutDetailsAnalyticsActions


    @StabilityInferred(parameters = 0)
    data class OnReviewsSortApplied(val sortValue: String): SeatLayoutDetailsAnalyticsActions

    @StabilityInferred(parameters = 0)
    data class OnReviewsFilterApplied(val filterValue: String): SeatLayoutDetailsAnalyticsActions

    @StabilityInferred(parameters = 0)
    object OnReadAllReviewsClicked : SeatLayoutDetailsAnalyticsActions

    @StabilityInferred(parameters = 0)
    data class OnReviewsOperatorReplyClicked(val reviewId: String) : SeatLayoutDetailsAnalyticsActions

    /**
     * This and the next four events have the same three fields but are separate types, so a
     * handler must tell them apart by type, not by field values.
     */
    @StabilityInferred(parameters = 0)
    data class SeatLayoutLoadEvent(val name: String, val sourceDestination: String, val isGps: Boolean) : SeatLayoutDetailsAnalyticsActions

    @StabilityInferred(parameters = 0)
    data class SeatLayoutBusDisplay60MinimiseEvent(val name: String, val sourceDestination: String, val isGps: Boolean) : SeatLayoutDetailsAnalyticsActions

    @StabilityInferred(parameters = 0)
    data class SeatLayoutShareButtonTapedEvent(val name: String, val sourceDestination: String, val isGps: Boolean) : SeatLayoutDetailsAnalyticsActions

    @StabilityInferred(parameters = 0)
    data class SeatLayoutShareFailureEvent(val name: String, val sourceDestination: String, val isGps: Boolean) : SeatLayoutDetailsAnalyticsActions

    @StabilityInferred(parameters = 0)
    data class OslClickInfoAnalytic(val name: String, val sourceDestination: String, val isGps: Boolean) : SeatLayoutDetailsAnalyticsActions
}
