/*
 * Reacts to search-results screen actions for India by collecting every action and state pair from
 * the state reserve and handling one action itself. The check for round-trip and single-lady
 * nudges picks an operator id and reads that operator's validation flags from the routes response.
 * It answers by dispatching new actions that open the return-trip sheet, show or hide the
 * single-lady component, and show the journey status. Every other action, and tuple building, goes
 * to the parent class unchanged.
 */
package com.lorralin.feature.srp.country.india.domain.sideeffects

import com.lorralin.feature.srp.entities.states.isRtcAutoExpanded
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.feature.srp.domain.sideeffects.GroupScreenResponseSideEffect
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.BookingType
import com.lorralin.feature.srp.entities.states.SearchListItemsState
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.streaks.base.StreaksVault
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class GroupScreenResponseSideEffectIN(
    private val resourceRepository: ResourceRepository? = null,
    streaksVault: StreaksVault,
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProviderImpl
) :
    GroupScreenResponseSideEffect(resourceRepository, stateReserve, streaksVault, dispatchers) {
    init {
        // Forward every action/state pair emitted by the reserve to handleActions
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // UNDISPATCHED runs the coroutine at once in the caller's thread up to its first
            // suspension, so the collector is subscribed before the constructor returns.
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }
    }

    override fun getSrpTupleItemData(
        response: RoutesResponse,
        inventory: List<RoutesResponse.Inventory>,
        state: SrpScreenState,
        section: RouteMetaResponse.Section?,
        totalInventoryLoaded: Int,
        ratingCutOffOne: Float,
        ratingCutOffTwo: Float,
        sectionId: Long?,
        meta: RouteMetaResponse?,
        groupId: Long?,
        isPreviouslyViewedSection: Boolean
    ): Pair<ImmutableMap<String, SearchListItemsState.InventoryItemState>, ImmutableList<SearchUiItemState.TupleUiItemState>> {
        // Passes every argument through unchanged, so the result is the same as the parent's.
        return super.getSrpTupleItemData(
            response,
            inventory,
            state,
            section,
            totalInventoryLoaded,
            ratingCutOffOne,
            ratingCutOffTwo,
            sectionId,
            meta,
            groupId,
            isPreviouslyViewedSection
        )
    }

    override fun handleActions(action: Action, state: SrpScreenState) {
        when (action) {
            is SrpScreenAction.CheckForRoundTripAndSingleLadyNudgeAction -> {
                with(state) {
                    // The nudge and single-lady logic runs only when campaign filters are null or
                    // empty; the journey-status step at the end runs either way.
                    if (nonPersistentFilters?.campaignFilters.isNullOrEmpty()) {
                        val (isRtcAutoExpanded, operator) = state.isRtcAutoExpanded()
                        // The id used as the key decides which validation entry applies. With an
                        // auto-expanded RTC whose groupExpandType is 3, the search input's
                        // operatorId is used, falling back to that operator's own id. Any other
                        // case, such as groupExpandType 2, uses the group id.
                        val opId: String = if (isRtcAutoExpanded && operator != null &&
                            operator.groupExpandType == 3
                        ) {
                            state.searchInputState?.operatorId ?: operator.operatorId.toString()
                        } else {
                            groupDetails.groupId.toString()
                        }
                        // `apply` returns its non-null receiver, so the `run` fallback runs only
                        // when the response, the validations map or the entry for opId is missing.
                        routesResponse?.operatorValidations?.get(opId)?.apply {
                            // The second dispatch sets returnTripNudgeShown to true, so later
                            // checks on the updated state skip the sheet.
                            if (isRoundTripEnabled && !returnTripData.isRoundTripNudgeShown) {
                                dispatch(SrpScreenAction.OpenReturnTripNudgeBottomSheetAction)
                                dispatch(
                                    SrpScreenAction.UpdateReturnTripDataValuesAction(
                                        returnTripNudgeShown = true,
                                        isReturnTripFlowEnabled = isRoundTripEnabled
                                    )
                                )
                            }
                            if (isSingleLadyEnabled) {
                                // Finds the section matching groupDetails.sectionId, then the
                                // group whose operatorId equals the groupId. The plain `let` runs
                                // even on null, so a missing or blank name falls back to rtcName
                                // when the RTC is auto-expanded.
                                val operatorName = metaResponse?.sections?.find {
                                    it.sectionId == groupDetails.sectionId
                                }?.groups?.find {
                                    it.operatorId == groupDetails.groupId
                                }?.displayName.let {
                                    if (it.isNullOrBlank() && state.isRtcAutoExpanded().first)
                                        state.searchInputState?.rtcName
                                    else it
                                }
                                dispatch(SrpScreenAction.DisplaySingleLadyComponentAction(operatorName,true,true))
                            } else {
                                dispatch(SrpScreenAction.DisplaySingleLadyComponentAction(show = false))
                            }
                        } ?: run {
                            // Hides the component only if one is in the list, so no dispatch is
                            // made when nothing is shown.
                            searchUiItemList.find { it is SearchUiItemState.DisplaySingleLadyUiState }?.let {
                                dispatch(SrpScreenAction.DisplaySingleLadyComponentAction(show = false))
                            }
                        }
                    }
                    // Any booking type other than NONE shows the journey status, whether or not
                    // the nudge logic ran.
                    if (returnTripData.bookingType != BookingType.NONE) {
                        dispatch(
                            SrpScreenAction.DisplayJourneyStatusComponentAction(returnTripData.bookingType)
                        )
                    }
                }
            }

            else -> super.handleActions(action, state)
        }
    }
}
