/*
 * Supplies the Cambodia tuple mapping for plain search responses as a subclass of
 * SearchResponseSideEffect. The init block subscribes to the inherited actionStates flow and
 * routes every action and state pair into handleActions, which only calls the base implementation.
 * Inventory is turned into item states and tuple UI items by SgmyTupleConvertor, fed from the
 * screen state, the section and the route meta.
 */
package com.lorralin.feature.srp.country.cambodia.domain

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.feature.srp.country.sgmy.hepler.SgmyTupleConvertor
import com.lorralin.feature.srp.domain.sideeffects.SearchResponseSideEffect
import com.lorralin.feature.srp.entities.states.SearchListItemsState
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.helpers.SrpConvertor
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Unlike the grouped variant, resourceRepository is required here. It is given to the base class
 * and kept for the converter call.
 */
class SearchResponseSideEffectKHM(
    private val resourceRepository: ResourceRepository,
stateReserve: StateReserve<SrpScreenState>,
dispatchers: DispatcherProviderImpl
) : SearchResponseSideEffect(resourceRepository = resourceRepository, stateReserve = stateReserve, dispatchers = dispatchers) {
    init {
        // Starting UNDISPATCHED means the collector is subscribed synchronously during
        // construction, before the coroutine would first be scheduled on the scope's dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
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
        isPreviouslyViewedSection: Boolean,

    ): Pair<ImmutableMap<String, SearchListItemsState.InventoryItemState>, ImmutableList<SearchUiItemState.TupleUiItemState>> {
        // When section is null, src and dst are passed as orEmpty() results, and null sectionId or
        // groupId turn into 0L. For example, no searchInputState gives no journey date,
        // isReschedule false and rescheduleAmount 0.0. busOperatorBaseURL is null when meta is
        // null.
        return SgmyTupleConvertor.getSgmyTupleUiData(
            inventory = inventory,
            overrideIconsForRedDeal = SrpConvertor.overrideIconsForRedDeal(state.routesResponse),
            parentSrcCityId = state.routesResponse?.parentSrcCityId,
            resourceRepository = resourceRepository,
            dateOfJourneyData = state.searchInputState?.journeyDate,
            isReschedule = state.searchInputState?.isRescheduleFlow ?: false,
            rescheduleAmount = state.searchInputState?.rescheduleAmount ?: 0.0,
            isLMBBookingFlow = SrpConvertor.isLMBBookingFlow(state.routesResponse),
            src = section?.src.orEmpty(),
            dst = section?.dst.orEmpty(),
            section = sectionId ?: 0L,
            group = groupId ?: 0L,
            totalInventoryLoaded = totalInventoryLoaded,
            ratingCutOffOne = ratingCutOffOne,
            ratingCutOffTwo = ratingCutOffTwo,
            busOperatorBaseURL = meta?.busLOgoPath,
            isPreviouslyViewedSection = isPreviouslyViewedSection
        )
    }

    /**
     * Delegates unchanged to SearchResponseSideEffect, keeping the base action handling for every
     * action.
     */
    override fun handleActions(action: Action, state: SrpScreenState) {
        super.handleActions(action, state)
    }
}
