/*
 * Supplies the LATAM form of the group-screen side effect: it keeps the base class's action
 * handling and replaces only the step that turns route inventory into tuple items. When built, it
 * starts collecting the inherited actionStates flow in the inherited scope and hands each action
 * and state pair to handleActions, which defers to the base class. Tuple building pulls journey,
 * reschedule and routes data out of SrpScreenState and passes it to LatamTupleConvertor.
 */
package com.lorralin.feature.srp.country.latam.domain

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.feature.srp.country.latam.helper.LatamTupleConvertor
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
 * resourceRepository is kept as a private property so tuple conversion can pass it on; it may be
 * null, and the same value also goes to the base class.
 */
class GroupScreenResponseSideEffectLatam(
    private val resourceRepository: ResourceRepository? = null,
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProviderImpl,
): GroupScreenResponseSideEffect(resourceRepository, dispatchers = dispatchers,stateReserve=stateReserve) {


    /**
     * UNDISPATCHED runs the collector on the constructing thread up to its first suspension, so
     * collection has begun by the time the constructor returns; this block runs after the base
     * class initialiser, so scope and actionStates already exist.
     */
    init { scope.launch(start = CoroutineStart.UNDISPATCHED) {
        actionStates.collect {
            handleActions(action = it.action, state = it.state)
        }
    }
    }
    // Builds tuple items with the LATAM convertor instead of the default one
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
        // Nullable inputs get fixed fallbacks: with no search input the flow counts as not a
        // reschedule and the amount is 0.0, a missing section gives empty src and dst, and a null
        // sectionId or groupId becomes 0L.
        return LatamTupleConvertor.getLatamTupleUiData(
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
            ratingCutOffOne = ratingCutOffOne,
            ratingCutOffTwo = ratingCutOffTwo,
            busOperatorBaseURL = meta?.busLOgoPath,
            totalInventoryLoaded = totalInventoryLoaded,
            isPreviouslyViewedSection = isPreviouslyViewedSection
        )
    }

    /**
     * Overridden only to call the base implementation, so every collected action gets the base
     * class handling unchanged.
     */
    override fun handleActions(action: Action, state: SrpScreenState) {
        super.handleActions(action, state)
    }

}
