/*
 * Turns navigation and refresh actions for the RTC and departed-bus group screens into sequences
 * of follow-up screen, filter and analytics actions, and fetches RTC offers from the repository. A
 * single collector started at construction feeds every action, together with the state that came
 * with it, into handleActions. Offer fetches run in their own coroutines. Their results come back
 * as an UpdateRtcOffersStateAction, which this class also handles by merging an offer item into
 * the group list. The only direct state change is to the additional-filters list inside the filter
 * data, which removeAdditionalFilter edits in place before dispatching it.
 */
package com.lorralin.feature.srp.country.india.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.srp.searchV3.RtcOfferResponse
import com.lorralin.core.network.srp.repository.SRPRepository
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.srp.entities.actions.ErrorScreenAction
import com.lorralin.feature.srp.entities.actions.FilterScreenAction
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.general.SearchInputState
import com.lorralin.feature.srp.entities.states.Group
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpModifiedDataModel
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.getSectionGroupDetails
import com.lorralin.feature.srp.helpers.ReducerHelper
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.feature.srp.utils.filters.RtcInlineFiltersUtil
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Holds no fields of its own beyond the repository; every handler reads the state snapshot paired
 * with its action rather than any cached copy.
 */
class RTCScreenSideEffect(
    private val repository: SRPRepository,
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProviderImpl,
) : SideEffect<SrpScreenState>(stateReserve = stateReserve, dispatchers = dispatchers) {
    init {
        // UNDISPATCHED makes the collector start running before init returns, instead of waiting
        // for the dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action, state = it.state)
            }
        }
    }

    /**
     * Actions not listed in the when are ignored. The state argument is the snapshot delivered
     * with the action, so later dispatches in a branch do not change what the branch reads.
     */
    private fun handleActions(action: Action, state: SrpScreenState) {
        when (action) {
            is SrpNavigateAction.OpenRTCDetailsScreenAction -> {
                action.run {
                    // The group search state is reset to offset 0 for the chosen section and group
                    // before anything else, so the later GetGroupSearchDataAction starts from the
                    // first page.
                    dispatch(
                        SrpScreenAction.UpdateGroupSearchStateAction(
                            sectionId, groupId, 0,
                        ),
                    )
                    dispatch(SrpScreenAction.ClearPreGroupStateAction)
                    dispatch(SrpScreenAction.SetGroupValueAction(true, Group.RTC))
                    // The offer fetch is requested only when the action says offers exist. It is
                    // handled by the GetRTCOffersAction branch in this class, which launches it
                    // asynchronously, so it may finish before or after the group data loads.
                    if (isRtcOfferAvailable) {
                        dispatch(SrpScreenAction.GetRTCOffersAction(groupId))
                    }
                    val soruceValue = source
                    val destinationValue = destination
                    val busCount = busCount
                    val headerData = SearchUiItemState.HeaderUiItemState(
                        source = soruceValue,
                        destination = destinationValue,
                        date = SrpUtils.getToolbarDateText(journeyData),
                        day = SrpUtils.getToolbarDayText(journeyData),
                        busCount = busCount,
                        rtcName = rtcName,
                    )

                    // The experiment event needs both a cached Pokus response and an inline filter
                    // available for this group. The inline-filter action below is dispatched
                    // either way.
                    if (MemCache.getPokusResponse() != null && RtcInlineFiltersUtil.isRtcInlineFilterIsAvailable(
                            state.routeFilterResponse, groupId,
                        )
                    ) {
                        dispatch(
                            SrpAnalyticsAction.SendExperimentInitiatedEventAction(
                                expConfigKey = "INLINE_RTC_FILTER",
                                expValue = RtcInlineFiltersUtil.getRtcAbExpValue(),
                            ),
                        )
                    }
                    dispatch(
                        SrpScreenAction.GetAndSetRTCInlineFiltersAction(
                            filterResponse = state.routeFilterResponse,
                            groupID = groupId,
                        ),
                    )

                    dispatch(SrpScreenAction.ResetGroupProgrammeFeaturesAction)
                    dispatch(SrpScreenAction.UpdateGroupHeaderStateAction(headerData))
                    dispatch(SrpScreenAction.GroupTupleLoadingStateAction)
                    dispatch(SrpScreenAction.GetGroupSearchDataAction())
                    // Runs after all dispatches, but it edits the filter list of the same snapshot
                    // state that was passed in.
                    removeAdditionalFilter(state)
                }
            }

            is SrpNavigateAction.OpenDepartedBusesScreenAction -> {
                action.run {
                    // Departed buses use zero for section, group and offset. Unlike the RTC
                    // branch, there is no offer fetch, no rtcName in the header, no inline filters
                    // and no filter removal.
                    dispatch(
                        SrpScreenAction.UpdateGroupSearchStateAction(
                            0,
                            0,
                            0,
                        ),
                    )
                    dispatch(SrpScreenAction.ClearPreGroupStateAction)
                    dispatch(SrpScreenAction.SetGroupValueAction(true, Group.RTC))
                    val headerData = SearchUiItemState.HeaderUiItemState(
                        source = source,
                        destination = destination,
                        date = SrpUtils.getToolbarDateText(journeyData),
                        day = SrpUtils.getToolbarDayText(journeyData),
                        busCount = busCount,
                    )
                    dispatch(SrpScreenAction.ResetGroupProgrammeFeaturesAction)
                    dispatch(SrpScreenAction.UpdateGroupHeaderStateAction(headerData))
                    dispatch(SrpScreenAction.GroupTupleLoadingStateAction)
                    dispatch(
                        SrpScreenAction.GetGroupSearchDataAction(
                            isDepartedTuple = true,
                        ),
                    )
                }
            }

            is SrpScreenAction.GetRTCOffersAction -> {
                // The launched fetch captures this action's state, so the baseUrl added to the
                // response comes from that snapshot.
                scope.launch {
                    getRTCOffers(action.groupId, state = state)
                }
            }

            is SrpScreenAction.RefreshRTCGroupScreenAction -> {
                val sectionGroupDetails = state.getSectionGroupDetails()
                val groupId = state.groupDetails.groupId
                // The operator id is looked up as a string key. When section group details or the
                // operator id are missing, the key "-1" is used instead. A null result or an empty
                // offer skips the refetch.
                val containRTCOffer = state.routesResponse?.operatorValidations?.get(
                    sectionGroupDetails?.operatorId?.toString()
                        ?: "-1",
                )?.offer
                if (!containRTCOffer.isNullOrEmpty()) {
                    scope.launch {
                        getRTCOffers(groupId, state = state)
                    }
                }
                // The group list reloads from offset 0 whether or not offers were refetched, after
                // group error states are cleared.
                dispatch(
                    SrpScreenAction.UpdateGroupSearchStateAction(
                        sectionId = state.groupDetails.sectionId,
                        groupId = state.groupDetails.groupId,
                        offset = 0,
                    ),
                )
                dispatch(ErrorScreenAction.RemoveGroupsErrorStates)
                dispatch(SrpScreenAction.GroupTupleLoadingStateAction)
                dispatch(SrpScreenAction.GetGroupSearchDataAction())
            }

            is SrpScreenAction.RemovePrimoFromRtcFiltersAction -> {
                // Either flag is enough. For example, isFromRTCHomePage false with origin RTC_HOME
                // still removes the filter.
                val isFromRLInlineFilter =
                    state.searchInputState?.isFromRTCHomePage == true || state.searchInputState?.origin == SearchInputState.Origin.RTC_HOME
                if (isFromRLInlineFilter) removeAdditionalFilter(state)
            }

            is SrpScreenAction.UpdateRtcOffersStateAction -> {
                val groupUiItemList = mutableListOf<SearchUiItemState>()
                val rtcOfferUiItem = SearchUiItemState.RTCConcessionUiItemState(
                    rtcOfferList = action.response,
                    offerListItem = ReducerHelper.getOfferDetailData(action.response),
                    rtcName = state.groupDetails.groupName.orEmpty(),
                )
                // The check relies on equality, so an item equal to one already in the list causes
                // no dispatch at all.
                if (!state.groupSearchUiItemList.contains(rtcOfferUiItem)) {
                    // The new list keeps every existing item, replacing an existing offer item in
                    // place or otherwise putting the offer item first.
                    groupUiItemList.addAll(state.groupSearchUiItemList)
                    // Example: with [A, oldOffer, B], index is 1 and the result is [A, newOffer,
                    // B]. With [A, B], index is -1 and the result is [newOffer, A, B]. Only the
                    // first offer item is replaced.
                    val index =
                        state.groupSearchUiItemList.indexOfFirst { it is SearchUiItemState.RTCConcessionUiItemState }
                    if (index != -1) {
                        groupUiItemList[index] = rtcOfferUiItem
                    } else {
                        groupUiItemList.add(0, rtcOfferUiItem)
                    }
                    dispatch(
                        SrpScreenAction.UpdateGroupSearchUiItemList(
                            groupUiItemList.toImmutableList(),
                        ),
                    )
                }
            }

            else -> {
                //no-op
            }
        }
    }

    private suspend fun getRTCOffers(groupId: Long, state: SrpScreenState) {
        // Each NetworkResponse variant is handled. Only Success reaches the state, and the other
        // three end in processStatusError.
        repository.getRtcOffers(groupId.toString()).let { networkResponse ->
            when (networkResponse) {
                is NetworkResponse.Success -> {
                    processRTCOffersResponse(networkResponse.body.let {
                        // The response body is copied with baseUrl taken from the programme
                        // feature response, falling back to "" when that is null.
                        it.copy(
                            baseUrl = state.programmeFeatureResponse?.baseUrl ?: "",
                        )
                    })
                }

                is NetworkResponse.InternalError -> {
                    processStatusError(networkResponse.exception)
                }

                is NetworkResponse.NetworkError -> {
                    processStatusError(networkResponse.error)
                }

                is NetworkResponse.ServerError -> {
                    // The server error body is cast to ErrorResponse. When the body or its
                    // exception is null, a new plain Exception is passed on instead.
                    val exception = (networkResponse.body as ErrorResponse?)?.exception ?: Exception()
                    processStatusError(exception)
                }
            }
        }
    }

    private fun processRTCOffersResponse(response: RtcOfferResponse?) {
        // The update is dispatched only for a non-null response, but the "viewed" analytics event
        // below is sent in both cases.
        response?.let { dispatch(SrpScreenAction.UpdateRtcOffersStateAction(it)) }
        dispatch(SrpAnalyticsAction.RTCOffersTriggerEventAction("viewed"))
    }

    private fun processStatusError(exception: Exception) {
        // Errors are only printed. No action is dispatched, so the screen keeps whatever offer
        // item it already had.
        exception.printStackTrace()
    }

    private fun removeAdditionalFilter(state: SrpScreenState) {
        // Entries whose key equals this value are dropped, and all other entries keep their order.
        val key = "21"
        val additionalFilters = state.srpFilterData.srpModifiedFilter.additionalFilters.filter {
            it.key != key
        }
        // The list is cleared and refilled in place, so the filter object held by the state now
        // has the filtered contents before the dispatch.
        state.srpFilterData.srpModifiedFilter.additionalFilters.clear()
        state.srpFilterData.srpModifiedFilter.additionalFilters.addAll(additionalFilters)
        // modifiedIdentity is inverted so the dispatched model differs from the previous one even
        // though it carries the same srpModifiedFilter instance.
        dispatch(
            FilterScreenAction.UpdateFilterScreenDataAction(
                SrpModifiedDataModel(
                    !state.srpFilterData.modifiedIdentity,
                    state.srpFilterData.srpModifiedFilter,
                ),
            ),
        )
    }
}
