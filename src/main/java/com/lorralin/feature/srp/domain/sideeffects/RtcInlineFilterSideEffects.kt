/*
 * Watches the screen's action stream and answers three inline-filter actions by dispatching
 * follow-up actions. A chip tap flips one chip's enabled flag and logs whether it was selected or
 * removed. A button tap writes the chip data into the modified filters, flips an identity flag,
 * clears and reloads the search results, and logs the applied filters. A get-and-set request
 * builds the chip list for a group from the filter response, either restored from applied state or
 * fresh, and logs a fresh list as shown. Everything runs in one collecting coroutine, so actions
 * are handled one after another, each with the state paired with it.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.feature.srp.entities.actions.FilterScreenActions
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpModifiedDataModel
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.srpFilterModifiesFilters
import com.lorralin.feature.srp.utils.filters.RtcInlineFiltersUtil
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.toImmutableList

class RtcInlineFilterSideEffects(
    val stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<SrpScreenState>(stateReserve, dispatchers) {
    init {
        // Starting undispatched runs the launch body at once on the constructing thread up to its
        // first suspension, so the collector subscribes before the constructor returns instead of
        // waiting to be scheduled.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                val action = actionState.action
                val state = actionState.state

                if (action is FilterScreenActions.RtcInlineFilterChipAction){
                    // single() throws unless exactly one entry has the action's key, so the list
                    // must hold that key once; zero or duplicate matches fail here.
                    val selectedItem = action.filtersLst.filter { it.key==action.key }.single()
                    // The new status is the negation of the current flag, so a tap toggles the
                    // chip: enabled true is sent as false. The updated list is dispatched before
                    // the analytics event.
                    dispatch(
                        FilterScreenActions.UpdateRtcInlineFiltersList(
                            list = RtcInlineFiltersUtil.refreshInlineFiltersFilter(
                                filterData = action.filtersLst.toMutableList(),
                                key = selectedItem.key,
                                status = selectedItem.isEnabled.not()
                            ).toImmutableList())
                    )

                    // This reads the flag from before the toggle: a chip that was disabled has
                    // just been selected, otherwise it has been removed. A null chip value is
                    // logged as an empty string.
                    if (!selectedItem.isEnabled){
                        dispatch(
                            SrpAnalyticsAction.TriggerRtcInlineFiltersEvents(
                                event = "inLineFilterInputSelected",
                                rtcName = action.rtcName,
                                srcAndDest = action.srcAndDest,
                                filterType = action.filterType,
                                filterList = selectedItem.value ?: ""
                            )
                        )
                    }else
                        dispatch(
                            SrpAnalyticsAction.TriggerRtcInlineFiltersEvents(
                                event = "inLineFilterRemoved",
                                rtcName = action.rtcName,
                                srcAndDest = action.srcAndDest,
                                filterType = action.filterType,
                                filterList = selectedItem.value ?: ""
                            )
                        )
                }else if (action is FilterScreenActions.RtcInlineFilterBtnAction){

                    // Only bus type and time slot are handled; any other type returns from this
                    // collect lambda, which skips the rest for this action only, and collection
                    // goes on with the next action.
                    when(action.filterType){
                        "rtcBusTypeList" -> RtcInlineFiltersUtil.setRtcBusTypeFilterData(
                            filtersLst = action.filtersLst,
                            srpModifiedFilter = state.srpFilterModifiesFilters()
                        )
                        "dt" -> RtcInlineFiltersUtil.setRtcBusTimeSlotFilterData(
                            filtersLst = action.filtersLst,
                            srpModifiedFilter = state.srpFilterModifiesFilters()
                        )
                        else -> return@collect
                    }
                    // Each apply inverts the flag, false to true and back, so models from two
                    // consecutive applies differ in this field even when their filters are equal.
                    val srpModifiedState = !state.srpFilterData.modifiedIdentity

                    // The filter data comes from the state captured with this action, not from a
                    // state read after the calls above.
                    dispatch(
                        FilterScreenActions.UpdateFilterScreenData(
                            srpBusFilters = SrpModifiedDataModel(
                                modifiedIdentity = srpModifiedState,
                                srpModifiedFilter = state.srpFilterData.srpModifiedFilter
                            )
                        )
                    )
                    // The earlier results are cleared and the loading state set before the new
                    // search data is requested, so the fetch starts from empty lists.
                    dispatch(SrpScreenAction.ResetGroupProgrammeFeatures)
                    dispatch(SrpScreenAction.ClearGroupSearchItems)
                    dispatch(SrpScreenAction.ClearSearchItems)
                    dispatch(SrpScreenAction.GroupTupleLoadingState)
                    dispatch(SrpScreenAction.GetSearchDataFromGroupScreen())

                    // The logged filter list is built from the action's chip list, not from the
                    // screen state.
                    dispatch(
                        SrpAnalyticsAction.TriggerRtcInlineFiltersEvents(
                            event = "inLineFilterApplied",
                            rtcName = action.rtcName,
                            srcAndDest = action.srcAndDest,
                            filterType = action.filterType,
                            filterList = RtcInlineFiltersUtil.getRTCAppliedFilters(action.filtersLst)
                        )
                    )
                }else if (action is SrpScreenAction.GetAndSetRTCInlineFilters){
                    // A group id of 0 skips all inline-filter handling for this action.
                    if (action.groupID!=0L){
                        if (RtcInlineFiltersUtil.isRtcInlineFilterIsEnabled(action.filterResponse ,action.groupID)){
                            // The inline filter map is keyed by the group id as text, so group 42
                            // is looked up under "42".
                            val rtcInlineFilter = action.filterResponse?.rtcInlineFilter?.get("${action.groupID}")
                            // With the bus-type flag set in the modified filters, or with no entry
                            // for the group, the chips are restored from the applied state;
                            // otherwise a fresh list is built and logged, and in that branch the
                            // entry is known to be non-null.
                            if (state.srpFilterModifiesFilters().rtcBusTypeFilterState || rtcInlineFilter==null){
                                // Only an existing filter with a type is restored from the applied state
                                if (rtcInlineFilter != null && rtcInlineFilter.filterType != null) {
                                    dispatch(
                                        FilterScreenActions.UpdateRtcInlineFiltersList(
                                            list = RtcInlineFiltersUtil.getAppliedSrpRtcInlineFilterState(
                                                meta = state.searchResponse?.meta,
                                                filterType = rtcInlineFilter.filterType ?: "",
                                                applied = rtcInlineFilter.info,
                                                srpModifiedFilter = state.srpFilterModifiesFilters()
                                            ).toImmutableList())
                                    )
                                }
                            }else{
                                // A fresh list is built from the response info alone, without the
                                // modified filters used in the restore branch.
                                dispatch(
                                    FilterScreenActions.UpdateRtcInlineFiltersList(
                                        list = RtcInlineFiltersUtil.getSrpRtcInlineFilterState(
                                            meta = state.searchResponse?.meta,
                                            filterType = rtcInlineFilter.filterType ?: "",
                                            filterResponse = rtcInlineFilter.info
                                        ).toImmutableList())
                                )
                                // The route is formatted as "source_destination"; a missing name
                                // appears as the text null through the string template, for
                                // example "null_null".
                                dispatch(
                                    SrpAnalyticsAction.TriggerRtcInlineFiltersEvents(
                                        event = "inLineFilterShown",
                                        rtcName = state.groupDetails.groupName ?: "",
                                        srcAndDest = "${state.searchInputState?.source?.name}_${state.searchInputState?.destination?.name}",
                                        filterType = rtcInlineFilter.filterType ?: "",
                                        filterList = ""
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
