/*
 * Turns a routes response into Vietnam-specific search result rows for the SRP screen state. The
 * class plugs into the shared SearchResponseSideEffect. It starts collecting action and state
 * pairs as soon as it is built and passes each pair to handleActions. Its one real change is
 * getSrpTupleItemData, which sends building of the inventory map and tuple list to
 * VNMTupleConverter. That call gets its inputs from the current screen state and the section
 * metadata.
 */
package com.lorralin.feature.srp.country.vietnam.domain

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.feature.srp.country.vietnam.helper.VNMTupleConverter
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
 * The repository is kept as a property because getSrpTupleItemData passes it on to the converter
 * for each batch of inventory.
 */
class SearchResponseSideEffectVNM(
    val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProviderImpl,
) : SearchResponseSideEffect(resourceRepository, stateReserve = stateReserve, dispatchers = dispatchers) {


    init {
        // UNDISPATCHED runs the coroutine on the constructing thread until its first suspension,
        // so the collector is subscribed to actionStates before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED){
            actionStates.collect {
                handleActions(it.action,it.state)
            }
        }
    }

    /**
     * Adds nothing to the base behaviour; every action goes straight to the shared handler.
     */
    override fun handleActions(action: Action, state: SrpScreenState) {
        super.handleActions(action,state)
    }

    /**
     * Returns the inventory map keyed by route id and the ordered tuple list for one section of
     * results.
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
        // Route flags, the parent city and reschedule data come from state.routesResponse and
        // state.searchInputState. Missing values fall back to defaults: src and dst become empty
        // when section is null, section and group ids become 0L, reschedule becomes false, and the
        // reschedule amount becomes 0.0.
        return VNMTupleConverter.getVNMTupleUiData(
            inventory = inventory,
            overrideIconsForRedDeal = SrpConvertor.overrideIconsForRedDeal(state.routesResponse),
            parentSrcCityId = state.routesResponse?.parentSrcCityId,
            resourceRepository = resourceRepository,
            dateOfJourneyData = state.searchInputState?.journeyDate,
            isReschedule = state.searchInputState?.isRescheduleFlow ?: false,
            rescheduleAmount = state.searchInputState?.rescheduleAmount ?:0.0,
            isLMBBookingFlow = SrpConvertor.isLMBBookingFlow(state.routesResponse),
            src = section?.src ?: "",
            dst = section?.dst ?: "",
            section = sectionId ?: 0L,
            group = groupId ?: 0L,
            totalInventoryLoaded = totalInventoryLoaded,
            ratingCutOffOne = ratingCutOffOne,
            ratingCutOffTwo = ratingCutOffTwo,
            busOperatorBaseURL = meta?.busLOgoPath,
            promoHeaderText = meta?.promoHeaderText,
            busImagesBaseURL = meta?.busImageUrl,
            isPreviouslyViewedSection = isPreviouslyViewedSection
        )
    }


}
