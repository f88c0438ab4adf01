/*
 * Turns inline filter actions for RTC groups on the search results screen into state updates,
 * result reloads and analytics events. One coroutine started in init reads each action with the
 * state that goes with it and sends it to handelActions. That method handles three cases: toggling
 * one chip, confirming a filter with the button, and building the chip list once a group's filter
 * config arrives. The button path clears the current results and then asks for a new search, in
 * that order.
 */
package com.lorralin.feature.srp.country.india.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.feature.srp.entities.actions.FilterScreenAction
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpModifiedDataModel
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.srpFilterModifiesFilters
import com.lorralin.feature.srp.utils.filters.RtcInlineFiltersUtil
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Holds no fields of its own and works only by dispatching actions through the store reached via
 * stateReserve.
 */
class RtcInlineFilterSideEffects(
    val stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProvider
) :
    SideEffect<SrpScreenState>(stateReserve, dispatchers) {
    init {
        // UNDISPATCHED runs the coroutine up to its first suspension right away, so collection
        // starts while the object is still being built.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {

            actionStates.collect {
                handelActions(it.action, it.state)

            }
        }
    }

    /**
     * Any action that is not one of the three cases returns at once without dispatching anything.
     */
    private fun handelActions(action: Action, state: SrpScreenState) {
        when (action) {

            is FilterScreenAction.RtcInlineFilterChipAction -> {

                // single throws if no entry in filtersLst has action.key, or if more than one
                // entry does.
                val updFilterData = action.filtersLst.single { it.key == action.key }
                // The chip's new state is the opposite of its current isEnabled, so tapping a
                // disabled chip enables it and tapping an enabled chip disables it.
                dispatch(
                    FilterScreenAction.UpdateRtcInlineFiltersListAction(
                        RtcInlineFiltersUtil.refreshInlineFiltersFilter(
                            action.filtersLst.toMutableList(), updFilterData.key, updFilterData.isEnabled.not()
                        ).toImmutableList()
                    )
                )
                //send a "selected" event when we select the filter & a "removed" event while deselecting
                if (updFilterData.isEnabled.not()) {
                    // isEnabled is read from the entry as it was before the toggle, so false here
                    // means the chip has just been turned on.
                    dispatch(
                        SrpAnalyticsAction.TriggerRtcInlineFiltersEventsAction(
                            "inLineFilterInputSelected",
                            action.rtcName,
                            action.srcAndDest,
                            action.filterType,
                            updFilterData.value ?: ""
                        )
                    )
                } else {
                    // A null chip value is sent as an empty string.
                    dispatch(
                        SrpAnalyticsAction.TriggerRtcInlineFiltersEventsAction(
                            "inLineFilterRemoved",
                            action.rtcName,
                            action.srcAndDest,
                            action.filterType,
                            updFilterData.value ?: ""
                        )
                    )
                }
            }

            is FilterScreenAction.RtcInlineFilterBtnAction -> {
                // Only "rtcBusTypeList" and "dt" go on; any other type returns before the reload
                // and the "inLineFilterApplied" event.
                when (action.filterType) {
                    "rtcBusTypeList" -> {
                        // Passes the chip list and the current modified filters to the util for
                        // the bus-type case.
                        RtcInlineFiltersUtil.setRtcBusTypeFilterData(
                            action.filtersLst, srpFilterModifiesFilters(state)
                        )
                    }
                    "dt" -> {
                        // Does the same for the departure time slot case.
                        RtcInlineFiltersUtil.setRtcBusTimeSlotFilterData(
                            action.filtersLst, srpFilterModifiesFilters(state)
                        )
                    }
                    else -> return
                }
                // The new model flips modifiedIdentity and keeps the current srpModifiedFilter.
                val updatedFilterData = true.let {
                    SrpModifiedDataModel(
                        !state.srpFilterData.modifiedIdentity, state.srpFilterData.srpModifiedFilter
                    )
                }
                dispatch(FilterScreenAction.UpdateFilterScreenDataAction(updatedFilterData))
                // Group features, group items and search items are reset, then the loading state
                // is set, and only after that is the new search requested.
                dispatch(SrpScreenAction.ResetGroupProgrammeFeaturesAction)
                dispatch(SrpScreenAction.ClearGroupSearchItemsAction)
                dispatch(SrpScreenAction.ClearSearchItemsAction)
                dispatch(SrpScreenAction.GroupTupleLoadingStateAction)
                dispatch(SrpScreenAction.GetSearchDataFromGroupScreenAction())
                // The result becomes the last value of the "inLineFilterApplied" event.
                val isFiltersApplied = RtcInlineFiltersUtil.getRTCAppliedFilters(action.filtersLst.toMutableList())
                dispatch(
                    SrpAnalyticsAction.TriggerRtcInlineFiltersEventsAction(
                        "inLineFilterApplied",
                        action.rtcName,
                        action.srcAndDest,
                        action.filterType,
                        isFiltersApplied
                    )
                )
            }

            is SrpScreenAction.GetAndSetRTCInlineFiltersAction -> {
                // A groupID of 0 is treated as no group, so no chip list is built for it.
                if (action.groupID != 0L &&
                    RtcInlineFiltersUtil.isRtcInlineFilterIsEnabled(action.filterResponse, action.groupID)
                ) {
                    // The config map is keyed by the group id as a string, so group 42 is looked
                    // up under "42".
                    val filterData = action.filterResponse?.rtcInlineFilter?.get(action.groupID.toString())
                    // If the bus-type filter state is not set yet, a new chip list is built and an
                    // "inLineFilterShown" event is sent.
                    if (srpFilterModifiesFilters(state).rtcBusTypeFilterState.not() && filterData != null) {
                        dispatch(
                            FilterScreenAction.UpdateRtcInlineFiltersListAction(
                                RtcInlineFiltersUtil.getSrpRtcInlineFilterState(
                                    state.routesResponse?.meta, filterData.filterType, filterData.info
                                ).toImmutableList()
                            )
                        )
                        val rtcName = state.groupDetails.groupName ?: ""
                        // A source named "Pune" and a destination named "Goa" give "Pune_Goa". A
                        // missing name is written as the text "null".
                        val routeSrcAndDest = "${state.searchInputState?.sourceLocation?.name}_${
                            state.searchInputState?.destinationLocation?.name
                        }"
                        val filterType = filterData.filterType
                        dispatch(
                            SrpAnalyticsAction.TriggerRtcInlineFiltersEventsAction(
                                "inLineFilterShown", rtcName, routeSrcAndDest, filterType, ""
                            )
                        )
                    } else if (filterData?.filterType != null) {
                        // Otherwise, when the config has a filterType, the list is rebuilt from
                        // the filters already applied, and no event is sent.
                        dispatch(
                            FilterScreenAction.UpdateRtcInlineFiltersListAction(
                                RtcInlineFiltersUtil.getAppliedSrpRtcInlineFilterState(
                                    state.routesResponse?.meta, filterData.filterType, filterData.info,
                                    srpFilterModifiesFilters(state)
                                ).toImmutableList()
                            )
                        )
                    }
                }

            }


            else -> return
        }
    }

}
