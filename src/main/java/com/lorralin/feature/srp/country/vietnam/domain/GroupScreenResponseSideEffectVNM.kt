/*
 * Supplies the Vietnam behaviour of the group screen response side effect. As soon as it is built,
 * it starts collecting action and state pairs and hands each one to the base handling. Search
 * result tuples are built through its override of getSrpTupleItemData, which delegates to
 * VNMTupleConverter. The repository and the screen state feed that conversion.
 */
package com.lorralin.feature.srp.country.vietnam.domain

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.feature.srp.country.vietnam.helper.VNMTupleConverter
import com.lorralin.feature.srp.domain.sideeffects.GroupScreenResponseSideEffect
import com.lorralin.feature.srp.entities.states.SearchListItemsState
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.helpers.SrpConvertor
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * The repository is kept as a private property as well as passed to the base class, because the
 * tuple conversion below needs it. It may be null.
 */
class GroupScreenResponseSideEffectVNM(
    private val repository: ResourceRepository? = null, stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProviderImpl
) :
    GroupScreenResponseSideEffect(
        resourceRepository = repository, stateReserve = stateReserve,
        dispatchers = dispatchers
    ) {
    init {
        // UNDISPATCHED start runs the collector in the caller's thread up to its first suspension.
        // Collection therefore begins before the constructor returns, rather than waiting for the
        // dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }
    }

    /**
     * Adds nothing to the base handling: each action goes straight to the superclass together with
     * its state.
     */
    override fun handleActions(action: Action, state: SrpScreenState) {
        super.handleActions(action, state)

    }


    /**
     * Returns a pair of results, both built by VNMTupleConverter. The first is a map from String
     * keys to inventory item states. The second is the list of tuple UI states.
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
        // Nullable inputs are flattened to defaults before conversion. A missing section gives
        // empty src and dst, and a missing sectionId or groupId becomes 0L. With no search input,
        // the reschedule flag is false and the amount is 0.0. The logo and image base URLs come
        // from meta and stay null without it.
        return VNMTupleConverter.getVNMTupleUiData(
            inventory = inventory, overrideIconsForRedDeal = SrpConvertor.overrideIconsForRedDeal(state.routesResponse),
            parentSrcCityId = state.routesResponse?.parentSrcCityId,
            resourceRepository = repository,
            dateOfJourneyData = state.searchInputState?.journeyDate,
            isReschedule = state.searchInputState?.isRescheduleFlow ?: false,
            rescheduleAmount = state.searchInputState?.rescheduleAmount ?: 0.0,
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
