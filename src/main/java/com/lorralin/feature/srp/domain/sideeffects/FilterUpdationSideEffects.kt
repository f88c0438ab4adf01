/*
 * Reacts to filter-screen actions on the search results page. It changes the filter objects held
 * in the current state and then dispatches follow-up actions that publish the changed data and
 * start new searches. One coroutine, started in init, collects each action together with a state
 * snapshot and branches on the action type. Private helpers bundle the dispatch sequences that
 * recur: reloading results, resetting contextual and inline filters, toggling a contextual filter
 * and applying an LMB filter. Many branches change srpModifiedFilter or bottomFilterUtil in place
 * before dispatching an action that carries that same object, so each change must come before its
 * dispatch. selectedLmbFilter is the only value this class keeps between actions.
 */
package com.lorralin.feature.srp.domain.sideeffects

import android.util.Log
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.gems.filters.FilterGroupItem
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.srp.SrpBusFilters
import com.lorralin.feature.srp.entities.actions.FilterScreenActions
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpModifiedDataModel
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.isRecommendedFilter
import com.lorralin.feature.srp.entities.states.srpFilterModifiesFilters
import com.lorralin.feature.srp.events.EventsHelper
import com.lorralin.feature.srp.helpers.LmbFilterHelper
import com.lorralin.feature.srp.utils.filters.RtcInlineFiltersUtil
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The stateReserve property passed to the base class is shadowed inside the collector by the
 * per-emission state snapshot, so every branch reads the snapshot and not this property.
 */
