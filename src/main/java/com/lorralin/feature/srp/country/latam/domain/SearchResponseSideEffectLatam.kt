/*
 * Supplies the LATAM form of the search-response side effect, reusing the base class's action
 * handling and swapping in LATAM tuple conversion. Its init block collects the inherited
 * actionStates flow in the inherited scope and forwards each action with its state to
 * handleActions, which calls the base class. getSrpTupleItemData maps screen state, section and
 * meta into arguments for LatamTupleConvertor and returns its pair of inventory map and tuple
 * list.
 */
package com.lorralin.feature.srp.country.latam.domain

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.srp.country.latam.helper.LatamTupleConvertor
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
 * Unlike the group variant, resourceRepository here is non-null; it is stored for tuple conversion
 * and also passed to the base class.
 */
class SearchResponseSideEffectLatam(
    private val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProviderImpl,
): SearchResponseSideEffect(resourceRepository, dispatchers = dispatchers,stateReserve=stateReserve) {

    /**
     * Captured once while the object is built, so this property keeps whatever instance the helper
     * held at that moment, possibly null.
     */
    val coreCommunicator: CommunicatorValueProvider? =
        AppCommunicatorHelper.coreCommunicatorInstance

    /**
     * Starting UNDISPATCHED means the collector runs at once on the current thread until it first
     * suspends, so collection is in place before construction finishes.
     */
    init { scope.launch(start = CoroutineStart.UNDISPATCHED) {
        actionStates.collect {
            handleActions(action = it.action, state = it.state)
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
        // Example: with section, sectionId and groupId all null, the convertor gets src "", dst
        // "", section 0L and group 0L; a null meta leaves busOperatorBaseURL null, and a missing
        // search input gives isReschedule false and rescheduleAmount 0.0.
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
     * Only delegates to the base class, so the actions forwarded from the init collector are
     * handled exactly as in the shared side effect.
     */
    override fun handleActions(action: Action, state: SrpScreenState) {
        super.handleActions(action, state)
    }
}
