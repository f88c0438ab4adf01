/*
 * Declares the closed set of filter-screen actions sent through the Action contract. Each case is
 * either a singleton object with no payload or a class that carries the values a handler needs,
 * such as group and section identifiers, positions and FilterData lists. Because the interface is
 * sealed, a when expression over FilterScreenActions can be exhaustive, so adding a case makes
 * every such when handle it.
 */
package com.lorralin.feature.srp.entities.actions

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.filters.FilterData
import com.lorralin.core.entities.srp.searchV3.FilterResponse
import com.lorralin.feature.srp.entities.states.NonPersistentFilters
import com.lorralin.feature.srp.entities.states.SrpModifiedDataModel
import kotlinx.collections.immutable.ImmutableList

sealed interface FilterScreenActions : Action {

    /**
     * Each object carries no payload, so every dispatch of it is the same instance.
     */
    object SetFiltersResponse : FilterScreenActions

    object SetFilterUiState : FilterScreenActions

    object SetGroupFilterUiState : FilterScreenActions

    /**
     * shouldUpdateState defaults to false, so ResetFilters() and ResetFilters(false) are equal
     * under data-class equality.
     */
    data class ResetFilters(val shouldUpdateState: Boolean = false) : FilterScreenActions

    object ApplyButtonClicked : FilterScreenActions

    object ClearAllFiltersTextFiled : FilterScreenActions

    object GroupClearAllFilters : FilterScreenActions

    data class ClearFilterButtonClicked(val shouldApplyFilters: Boolean = false) : FilterScreenActions

    data class ClearItemOnFilterApplyAndGetData(val isSortApplied: Boolean = false) : FilterScreenActions

    data class FilterGroupClickedAction(val groupId: String) : FilterScreenActions

    /**
     * Carries both the positions and the identifiers of the clicked item; the positions are plain
     * Ints and are not range-checked here.
     */
    data class FilterSectionItemClickedAction(
        val groupId: String,
        val sectionPosition: Int,
        val sectionItemPosition: Int,
        val sectionId: String
    ) : FilterScreenActions

    data class OpenFilterBottomSheet(val isSortBySelected: Boolean) : FilterScreenActions

    data class CloseFilterBottomSheet(val type: FilterActionType) : FilterScreenActions

    data class UpdateContextualFiltersList(val value: List<FilterData>) : FilterScreenActions

    data class UpdateRtcInlineFiltersList(val value: ImmutableList<FilterData>) : FilterScreenActions

    data class SetClearLmbFilters(val value: Boolean) : FilterScreenActions

    data class UpdateLmbFiltersList(val value: ImmutableList<FilterData>) : FilterScreenActions

    data class ContextualFilterClickedAction(val filterData: FilterData) : FilterScreenActions

    data class RTCContextualFilterClicked(val filterData: FilterData) : FilterScreenActions

    data class GroupContextualFilterClicked(val filterData: FilterData) : FilterScreenActions

    /**
     * The FilterData list travels with the action as an ImmutableList, so the handler gets the
     * list together with the index into it.
     */
    data class RtcInlineFilterChipAction(
        val key: String,
        val filterType: String,
        val index: Int,
        val filtersLst: ImmutableList<FilterData>,
        val rtcName: String,
        val srcAndDest: String
    ) : FilterScreenActions

    data class RtcInlineFilterBtnAction(
        val filterType: String,
        val index: Int,
        val filtersLst: ImmutableList<FilterData>,
        val rtcName: String,
        val srcAndDest: String
    ) : FilterScreenActions

    data class LmbApplyBtnClickedAction(
        val index: Int,
        val filtersLst: ImmutableList<FilterData>
    ) : FilterScreenActions

    data class LmbFilterClickedAction(
        val key: String,
        val actionBtnEnabled: Boolean,
        val index: Int,
        val filtersLst: ImmutableList<FilterData>
    ) : FilterScreenActions

    /**
     * This is a plain class, not a data class, so two instances with the same extraCount are not
     * equal and each dispatch is distinct; extraCount defaults to 0.
     */
    class UpdateAppliedFilterCount(val extraCount: Int = 0) : FilterScreenActions

    class UpdateGroupAppliedFilterCount(val extraCount: Int = 0) : FilterScreenActions

    data class SetNonPersistentFilters(val nonPersistentFilters: NonPersistentFilters) : FilterScreenActions

    data class UpdateFilterScreenData(val srpBusFilters: SrpModifiedDataModel) : FilterScreenActions

    data class SetSrpFiltersResponse(val srpFiltersResponse: FilterResponse) : FilterScreenActions

    /**
     * It is nested in the sealed interface but implements only Action, so it is not a
     * FilterScreenActions subtype and a when over FilterScreenActions does not include it.
     */
    data class SearchTextChanged(
        val textValue: String,
        val groupId:String
    ): Action

}
