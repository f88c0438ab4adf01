/*
 * Plugs a country-specific tuple conversion into the group screen response side effect. On
 * construction it starts collecting the base class's stream of action-and-state pairs and passes
 * each pair to handleActions, which here only runs the base handling. When the base logic asks
 * getSrpTupleItemData for list items, this class reads the current screen state, fills null fields
 * with defaults and hands everything to SgmyTupleConvertor, returning its map of inventory item
 * states and its list of tuple UI states.
 */
package com.lorralin.feature.srp.country.sgmy.domain

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.feature.srp.country.sgmy.hepler.SgmyTupleConvertor
import com.lorralin.feature.srp.domain.sideeffects.GroupScreenResponseSideEffect
import com.lorralin.feature.srp.entities.states.SearchListItemsState
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.helpers.SrpConvertor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * resourceRepository is kept as a property as well as passed to the base class, because
 * getSrpTupleItemData forwards it to the convertor; here it may be null and defaults to null.
 */
class GroupScreenResponseSideEffectSgmy constructor(
    private val resourceRepository: ResourceRepository? = null,
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProviderImpl
) : GroupScreenResponseSideEffect(
    resourceRepository = resourceRepository,
    stateReserve = stateReserve,
    dispatchers = dispatchers
) {
    init {
        // UNDISPATCHED runs the coroutine body on the calling thread up to its first suspension,
        // so collection of actionStates has already begun when the constructor returns instead of
        // waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionWithState ->
                actionWithState.run {
                    // collect handles one emitted pair at a time, so handleActions sees actions in
                    // emission order and the next pair waits until this call returns.
                    handleActions(action, state)
                }
            }
        }
    }


    /**
     * Values are taken from routesResponse and searchInputState in the passed state, and nulls
     * fall back: the reschedule flag becomes false, the amount 0.0, src and dst empty strings, and
     * the group and section ids 0L. For example, a null groupId with sectionId 7 reaches the
     * convertor as group 0, section 7.
     */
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
        return SgmyTupleConvertor.getSgmyTupleUiData(
            inventory = inventory,
            overrideIconsForRedDeal = SrpConvertor.overrideIconsForRedDeal(state.routesResponse),
            parentSrcCityId = state.routesResponse?.parentSrcCityId,
            resourceRepository = resourceRepository,
            dateOfJourneyData = state.searchInputState?.journeyDate,
            isReschedule = state.searchInputState?.isRescheduleFlow ?: false,
            rescheduleAmount = state.searchInputState?.rescheduleAmount ?: 0.0,
            isLMBBookingFlow = SrpConvertor.isLMBBookingFlow(state.routesResponse),
            dst = section?.dst ?: "",
            src = section?.src ?: "",
            totalInventoryLoaded = totalInventoryLoaded,
            group = groupId ?: 0L,
            ratingCutOffOne = ratingCutOffOne,
            ratingCutOffTwo = ratingCutOffTwo,
            section = sectionId ?: 0L,
            busOperatorBaseURL = meta?.busLOgoPath,
            isPreviouslyViewedSection = isPreviouslyViewedSection

        )
    }


    /**
     * Only delegates to the base handling, but because the init collector calls this override, any
     * country-specific handling added here runs for every collected action.
     */
    override fun handleActions(action: Action, state: SrpScreenState) {
        super.handleActions(action, state)
    }

}