class FilterUpdationSideEffects(
    val stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<SrpScreenState>(stateReserve, dispatchers) {
    /**
     * Set by the LmbFilterClickedAction branch and read by applyLmbFilter; while it is null,
     * applyLmbFilter does nothing, so an LMB apply that comes before any LMB click has no effect.
     */
    var selectedLmbFilter: FilterData? = null
    /**
     * Read once at construction; because it is nullable, every call through it is skipped when no
     * core communicator instance exists.
     */
    private val communicatorValueProvider: CommunicatorValueProvider? =
        AppCommunicatorHelper.coreCommunicatorInstance

    init {
        // UNDISPATCHED runs the coroutine at once on the calling thread up to its first
        // suspension, so collection of actionStates starts before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                val action = it.action
                // This local snapshot shadows the class property of the same name; all branches
                // below read filter objects from this emission's state.
                val stateReserve = it.state
                when (action) {
                    is FilterScreenActions.FilterGroupClickedAction -> {
                        // setSelectedGroup changes this object in place, and the same instance is
                        // then sent on. The identity flag is negated so the new model never
                        // carries the same flag as the current state, even though the filter
                        // reference is unchanged.
                        val srptFilter = stateReserve.srpFilterData.srpModifiedFilter
                        srptFilter.setSelectedGroup(action.groupId)
                        dispatch(
                            FilterScreenActions.UpdateFilterScreenData(
                                SrpModifiedDataModel(
                                    !stateReserve.srpFilterData.modifiedIdentity,
                                    srptFilter
                                )
                            )
                        )
                    }

                    is FilterScreenActions.FilterSectionItemClickedAction -> {
                        // Logs the first entry of the first section of the "dpList" group, if that
                        // group is a FilterGroupItem, once before and once after the selection, so
                        // the in-place change can be compared.
                        Log.i(
                            "FILTER_SELECTION",
                            "FILTER_SELECTION before sectionItemClicked ${
                                (stateReserve.srpFilterData.srpModifiedFilter.srpFilter.getMapOfItems()["dpList"] as? FilterGroupItem)?.sectionList?.get(
                                    0
                                )?.sectionList?.get(0)
                            }"
                        )
                        // Marks the clicked item as selected directly in srpFilter, using the
                        // group id, the item position, the section id and the section position
                        // taken from the action.
                        stateReserve.srpFilterData.srpModifiedFilter.srpFilter.addSelectedFilter(
                            action.groupId,
                            action.sectionItemPosition,
                            action.sectionId,
                            action.sectionPosition
                        )
                        Log.i(
                            "FILTER_SELECTION",
                            "FILTER_SELECTION after sectionItemClicked ${
                                (stateReserve.srpFilterData.srpModifiedFilter.srpFilter.getMapOfItems()["dpList"] as? FilterGroupItem)?.sectionList?.get(
                                    0
                                )?.sectionList?.get(0)
                            }"
                        )
                        // Sends the changed filter that already lives in the state, wrapped with a
                        // flipped identity flag, in the same way as the group-click branch.
                        dispatch(
                            FilterScreenActions.UpdateFilterScreenData(
                                SrpModifiedDataModel(
                                    !stateReserve.srpFilterData.modifiedIdentity,
                                    stateReserve.srpFilterData.srpModifiedFilter
                                )
                            )
                        )
                    }

                    is FilterScreenActions.ApplyButtonClicked -> {
                        // isLMBFilterApplied is nullable; only an explicit true sends
                        // SetClearLmbFilters(false), and null counts as not applied.
                        if (stateReserve.isLMBFilterApplied == true) {
                            dispatch(FilterScreenActions.SetClearLmbFilters(false))
                        }
                        // Rebuilds the bottom filters in place before their values are published
                        // below, so the list sent in UpdateContextualFiltersList already reflects
                        // the recommended flag and whether the filter screen changed anything.
                        stateReserve.bottomFilterUtil.refreshBottomFilters(
                            isRecommendedFilter = stateReserve.isRecommendedFilter,
                            areFiltersApplied = srpFilterModifiesFilters(stateReserve)
                        )
                        // Logs how many bottom filters exist after the refresh.
                        Log.i(
                            "OOPS_ISSUE",
                            "OOPS_ISSUE ${stateReserve.bottomFilterUtil.bottomFilter.values.size}"
                        )
                        dispatch(
                            FilterScreenActions.UpdateContextualFiltersList(
                                stateReserve.bottomFilterUtil.bottomFilter.values.toList()
                            )
                        )

                        // Inline filters are refreshed and republished only when some already
                        // exist; a copy of the list is handed to the util, and its result is sent
                        // as an immutable list.
                        if (stateReserve.rtcInlineFilters.isNotEmpty()) {
                            dispatch(
                                FilterScreenActions.UpdateRtcInlineFiltersList(
                                    RtcInlineFiltersUtil.refreshInlineFiltersOnApply(
                                        stateReserve.rtcInlineFilters.toMutableList(),
                                        areFiltersApplied = srpFilterModifiesFilters(stateReserve)
                                    ).toImmutableList()
                                )
                            )
                        }
                        // The group flow reloads through ClearItemOnFilterApplyAndGetData(true),
                        // while the other flow clears and reloads the regular results through
                        // fetchFilterSearchData(true). SetFilterUiState is dispatched last in both
                        // cases.
                        if (stateReserve.isGroupFlow) {
                            dispatch(FilterScreenActions.ClearItemOnFilterApplyAndGetData(true))
                            // The result is true when nonPersistentFilters is null, when
                            // campaignFilters is null, or when campaignFilters is empty. For
                            // example, a null nonPersistentFilters gives null from the safe call,
                            // which falls back to true; a list with one campaign filter gives
                            // false, and then SetGroupFilterUiState is skipped.
                            val noCampaignFilters = (stateReserve.nonPersistentFilters?.campaignFilters?.isNullOrEmpty()
                                ?: true)
                            if (noCampaignFilters) {
                                dispatch(FilterScreenActions.SetGroupFilterUiState)
                            }
                        } else {
                            fetchFilterSearchData(true)
                        }
                        dispatch(FilterScreenActions.SetFilterUiState)
                    }

                    is FilterScreenActions.SearchTextChanged -> {
                        // Each known group narrows its own filterable list and stores the typed
                        // text on srpFilter. A group id outside these four changes nothing, but
                        // the update below is still dispatched.
                        when (action.groupId) {
                            SrpBusFilters.Filters.BP_LIST -> {
                                // Refills filterableBoardingPoint from boardingPoints. For
                                // example, typing "ma" keeps an item whose value is "Main Gate".
                                filterListByText(
                                    action.textValue,
                                    stateReserve.srpFilterData.srpModifiedFilter.boardingPoints,
                                    stateReserve.srpFilterData.srpModifiedFilter.filterableBoardingPoint
                                )
                                stateReserve.srpFilterData.srpModifiedFilter.srpFilter.addBoardingPoints(
                                    action.textValue
                                )
                            }

                            SrpBusFilters.Filters.DP_LIST -> {
                                filterListByText(
                                    action.textValue,
                                    stateReserve.srpFilterData.srpModifiedFilter.droppingPoints,
                                    stateReserve.srpFilterData.srpModifiedFilter.filterableDroppingPoint
                                )
                                stateReserve.srpFilterData.srpModifiedFilter.srpFilter.addDroppingPoints(
                                    action.textValue
                                )
                            }

                            SrpBusFilters.Filters.TRAVEL_LIST -> {
                                filterListByText(
                                    action.textValue,
                                    stateReserve.srpFilterData.srpModifiedFilter.travels,
                                    stateReserve.srpFilterData.srpModifiedFilter.filterableOperatorDetails
                                )
                                stateReserve.srpFilterData.srpModifiedFilter.srpFilter.addTravels(
                                    action.textValue
                                )
                            }

                            SrpBusFilters.Filters.AMTLIST -> {
                                filterListByText(
                                    action.textValue,
                                    stateReserve.srpFilterData.srpModifiedFilter.amenities,
                                    stateReserve.srpFilterData.srpModifiedFilter.filterableAmenities
                                )
                                stateReserve.srpFilterData.srpModifiedFilter.srpFilter.addAmenities(
                                    action.textValue
                                )
                            }
                        }
                        dispatch(
                            FilterScreenActions.UpdateFilterScreenData(
                                SrpModifiedDataModel(
                                    !stateReserve.srpFilterData.modifiedIdentity,
                                    stateReserve.srpFilterData.srpModifiedFilter
                                )
                            )
                        )

                    }

                    is FilterScreenActions.ClearAllFiltersTextFiled -> {
                        // Only the stored texts of the four searchable groups are overwritten
                        // here. Their filterable lists are not recomputed in this branch.
                        stateReserve.srpFilterData.srpModifiedFilter.srpFilter.addBoardingPoints("")
                        stateReserve.srpFilterData.srpModifiedFilter.srpFilter.addDroppingPoints("")
                        stateReserve.srpFilterData.srpModifiedFilter.srpFilter.addTravels("")
                        stateReserve.srpFilterData.srpModifiedFilter.srpFilter.addAmenities("")
                        dispatch(
                            FilterScreenActions.UpdateFilterScreenData(
                                SrpModifiedDataModel(
                                    !stateReserve.srpFilterData.modifiedIdentity,
                                    stateReserve.srpFilterData.srpModifiedFilter
                                )
                            )
                        )
                    }

                    is FilterScreenActions.ClearFilterButtonClicked -> {
                        // ResetFilters is dispatched whatever the flag is; all the other steps run
                        // only when shouldApplyFilters is true.
                        dispatch(FilterScreenActions.ResetFilters(action.shouldApplyFilters))
                        val shouldApplyFilters = action.shouldApplyFilters
                        if (shouldApplyFilters) {
                            // The LMB clear flag is set to true here, whereas the apply and
                            // contextual branches set it to false.
                            if (stateReserve.isLMBFilterApplied == true) {
                                dispatch(FilterScreenActions.SetClearLmbFilters(true))
                            }
                            // The group flow clears the group items and reloads through
                            // ClearItemOnFilterApplyAndGetData with its default argument; the
                            // other flow reloads with isFiltersApplied = false.
                            if (stateReserve.isGroupFlow) {
                                dispatch(SrpScreenAction.ClearGroupSearchItems)
                                dispatch(FilterScreenActions.ClearItemOnFilterApplyAndGetData())
                            } else {
                                fetchFilterSearchData(false)
                            }
                            // The cast widens FilterOopsUiState to SearchUiItemState so that
                            // contains compiles against the list's element type.
                            // SetFiltersResponse is sent only while that oops item is shown.
                            if (stateReserve.searchUiItemList.contains(SearchUiItemState.FilterOopsUiState as SearchUiItemState))
                                dispatch(FilterScreenActions.SetFiltersResponse)
                            // When LMB filters exist, a copy is reset through LmbFilterHelper and
                            // published as an immutable list.
                            if (stateReserve.lmbFilters.isNotEmpty()) {
                                dispatch(
                                    FilterScreenActions.UpdateLmbFiltersList(
                                        LmbFilterHelper.resetAllLmbFiltersLists(
                                            stateReserve.lmbFilters.toMutableList()
                                        ).toImmutableList()
                                    )
                                )
                            }
                            // Runs after the reload actions have been dispatched, so the bottom
                            // filters and inline filters are reset in place and republished after
                            // the search was requested.
                            resetAllFilters(stateReserve)
                        }

                    }

                    is FilterScreenActions.GroupContextualFilterClicked -> {
                        // Unlike the non-group contextual click, this path does not touch the LMB
                        // clear flag. It reloads group results with isLoadingMore = true after
                        // clearing the group items and showing the group loading state.
                        handleContextualFilterClick(action.filterData, stateReserve)
                        dispatch(SrpScreenAction.ClearGroupSearchItems)
                        dispatch(SrpScreenAction.GroupTupleLoadingState)
                        dispatch(SrpScreenAction.GetGroupSearchDataAction(isLoadingMore = true))
                    }

                    is FilterScreenActions.ContextualFilterClickedAction -> {
                        // Only an explicit true clears the LMB applied flag before the contextual
                        // filter is toggled and the results reload with filters applied.
                        if (stateReserve.isLMBFilterApplied == true) {
                            dispatch(FilterScreenActions.SetClearLmbFilters(false))
                        }
                        handleContextualFilterClick(action.filterData, stateReserve)
                        fetchFilterSearchData(true)
                    }

                    is FilterScreenActions.LmbFilterClickedAction -> {
                        // single() throws unless exactly one filter in filtersLst has the action's
                        // key, so duplicate keys or a missing key fail here.
                        action.filtersLst.filter { it.key == action.key }
                            .single().let { selectedFilter ->
                                selectedLmbFilter = selectedFilter
                                // The bottom filter util and the published LMB list both receive
                                // the negation of isEnabled as read from this same object.
                                stateReserve.bottomFilterUtil.setLmbFilter(
                                    selectedFilter,
                                    !selectedFilter.isEnabled
                                )
                                selectedLmbFilter?.let { lmbFilter ->
                                    dispatch(
                                        FilterScreenActions.UpdateLmbFiltersList(
                                            LmbFilterHelper.refreshFilter(
                                                action.filtersLst.toMutableList(),
                                                lmbFilter.key,
                                                !lmbFilter.isEnabled
                                            ).toImmutableList()
                                        )
                                    )
                                }

                                // When the action button is disabled the selection is applied at
                                // once; otherwise applying waits for LmbApplyBtnClickedAction.
                                if (!action.actionBtnEnabled) {
                                    applyLmbFilter(action.index)
                                }
                            }

                    }

                    is FilterScreenActions.LmbApplyBtnClickedAction -> {
                        applyLmbFilter(action.index)
                    }

                    is FilterScreenActions.SetFiltersResponse -> {
                        // Re-sends the cached filters response as SetSrpFiltersResponse, and does
                        // nothing when the state holds none.
                        stateReserve.srpFiltersResponse?.let {
                            dispatch(
                                FilterScreenActions.SetSrpFiltersResponse(
                                    it
                                )
                            )
                        }
                    }

                    is FilterScreenActions.RTCContextualFilterClicked -> {
                        // Toggles the contextual filter and then reloads through
                        // ClearItemOnFilterApplyAndGetData(true), the same request the group apply
                        // path uses.
                        handleContextualFilterClick(action.filterData, stateReserve)
                        dispatch(FilterScreenActions.ClearItemOnFilterApplyAndGetData(true))
                    }

                    is FilterScreenActions.GroupClearAllFilters -> {
                        // Resets with shouldApplyFilters = true and reloads before resetAllFilters
                        // republishes the reset bottom and inline filters.
                        dispatch(FilterScreenActions.ResetFilters(true))
                        dispatch(FilterScreenActions.ClearItemOnFilterApplyAndGetData())
                        resetAllFilters(stateReserve)
                    }

                    is FilterScreenActions.ClearItemOnFilterApplyAndGetData -> {
                        // Clears both the group and the regular result lists, shows the group
                        // loading state, and then requests data with the action's isSortApplied
                        // value.
                        dispatch(SrpScreenAction.ClearGroupSearchItems)
                        dispatch(SrpScreenAction.ClearSearchItems)
                        dispatch(SrpScreenAction.GroupTupleLoadingState)
                        dispatch(
                            SrpScreenAction.GetSearchDataFromGroupScreen(
                                isSortApplied = action.isSortApplied
                            )
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The order matters: old items are cleared and the loading state is shown before the search
     * request carries isFiltersApplied. Apply and contextual clicks pass true, and a
     * clear-with-apply passes false.
     */
    private fun fetchFilterSearchData(isFiltersApplied: Boolean) {
        dispatch(SrpScreenAction.ClearSearchItems)
        dispatch(SrpScreenAction.TupleLoadingState)
        dispatch(
            SrpScreenAction.GetFilterSearchDataAction(
                isFiltersApplied = isFiltersApplied
            )
        )
    }

    /**
     * Resets the bottom filters in place and then publishes their values. Inline filters are reset
     * on a copy and republished only when the list is not empty.
     */
    private fun resetAllFilters(state: SrpScreenState) {
        state.bottomFilterUtil.resetAllBottomFilters()
        dispatch(
            FilterScreenActions.UpdateContextualFiltersList(
                state.bottomFilterUtil.bottomFilter.values.toList()
            )
        )
        if (state.rtcInlineFilters.isNotEmpty()) {
            dispatch(
                FilterScreenActions.UpdateRtcInlineFiltersList(
                    RtcInlineFiltersUtil.resetAllInlineFilters(
                        state.rtcInlineFilters.toMutableList()
                    ).toImmutableList()
                )
            )
        }
    }

    /**
     * Works only when an LMB filter was stored by an earlier click. It fires the selection
     * analytics with the given position, clears the results, shows loading, sets the LMB clear
     * flag and requests fresh search data.
     */
    private fun applyLmbFilter(index: Int) {
        selectedLmbFilter?.let {
            dispatch(
                SrpAnalyticsAction.TriggerLmbSelectionEvents(
                    position = index
                )
            )
            dispatch(SrpScreenAction.ClearSearchItems)
            dispatch(SrpScreenAction.TupleLoadingState)
            dispatch(FilterScreenActions.SetClearLmbFilters(true))
            dispatch(SrpScreenAction.GetSearchDataAction())
            // A filter that is not enabled is sent to the communicator as LMBFilterData; an
            // enabled one clears the communicator's selection with null.
            selectedLmbFilter?.let { lmbFilter ->
                if (!lmbFilter.isEnabled) {
                    // The key must parse as an Int, or toInt throws NumberFormatException. For
                    // example, key "7" becomes id 7, paired with the filter's bfIdentifier, 0 and
                    // true.
                    val lmbFilterData: SearchInterstitialAndOverlayResponse.LMBFilterData =
                        SearchInterstitialAndOverlayResponse.LMBFilterData(
                            lmbFilter.key.toInt(),
                            lmbFilter.bfIdentifier,
                            0,
                            true
                        )
                    communicatorValueProvider?.setSelectedLMbFilter(lmbFilterData)
                } else {
                    communicatorValueProvider?.setSelectedLMbFilter(null)
                }
            }
        }
    }

    /**
     * Nothing happens when bfIdentifier is null: no toggle, no list update and no analytics.
     * Callers still dispatch their reload actions afterwards.
     */
    private fun handleContextualFilterClick(
        filterData: FilterData,
        state: SrpScreenState
    ) {
        val bfIdentifier = filterData.bfIdentifier
        bfIdentifier?.let {
            // The filter is toggled to the opposite of its current isEnabled. The condition-based
            // refresh then runs with the same data before the updated bottom filter values are
            // published.
            state.bottomFilterUtil.onContextualFilterClicked(filterData, !filterData.isEnabled)
            state.bottomFilterUtil.refreshFilterBasedUponCondition(
                isRecommendData = filterData.isRecommendData,
                bfIdentifier = bfIdentifier,
                filterData = filterData
            )

            dispatch(
                FilterScreenActions.UpdateContextualFiltersList(
                    state.bottomFilterUtil.bottomFilter.values.toList()
                )
            )
            // Analytics are built from the bottom filter util after the toggle, so the event
            // reports the filters as they stand after this click.
            dispatch(
                SrpAnalyticsAction.FiltersAppliedTriggerEvent(
                    "Contextual Filters",
                    EventsHelper.getContextualAppliedFilters(state.bottomFilterUtil)
                )
            )
        }
    }

    companion object {
        // Refills filteredItems with the items whose value contains the text, ignoring case.
        private fun filterListByText(
            text: String,
            items: ArrayList<FilterData>,
            filteredItems: ArrayList<FilterData>
        ) {
            // The target list is cleared first, so a query that matches nothing leaves it empty.
            filteredItems.clear()
            for (item in items) {
                // Items with a null value are compared as empty text. Both sides are lowercased
                // with the device's default locale, and an empty query matches every item.
                val value = item.value ?: ""
                if (value.lowercase(Locale.getDefault())
                        .contains(text.lowercase(Locale.getDefault()))
                ) {
                    filteredItems.add(item)
                }
            }
        }
    }
}
