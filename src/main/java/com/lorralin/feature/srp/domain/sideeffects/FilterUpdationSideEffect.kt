/*
 * Turns the filter-screen actions the store emits into changes to the filter objects held in the
 * current state, followed by more dispatched actions. Selections and search text are written
 * straight into state.srpFilterData.srpModifiedFilter and state.bottomFilterUtil. They are then
 * published through UpdateFilterScreenDataAction, with modifiedIdentity negated, or through
 * UpdateContextualFiltersListAction. Apply, clear and contextual clicks then clear the result
 * list, show a loading state and request new data, going through the group-screen path when
 * isGroupFlow is set and through dispatchFilterSearch otherwise. The lmbFilter field carries the
 * last clicked LMB filter from its click into handleLmbSelection, which also hands it to the core
 * communicator.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.gems.filters.FilterGroupItem
import com.lorralin.core.entities.srp.LMBFilter
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.srp.SrpBusFilters
import com.lorralin.feature.srp.entities.actions.FilterScreenAction
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpModifiedDataModel
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.isRecommendedFilter
import com.lorralin.feature.srp.entities.states.srpFilterModifiesFilters
import com.lorralin.feature.srp.events.EventsHelper
import com.lorralin.feature.srp.helpers.LmbFilterHelper
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.feature.srp.utils.filters.RtcInlineFiltersUtil
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import java.util.Locale

class FilterUpdationSideEffect(
    val stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProvider,
) : SideEffect<SrpScreenState>(stateReserve, dispatchers) {
    /**
     * Set only by LmbFilterClickedAction and never cleared afterwards. While it is null,
     * handleLmbSelection dispatches nothing, so an LmbApplyButtonClickedAction that comes before
     * any LMB click has no effect.
     */
    private var lmbFilter: FilterData? = null
    /**
     * May be null; every use goes through a safe call, so the LMB hand-off is skipped without
     * error when no communicator instance exists.
     */
    private val communicatorValueProvider: CommunicatorValueProvider? =
        AppCommunicatorHelper.getCoreCommunicatorInstance()

    init {
        // UNDISPATCHED runs the coroutine at once in the constructor's thread up to its first
        // suspension, so collection of actionStates starts before construction returns instead of
        // waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Each emission pairs an action with a state, and pairs are handled one at a time in
            // the order they are collected.
            actionStates.collect { alwaysState ->
                handelActions(alwaysState.action, alwaysState.state)
            }
        }
    }

    /**
     * Most branches change objects inside the passed state in place and only then dispatch, so the
     * dispatched actions carry the already changed instances. Actions not listed here fall through
     * to the empty else.
     */
    private fun handelActions(action: Action, state: SrpScreenState) {
        when (action) {
            is FilterScreenAction.FilterGroupClickedAction -> {
                val srpModifiedFilter = state.srpFilterData.srpModifiedFilter
                // The change is made on the same object held in state. Negating modifiedIdentity
                // (for example true becomes false) is therefore the only thing that makes the
                // dispatched model differ from the current one.
                srpModifiedFilter.selectedGroup = action.groupId
                dispatch(
                    FilterScreenAction.UpdateFilterScreenDataAction(
                        SrpModifiedDataModel(
                            state.srpFilterData.modifiedIdentity.not(),
                            srpModifiedFilter
                        )
                    )
                )
            }

            is FilterScreenAction.FilterSectionItemClickedAction -> {
                (state.srpFilterData.srpModifiedFilter.srpFilter.mapOfItems["dpList"] as FilterGroupItem?)?.sectionList?.firstOrNull()?.sectionList?.firstOrNull()
                    ?.toString()
                // Records the clicked item, identified by group id, item position, section id and
                // section position, on the shared srpFilter before the screen data is republished.
                state.srpFilterData.srpModifiedFilter.srpFilter.addSelectedFilter(
                    action.groupId,
                    action.sectionItemPosition,
                    action.sectionId,
                    action.sectionPosition
                )
                (state.srpFilterData.srpModifiedFilter.srpFilter.mapOfItems["dpList"] as FilterGroupItem?)?.sectionList?.firstOrNull()?.sectionList?.firstOrNull()
                    ?.toString()
                dispatch(
                    FilterScreenAction.UpdateFilterScreenDataAction(
                        SrpModifiedDataModel(
                            state.srpFilterData.modifiedIdentity.not(),
                            state.srpFilterData.srpModifiedFilter
                        )
                    )
                )
            }

            is FilterScreenAction.ApplyButtonClickedAction -> {
                // Applying from the bottom sheet while an LMB filter is active dispatches
                // SetClearLmbFiltersAction(false) before anything else.
                if (state.isLMBFilterApplied) {
                    dispatch(FilterScreenAction.SetClearLmbFiltersAction(false))
                }

                // Must run before the loop below, because that loop reads key and isEnabled from
                // the refreshed bottomFilter values. Both flags are computed from the state as it
                // was when the action arrived.
                state.bottomFilterUtil.refreshBottomFilters(
                    isRecommendedFilter(state),
                    srpFilterModifiesFilters(state)
                )

                // Update inline filter state for all bottom filters
                state.bottomFilterUtil.bottomFilter.values
                    .map { it.key to it.isEnabled }
                    .forEach { (key, isEnabled) ->
                        updateInlineFilterCardState(state, key to isEnabled)
                    }

                // Set flag to indicate filter was applied from bottom sheet
                state.srpFilterData.srpModifiedFilter.isFilterAppliedFromBottomSheet = true

                state.bottomFilterUtil.bottomFilter.values.size
                // Dispatch all bottom filter values
                dispatch(
                    FilterScreenAction.UpdateContextualFiltersListAction(
                        state.bottomFilterUtil.bottomFilter.values.toList()
                    )
                )

                // Refresh RTC inline filters
                if (state.rtcInlineFilters.isNotEmpty()) {
                    // Works on a mutable copy of rtcInlineFilters and publishes the result as an
                    // immutable list. It is skipped entirely when there are no RTC inline filters.
                    val updatedRtcFilters =
                        RtcInlineFiltersUtil.refreshInlineFiltersOnApply(
                            state.rtcInlineFilters.toMutableList(),
                            srpFilterModifiesFilters(state)
                        )
                    dispatch(
                        FilterScreenAction.UpdateRtcInlineFiltersListAction(updatedRtcFilters.toImmutableList())
                    )
                }

                // In group flow the ClearItemOnFilterApplyAndGetDataAction(true) dispatched here
                // comes back through handelActions and fetches through
                // GetSearchDataFromGroupScreenAction. SetGroupFilterUiStateAction follows only
                // when both campaign and operator filters are null or empty; a null
                // nonPersistentFilters counts as empty.
                if (state.isGroupFlow) {
                    dispatch(FilterScreenAction.ClearItemOnFilterApplyAndGetDataAction(true))
                    if (state.nonPersistentFilters?.campaignFilters.isNullOrEmpty() && state.nonPersistentFilters?.operatorFilters.isNullOrEmpty()) {
                        dispatch(FilterScreenAction.SetGroupFilterUiStateAction)
                    }
                } else {
                    dispatchFilterSearch(isSortFilterApplied = true)
                }
                // These two are dispatched in both branches, after the search request.
                dispatch(FilterScreenAction.SetFilterUiStateAction)
                dispatch(SrpScreenAction.UpdateMapOfAuxilaryCardState)
            }

            is FilterScreenAction.SearchTextChangedAction -> {
                // The group id picks the pair of full and filterable lists. For any other id no
                // list changes, but the screen data is still republished below.
                when (action.groupId) {
                    SrpBusFilters.Filters.BP_LIST -> {
                        // Rebuilds the filterable list from the full list first, then stores the
                        // same text on srpFilter.
                        filterItems(
                            state.srpFilterData.srpModifiedFilter.boardingPoints,
                            state.srpFilterData.srpModifiedFilter.filterableBoardingPoint,
                            action.textValue
                        )
                        state.srpFilterData.srpModifiedFilter.srpFilter.addBoardingPoints(action.textValue)
                    }

                    SrpBusFilters.Filters.DP_LIST -> {
                        filterItems(
                            state.srpFilterData.srpModifiedFilter.droppingPoints,
                            state.srpFilterData.srpModifiedFilter.filterableDroppingPoint,
                            action.textValue
                        )
                        state.srpFilterData.srpModifiedFilter.srpFilter.addDroppingPoints(action.textValue)
                    }

                    SrpBusFilters.Filters.TRAVEL_LIST -> {
                        filterItems(
                            state.srpFilterData.srpModifiedFilter.travels,
                            state.srpFilterData.srpModifiedFilter.filterableOperatorDetails,
                            action.textValue
                        )
                        state.srpFilterData.srpModifiedFilter.srpFilter.addTravels(action.textValue)
                    }

                    SrpBusFilters.Filters.AMTLIST -> {
                        filterItems(
                            state.srpFilterData.srpModifiedFilter.amenities,
                            state.srpFilterData.srpModifiedFilter.filterableAmenities,
                            action.textValue
                        )
                        state.srpFilterData.srpModifiedFilter.srpFilter.addAmenities(action.textValue)
                    }
                }
                dispatch(
                    FilterScreenAction.UpdateFilterScreenDataAction(
                        SrpModifiedDataModel(
                            state.srpFilterData.modifiedIdentity.not(),
                            state.srpFilterData.srpModifiedFilter
                        )
                    )
                )
            }

            is FilterScreenAction.ClearAllFiltersTextFilledAction -> {
                // Resets the stored search text of all four searchable groups. The filterable
                // lists themselves are not rebuilt here.
                state.srpFilterData.srpModifiedFilter.srpFilter.addBoardingPoints("")
                state.srpFilterData.srpModifiedFilter.srpFilter.addDroppingPoints("")
                state.srpFilterData.srpModifiedFilter.srpFilter.addTravels("")
                state.srpFilterData.srpModifiedFilter.srpFilter.addAmenities("")
                dispatch(
                    FilterScreenAction.UpdateFilterScreenDataAction(
                        SrpModifiedDataModel(
                            state.srpFilterData.modifiedIdentity.not(),
                            state.srpFilterData.srpModifiedFilter
                        )
                    )
                )
            }

            is FilterScreenAction.ClearFilterButtonClickedAction -> {
                // The reset and the clearing of the auxiliary and inline card states always
                // happen. Re-searching and the LMB and RTC resets happen only when
                // shouldApplyFilters is true.
                dispatch(FilterScreenAction.ResetFiltersAction(action.shouldApplyFilters))
                dispatch(SrpScreenAction.UpdateMapOfAuxilaryCardState)
                // Clear inline filter card states when clearing all filters
                dispatch(SrpScreenAction.ClearAllInlineFilterCardState)
                if (action.shouldApplyFilters) {
                    if (state.isLMBFilterApplied) {
                        dispatch(FilterScreenAction.SetClearLmbFiltersAction(true))
                    }
                    if (state.isGroupFlow) {
                        dispatch(SrpScreenAction.ClearGroupSearchItemsAction)
                        // Handled further down in handelActions, which clears the items again and
                        // fetches through the group-screen path.
                        dispatch(FilterScreenAction.ClearItemOnFilterApplyAndGetDataAction())
                    } else {
                        dispatchFilterSearch(isSortFilterApplied = false)
                    }
                    // SetFiltersResponseAction is also handled here; it re-dispatches
                    // routeFilterResponse when that is present.
                    if (state.searchUiItemList.contains(SearchUiItemState.FilterOopsUiState)) {
                        dispatch(FilterScreenAction.SetFiltersResponseAction)
                    }
                    // Resets the LMB lists through the helper on a copy, only when any exist.
                    if (state.lmbFilters.isNotEmpty()) {
                        dispatch(
                            FilterScreenAction.UpdateLmbFiltersListAction(
                                LmbFilterHelper.resetAllLmbFiltersLists(state.lmbFilters.toMutableList()).toImmutableList()
                            )
                        )
                    }
                    // Runs after the search request has already been dispatched, so the bottom
                    // filters are reset and republished after that request.
                    resetAllFilters(state)
                }
            }

            is FilterScreenAction.GroupContextualFilterClickedAction -> {
                // Toggles the filter, then refetches group results with sorting and filtering
                // flagged as applied.
                handleContextualFilterClick(action.filterData, state)
                dispatch(SrpScreenAction.ClearGroupSearchItemsAction)
                dispatch(SrpScreenAction.GroupTupleLoadingStateAction)
                dispatch(SrpScreenAction.GetGroupSearchDataAction(isSortFilterApplied = true))
            }

            is FilterScreenAction.ContextualFilterClickedAction -> {
                // Reset the flag when contextual filter is clicked (not via bottom sheet)
                state.srpFilterData.srpModifiedFilter.isFilterAppliedFromBottomSheet = false
                if (state.isLMBFilterApplied) {
                    dispatch(FilterScreenAction.SetClearLmbFiltersAction(false))
                }
                // Update inline filter card state when contextual filter is clicked
                // Pass the NEW state (inverse of current state) since bottomFilterUtil.onContextualFilterClicked toggles it
                updateInlineFilterCardState(state, action.filterData.key to !action.filterData.isEnabled)
                // If bfIdentifier is null this call does nothing, but the inline card update above
                // and the search below still run. For example, a filter with isEnabled false is
                // reported above as (key, true).
                handleContextualFilterClick(action.filterData, state)
                dispatchFilterSearch(isSortFilterApplied = true)
                dispatch(SrpScreenAction.UpdateMapOfAuxilaryCardState)
            }

            is FilterScreenAction.LmbFilterClickedAction -> {
                // single throws unless exactly one filter in the list has the clicked key.
                val selectedFilter = action.filtersLst.single { it.key == action.key }
                lmbFilter = selectedFilter
                // Passes the negated isEnabled as the new value for this filter.
                state.bottomFilterUtil.setLmbFilter(
                    selectedFilter, selectedFilter.isEnabled.not()
                )
                // Always runs here, since lmbFilter was just assigned a non-null filter.
                // LMbBpSelectedAction is true when at least one filter in the refreshed list is
                // enabled, for example one enabled out of three.
                lmbFilter?.let { data ->
                    // Refresh Bp filters list on disable/enable
                    val refreshedList = LmbFilterHelper
                        .refreshFilter(action.filtersLst.toMutableList(), data.key, data.isEnabled.not())
                    dispatch(FilterScreenAction.UpdateLmbFiltersListAction(refreshedList.toImmutableList()))
                    dispatch(SrpScreenAction.LMbBpSelectedAction(refreshedList.count{ it.isEnabled } > 0))
                    dispatch(SrpAnalyticsAction.InlineBpFilterClickEvent)
                }
                // Without an action button the selection is applied at once; otherwise it waits
                // for LmbApplyButtonClickedAction with the same index.
                if (!action.actionBtnEnabled) {
                    handleLmbSelection(action.index)
                }
            }

            is FilterScreenAction.LmbApplyButtonClickedAction -> {
                handleLmbSelection(action.index)
            }

            // Matched by equality rather than type. Nothing is dispatched when routeFilterResponse
            // is null.
            FilterScreenAction.SetFiltersResponseAction -> {
                state.routeFilterResponse?.let {
                    dispatch(
                        FilterScreenAction.SetSrpFiltersResponseAction(it)
                    )
                }
            }

            is FilterScreenAction.RTCContextualFilterClickedAction -> {
                // Toggles the filter, then goes through the group-screen fetch with isSortApplied
                // true.
                handleContextualFilterClick(action.filterData, state)
                // Trigger redux
                dispatch(FilterScreenAction.ClearItemOnFilterApplyAndGetDataAction(true))
            }

            is FilterScreenAction.GroupClearAllFiltersAction -> {
                // Resets with apply set to true, starts the group-screen fetch, and only then
                // resets and republishes the bottom and RTC filters.
                dispatch(
                    FilterScreenAction.ResetFiltersAction(true)
                )
                dispatch(FilterScreenAction.ClearItemOnFilterApplyAndGetDataAction())
                resetAllFilters(state)
            }

            is FilterScreenAction.ClearItemOnFilterApplyAndGetDataAction -> {
                // Reset the flag when filter is applied from group filter screen
                state.srpFilterData.srpModifiedFilter.isFilterAppliedFromBottomSheet = false
                // This action is both dispatched by this class and handled here. Group and plain
                // items are cleared and the loading state is shown before the fetch is requested.
                dispatch(SrpScreenAction.ClearGroupSearchItemsAction)
                dispatch(SrpScreenAction.ClearSearchItemsAction)
                dispatch(SrpScreenAction.GroupTupleLoadingStateAction)
                dispatch(
                    SrpScreenAction.GetSearchDataFromGroupScreenAction(
                        isSortFilterApplied = action.isSortApplied
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Empties list2 and refills it, in list order, with the entries of list whose value contains
     * textValue, ignoring case under the default locale. For example, values "Central Stand" and
     * "Stand Road" with text "road" keep only the second. A null value is treated as an empty
     * string.
     */
    private fun filterItems(
        list: ArrayList<FilterData>,
        list2: ArrayList<FilterData>,
        textValue: String,
    ) {
        list2.clear()
        list.forEach {
            if ((it.value ?: "").lowercase(Locale.getDefault())
                    .contains(textValue.lowercase(Locale.getDefault()))
            ) list2.add(it)
        }
    }

    /**
     * Shared non-group search sequence: clear the current items, show tuple loading, then request
     * filtered data with the given sort flag.
     */
    private fun dispatchFilterSearch(isSortFilterApplied: Boolean) {
        dispatch(SrpScreenAction.ClearSearchItemsAction)
        dispatch(SrpScreenAction.TupleLoadingStateAction)
        dispatch(SrpScreenAction.GetFilterSearchDataAction(
                isSortFilterApplied = isSortFilterApplied
            )
        )
    }

    /**
     * Resets the bottom filters in place, republishes all of their values, and resets RTC inline
     * filters only when some exist.
     */
    private fun resetAllFilters(state: SrpScreenState) {
        state.bottomFilterUtil.resetAllBottomFilters()
        // Dispatch the whole map to trigger UI update
        dispatch(
            FilterScreenAction.UpdateContextualFiltersListAction(
                state.bottomFilterUtil.bottomFilter.values.toList()
            )
        )
        // Reset RTC inline filters
        if (state.rtcInlineFilters.isNotEmpty()) {
            val updatedRtcFilters =
                RtcInlineFiltersUtil.resetAllInlineFilters(
                    state.rtcInlineFilters.toMutableList()
                )
            dispatch(
                FilterScreenAction.UpdateRtcInlineFiltersListAction(updatedRtcFilters.toImmutableList())
            )
        }
    }

    /**
     * Does nothing until an LMB filter has been clicked. Otherwise it fires the selection
     * analytics for index, clears the results, shows loading, marks the LMB filters to be cleared
     * and requests fresh search data.
     */
    private fun handleLmbSelection(index: Int) {
        lmbFilter?.let {
            dispatch(SrpAnalyticsAction.TriggerLmbSelectionEventsAction(index))
            dispatch(SrpScreenAction.ClearSearchItemsAction)
            dispatch(SrpScreenAction.TupleLoadingStateAction)
            dispatch(FilterScreenAction.SetClearLmbFiltersAction(true))
            dispatch(SrpScreenAction.GetSearchDataAction())
            lmbFilter?.let { data ->
                if (!data.isEnabled) {
                    // Sent when the captured filter's isEnabled is false; when it is true the
                    // communicator gets null instead. data.key.toInt() throws
                    // NumberFormatException for a key that is not numeric.
                    val dataToTransfer = LMBFilter.LMBFilterData(
                        data.key.toInt(),
                        data.bfIdentifier, 0, true
                    )
                    dataToTransfer.also {
                        communicatorValueProvider?.setSelectedLMbFilter(it)
                    }
                } else {
                    communicatorValueProvider?.setSelectedLMbFilter(null)
                }
            }
        }
    }

    /**
     * Does nothing when bfIdentifier is null. Otherwise it toggles the filter to the negation of
     * isEnabled, refreshes the related filters, publishes all bottom filter values, and then sends
     * analytics built from the toggled bottomFilterUtil.
     */
    private fun handleContextualFilterClick(data: FilterData, state: SrpScreenState) {
        data.bfIdentifier?.let { identifier ->
            state.bottomFilterUtil.onContextualFilterClicked(data, data.isEnabled.not())
            state.bottomFilterUtil.refreshFilterBasedUponCondition(data.isRecommendData,identifier,data)
            dispatch(
                FilterScreenAction.UpdateContextualFiltersListAction(
                    state.bottomFilterUtil.bottomFilter.values.toList()
                )
            )
            dispatch(
                SrpAnalyticsAction.FiltersAppliedTriggerEventAction(
                    "Contextual Filters",
                    EventsHelper.getContextualAppliedFilters(state.bottomFilterUtil)
                )
            )
        }
    }

    /**
     * Dispatches UpdateInlineFilterState only when some card in the "srpTupleFilters" auxiliary
     * card data has a filterId whose string form equals key.first. For example, with filterIds 12
     * and 40, the key ("40", true) is dispatched and ("7", false) is not.
     */
    fun updateInlineFilterCardState(state: SrpScreenState, key: Pair<String, Boolean>) {
        var isFilterExist = false
        SrpUtils.getSrpFilterCardData(
            state.programmeFeatureResponse?.auxiliaryCards?.get("srpTupleFilters")
                .toString()
        )?.let { value ->
            value.srpTupleFilters?.values?.forEach { cards ->
                cards.any { "${it.filterId}" == key.first }.let {
                    if (it) isFilterExist = true
                    // This return leaves only the lambda for the current group, so every group is
                    // still checked, and isFilterExist stays true once any group matches.
                    return@forEach
                }
            }
        }

        if (isFilterExist)
            dispatch(SrpScreenAction.UpdateInlineFilterState(key))
    }
}
