/*
 * Declares every event that drives the filter screen: contextual filter chips, the filter bottom
 * sheet, group and section selections, clearing and applying, and the LMB and RTC inline filter
 * lists. Each action carries only what its handler needs, such as a filter item, list positions or
 * flags, and payload-free events are singleton objects. Two actions also implement analytics
 * interfaces, so they can be picked out as analytics events as well.
 */
package com.lorralin.feature.srp.entities.actions

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.filters.FilterData
import com.lorralin.core.entities.srp.filters.RouteFilterResponse
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.feature.srp.entities.states.NonPersistentFilters
import com.lorralin.feature.srp.entities.states.SrpModifiedDataModel
import kotlinx.collections.immutable.ImmutableList

/**
 * Sealed, so all implementations sit in this module and package, and a `when` over a
 * FilterScreenAction can be exhaustive without an else branch.
 */
sealed interface FilterScreenAction : Action {

    data class UpdateContextualFiltersListAction(val value: List<FilterData>) : FilterScreenAction

    /**
     * Only this contextual click is also an SrpAnalyticsAction; the RTC and group variants below
     * are not.
     */
    data class ContextualFilterClickedAction(val filterData: FilterData) : FilterScreenAction,
        SrpAnalyticsAction

    data class RTCContextualFilterClickedAction(val filterData: FilterData) : FilterScreenAction

    data class GroupContextualFilterClickedAction(val filterData: FilterData) : FilterScreenAction

    /**
     * Plain classes, not data classes, so equality is by identity: two instances with the same
     * extraCount are not equal. extraCount defaults to 0.
     */
    class UpdateAppliedFilterCountAction(val extraCount: Int = 0) : FilterScreenAction
    class UpdateGroupAppliedFilterCountAction(val extraCount: Int = 0) : FilterScreenAction

    /**
     * Singleton objects carry no data, so every dispatch of one is the same instance.
     */
    object SetFiltersResponseAction : FilterScreenAction
    object SetFilterUiStateAction : FilterScreenAction
    object SetGroupFilterUiStateAction : FilterScreenAction

    data class OpenFilterBottomSheetAction(
        val isSortBySelected: Boolean,
        val isTimeSlotFilterSelected: Boolean = false,
    ) : FilterScreenAction

    data class CloseFilterBottomSheetAction(val type: FilterActionType) : FilterScreenAction

    data class OpenDirectFilterBottomSheetAction(val selectedFilter: FilterData) :
        FilterScreenAction

    data class UpdateFilterScreenDataAction(val srpBusFilters: SrpModifiedDataModel) :
        FilterScreenAction

    object ClearAllFiltersTextFilledAction : FilterScreenAction
    object ApplyButtonClickedAction : FilterScreenAction
    object GroupClearAllFiltersAction : FilterScreenAction

    data class ClearFilterButtonClickedAction(val shouldApplyFilters: Boolean = false) :
        FilterScreenAction

    /**
     * Implements Action rather than FilterScreenAction, so it sits outside the sealed hierarchy
     * and a `when` over FilterScreenAction does not cover it.
     */
    data class SearchTextChangedAction(val textValue: String, val groupId: String) : Action

    /**
     * Also an AnalyticsAction, so it is marked as an analytics event as well as a filter action.
     */
    data class SetSrpFiltersResponseAction(val srpFiltersResponse: RouteFilterResponse) :
        FilterScreenAction, AnalyticsAction

    data class ResetFiltersAction(
        val shouldUpdateState: Boolean = false,
    ) : FilterScreenAction

    /**
     * Locates the tapped item by both its positions and its group and section ids.
     */
    data class FilterSectionItemClickedAction(
        val groupId: String,
        val sectionPosition: Int,
        val sectionItemPosition: Int,
        val sectionId: String,
    ) : FilterScreenAction

    data class FilterGroupClickedAction(val groupId: String) : FilterScreenAction

    data class SetNonPersistentFiltersAction(val nonPersistentFilters: NonPersistentFilters) :
        FilterScreenAction

    data class ClearItemOnFilterApplyAndGetDataAction(
        val isSortApplied: Boolean = false,
    ) : FilterScreenAction

    data class SetClearLmbFiltersAction(
        val value: Boolean
    ): FilterScreenAction

    /**
     * Carries the list together with an index, so the index always arrives with the list it refers
     * to. ImmutableList means the list cannot be changed through this reference after dispatch.
     */
    data class LmbFilterClickedAction(
        val key : String,
        val actionBtnEnabled : Boolean,
        val index: Int,
        val filtersLst: ImmutableList<FilterData>
    ): FilterScreenAction

    data class LmbApplyButtonClickedAction(
        val index: Int,
        val filtersLst: ImmutableList<FilterData>
    ): FilterScreenAction

    data class UpdateLmbFiltersListAction (
        val value: ImmutableList<FilterData>
    ): FilterScreenAction

    data class UpdateRtcInlineFiltersListAction (
        val value: ImmutableList<FilterData>
    ): FilterScreenAction

    data class RtcInlineFilterBtnAction(
        val filterType: String,
        val index: Int,
        val filtersLst: ImmutableList<FilterData>,
        val rtcName: String,
        val srcAndDest: String
    ) : FilterScreenAction

    /**
     * Same payload as RtcInlineFilterBtnAction, plus the key of the tapped chip.
     */
    data class RtcInlineFilterChipAction(
        val key: String,
        val filterType: String,
        val index: Int,
        val filtersLst: ImmutableList<FilterData>,
        val rtcName: String,
        val srcAndDest: String
    ) : FilterScreenAction

}
