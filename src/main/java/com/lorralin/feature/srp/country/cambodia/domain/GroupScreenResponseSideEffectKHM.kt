/*
 * Builds the Cambodia tuple data for grouped search results on top of
 * GroupScreenResponseSideEffect. On construction it starts collecting the inherited actionStates
 * stream and hands each action with its state to handleActions, which defers to the base class.
 * getSrpTupleItemData turns an inventory page, plus values from the screen state, section and
 * meta, into a map of inventory item states and a list of tuple UI items through
 * SgmyTupleConvertor.
 */
package com.lorralin.feature.srp.country.cambodia.domain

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
 * resourceRepository defaults to null. It goes to the base class and is also kept here so it can
 * be passed to the tuple converter.
 */
class GroupScreenResponseSideEffectKHM(
    private val resourceRepository: ResourceRepository? = null,
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProviderImpl
) : GroupScreenResponseSideEffect(resourceRepository, stateReserve, dispatchers = dispatchers) {
    init {
        // UNDISPATCHED runs the body on the constructing thread until its first suspension, so
        // collection of actionStates begins before init returns rather than after a dispatch.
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
        // Missing inputs fall back here. A null sectionId or groupId becomes section 0 or group 0,
        // and a null searchInputState gives isReschedule false and rescheduleAmount 0.0. The
        // red-deal icon override and the LMB flag come from state.routesResponse.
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
     * Each collected action goes straight to the base handling, so what this class adds lies in
     * getSrpTupleItemData.
     */
    override fun handleActions(action: Action, state: SrpScreenState) {
        super.handleActions(action, state)
    }
}
