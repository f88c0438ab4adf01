/*
 * Reacts to search-results actions for the RTC group screen. A coroutine started in init collects
 * each action together with its state snapshot and routes it through handleActions. Opening the
 * screen dispatches a fixed sequence of resets, header setup, inline-filter and search actions,
 * and it may also dispatch GetRTCOffers, which this same class then handles by calling the
 * repository. Offer fetches run in launched coroutines, so the dispatches that follow them do not
 * wait for the network. A successful offer response becomes UpdateRtcOffersState plus a viewed
 * analytics event, and failures go to processStatusError.
 */
package com.lorralin.feature.srp.domain.sideeffects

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
import com.lorralin.feature.srp.entities.actions.FilterScreenActions
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.Group
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpModifiedDataModel
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.getSectionGroupDetails
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.feature.srp.utils.filters.RtcInlineFiltersUtil
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Holds only the repository used for offer calls. Every state read comes from the snapshot
 * delivered with each action, not from a live read.
 */
class RTCScreenSideEffect(
    private val repository: SRPRepository,
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<SrpScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the collector at once on the constructing thread, up to its first
        // suspension, instead of queueing it on the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }

    }


    /**
     * Any action not matched below falls into the empty else branch and is ignored.
     */
    private fun handleActions(action: Action, state: SrpScreenState) {
        when (action) {
            is SrpNavigateAction.OpenRTCDetailsScreenAction -> {
                val sectionID = action.sectionId
                val groupID = action.groupId
                val source = action.source
                val destination = action.destination
                val rtcName = action.rtcName
                val busCount = action.busCount
                val isRtcOfferAvailable = action.isRtcOfferAvailable
                val selectedDate = action.journeyData
                // Resetting pageIndex to 0 makes the GetGroupSearchDataAction dispatched at the
                // end fetch from the first page of the chosen section and group.
                dispatch(
                    SrpScreenAction.UpdateGroupSearchState(
                        sectionId = sectionID,
                        groupId = groupID,
                        pageIndex = 0,
                    )
                )
                // The previous group state is cleared before the group is marked as RTC, so no
                // leftovers from another group survive the switch.
                dispatch(SrpScreenAction.ClearPreGroupState)
                dispatch(SrpScreenAction.SetGroupValue(isRtc = true, group = Group.RTC))
                // The id is widened to Long here and turned back into a string for the repository,
                // so group 42 is fetched as "42".
                if (isRtcOfferAvailable)
                    dispatch(SrpScreenAction.GetRTCOffers(groupID.toLong()))


                val toolbarDate = SrpUtils.getToolbarDateText(selectedDate)
                val toolbarDay = SrpUtils.getToolbarDayText(selectedDate)

                val groupHeaderUiItemState = SearchUiItemState.HeaderUiItemState(
                    leftText = source,
                    rightText = destination,
                    date = toolbarDate,
                    day = toolbarDay,
                    filteredCount = busCount,
                    rtcName = rtcName
                )


                // The experiment event needs both a non-null cached response and inline filters
                // available for this group. The inline filters themselves are requested below
                // either way.
                if (MemCache.getPokusResponse() != null) {
                    if (RtcInlineFiltersUtil.isRtcInlineFilterIsAvailable(state.srpFiltersResponse, groupID)) {
                        dispatch(
                            SrpAnalyticsAction.SendExperimentInitiatedEvent(
                                pageId = "INLINE_RTC_FILTER",
                                buckets = RtcInlineFiltersUtil.getRtcAbExpValue()
                            )
                        )
                    }

                }
                dispatch(
                    SrpScreenAction.GetAndSetRTCInlineFilters(
                        filterListResponse = state.srpFiltersResponse,
                        groupID = groupID
                    )
                )
                dispatch(SrpScreenAction.ResetGroupProgrammeFeatures)
                dispatch(SrpScreenAction.UpdateGroupHeaderState(groupHeaderUiItemState))
                // The loading state is set just before the search is requested, so the tuples show
                // loading until the results arrive.
                dispatch(SrpScreenAction.GroupTupleLoadingState)
                dispatch(SrpScreenAction.GetGroupSearchDataAction())
                // This runs on every screen open, unlike the RemovePrimoFromRtcFilters branch,
                // which checks the home-page flag first.
                removePrimoFromFilters(state)

            }


            is SrpScreenAction.GetRTCOffers -> {
                val groupID = action.groupID
                // The fetch is launched without awaiting it, so offers can arrive after the search
                // dispatches further down.
                scope.launch {

                    val response = repository.getRtcOffers(groupID.toString())
                    when (response) {
                        is NetworkResponse.InternalError -> {
                            processStatusError(response.exception)
                        }

                        is NetworkResponse.NetworkError -> {
                            processStatusError(response.error)
                        }

                        is NetworkResponse.ServerError -> {
                            // A ServerError body that is null or carries no exception still
                            // reaches processStatusError as a plain Exception.
                            val exception =
                                (response.body as ErrorResponse?)?.exception ?: Exception()
                            processStatusError(exception)
                        }

                        is NetworkResponse.Success -> {
                            // The response object is mutated in place. Its baseUrl comes from the
                            // state snapshot of the triggering action, or an empty string when no
                            // programme feature response is present.
                            response.body.baseUrl = state.programmeFeatureResponse?.baseUrl ?: ""
                            processRTCOffersResponse(response.body)
                        }
                    }

                }
            }

            is SrpScreenAction.RefreshRTCGroupScreen -> {
                val sectionGroupData = state.getSectionGroupDetails()
                val rtcOffer = sectionGroupData?.rtcOffer
                // Offers are refetched only if the current section group already lists non-empty
                // rtcOffer. The search reset below runs regardless.
                if (!rtcOffer.isNullOrEmpty()) {
                    scope.launch {

                        val response = repository.getRtcOffers(state.groupDetails.groupId.toString())
                        when (response) {
                            is NetworkResponse.InternalError -> {
                                processStatusError(response.exception)
                            }

                            is NetworkResponse.NetworkError -> {
                                processStatusError(response.error)
                            }

                            is NetworkResponse.ServerError -> {
                                val exception =
                                    (response.body as ErrorResponse?)?.exception ?: Exception()
                                processStatusError(exception)
                            }

                            is NetworkResponse.Success -> {
                                response.body.baseUrl =
                                    state.programmeFeatureResponse?.baseUrl ?: ""
                                processRTCOffersResponse(response.body)
                            }
                        }

                    }
                }
                // The ids come from the current groupDetails, so the refresh reloads the same
                // group from page 0.
                dispatch(
                    SrpScreenAction.UpdateGroupSearchState(
                        sectionId = state.groupDetails.sectionId,
                        groupId = state.groupDetails.groupId,
                        pageIndex = 0
                    )
                )
                // Group error states are removed before the loading state, so an earlier failure
                // does not stay on screen during the reload.
                dispatch(ErrorScreenAction.RemoveGroupsErrorStates)
                dispatch(SrpScreenAction.GroupTupleLoadingState)
                dispatch(SrpScreenAction.GetGroupSearchDataAction())
            }

            is SrpScreenAction.RemovePrimoFromRtcFilters -> {
                // A null searchInputState or a null flag counts as false and skips the removal.
                if (state.searchInputState?.isFromRTCHomePage == true) {
                    removePrimoFromFilters(state)
                }
            }

            else -> {

            }
        }
    }


    /**
     * The offers state is stored first, and then the viewed event is sent. Both fetch paths end
     * here.
     */
    private fun processRTCOffersResponse(response: RtcOfferResponse) {
        dispatch(SrpScreenAction.UpdateRtcOffersState(response))
        dispatch(SrpAnalyticsAction.RTCOffersTriggerEvent("viewed"))
    }

    private fun processStatusError(e: Exception) {


    }


    // Drops the filter with key "21" from the modified filters, keeping the same list instance.
    private fun removePrimoFromFilters(state: SrpScreenState) {
        val modifiedFilter = state.srpFilterData.srpModifiedFilter
        // The kept items are copied into a new list before the clear, because clearing first would
        // empty the source being filtered.
        val remainingFilters = modifiedFilter.additionalFilters.filter {
            it.key != "21"
        }
        modifiedFilter.additionalFilters.clear()
        modifiedFilter.additionalFilters.addAll(remainingFilters)
        // The identity flag is flipped so that the dispatched model differs from the previous one,
        // even though it wraps the same filter object that was mutated in place.
        dispatch(
            FilterScreenActions.UpdateFilterScreenData(
                srpBusFilters = SrpModifiedDataModel(
                    !state.srpFilterData.modifiedIdentity,
                    state.srpFilterData.srpModifiedFilter
                )
            )
        )

    }

}
