package com.lorralin.feature.srp.domain.reducers

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.Reducer
import kotlinx.collections.immutable.toImmutableList
import com.lorralin.feature.srp.entities.actions.FilterScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.srpFilterModifiesFilters

/**
 * The filter data of the screen: the filter response and the filters built from it, the chips (contextual, LMB and RTC
 * inline), the filters that do not persist, the applied count shown on the filter button, and the filter sheet.
 */
val filterReducer: Reducer<SrpScreenState> = { action: Action, state: SrpScreenState ->
    when (action) {
        is FilterScreenAction.UpdateContextualFiltersListAction -> state.copy(contextualFilters = action.value)
        is FilterScreenAction.UpdateFilterScreenDataAction -> state.copy(srpFilterData = action.srpBusFilters)
        is FilterScreenAction.SetSrpFiltersResponseAction -> state.copy(routeFilterResponse = action.srpFiltersResponse).let { withFilters ->
            com.lorralin.feature.srp.helpers.ReducerHelper.createFilter(action.srpFiltersResponse, withFilters)
            // The filter bar's chips are read from the filters just built.
            withFilters.bottomFilterUtil.srpBusFilters = withFilters.srpFilterData.srpModifiedFilter
            withFilters.bottomFilterUtil.createBottomFilterData(action.srpFiltersResponse, null, withFilters.tupleCoachMarkState, null)
            // The filter bar joins the listed buses once the filters have come.
            withFilters.copy(searchUiItemList = ArrayList(withFilters.searchUiItemList).also {
                com.lorralin.feature.srp.domain.reducers.helpers.ReducerHelper.addFilterIfNotAdded(it, withFilters)
            }.toImmutableList())
        }
        is FilterScreenAction.SetNonPersistentFiltersAction -> state.copy(nonPersistentFilters = action.nonPersistentFilters)
        is FilterScreenAction.SetClearLmbFiltersAction -> state.copy(clearLmbFilters = action.value)
        is FilterScreenAction.UpdateLmbFiltersListAction -> state.copy(lmbFilters = action.value)
        is FilterScreenAction.UpdateRtcInlineFiltersListAction -> state.copy(rtcInlineFilters = action.value)
        // The count of every applied filter group plus the extra ones the caller counts itself.
        is FilterScreenAction.UpdateAppliedFilterCountAction -> state.copy(
            appliedFilterCount = state.srpFilterModifiesFilters().filterCountMap.values.sum() + action.extraCount
        )
        // Clear filter: the user's applied filters and their counts are cleared before the search that follows.
        is FilterScreenAction.ResetFiltersAction -> state.also { it.srpFilterModifiesFilters().clearAllAppliedFiltersByUser() }
        is FilterScreenAction.OpenFilterBottomSheetAction -> state.copy(
            bottomSheetState = HashMap(state.bottomSheetState).apply { put("openFilterBottomSheet", true) }
        )
        is FilterScreenAction.CloseFilterBottomSheetAction -> state.copy(
            bottomSheetState = HashMap(state.bottomSheetState).apply { put("openFilterBottomSheet", false) }
        )
        else -> state
    }
}
