/*
 * Extends the shared search response side effect for this country with one more case: it asks for
 * alternate route suggestions when a search gives very few buses. The coroutine started in init
 * sends each action and its state to handleActions. That method handles the check action itself
 * and passes every other action to the parent class. Tuple item building passes straight through
 * to the parent.
 */
package com.lorralin.feature.srp.country.india.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.feature.srp.domain.sideeffects.SearchResponseSideEffect
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchListItemsState
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.srpFilterModifiesFilters
import com.lorralin.feature.srp.extensions.isRescheduleFlow
import com.lorralin.streaks.base.StreaksVault
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SearchResponseSideEffectIN(
    private val resourceRepository: ResourceRepository,
    streaksVault: StreaksVault?,
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProviderImpl
) :
    SearchResponseSideEffect(resourceRepository, streaksVault, stateReserve, dispatchers) {
    /**
     * UNDISPATCHED starts the collection at once, while the object is still being built.
     */
    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {

            actionStates.collect {
                handleActions(it.action, it.state)

            }
        }
    }

    /**
     * Passes every argument, in the same order, to the parent and returns its result unchanged.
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

    /**
     * Every action other than the alternate route check is passed on to super.handleActions.
     */
    override fun handleActions(action: Action, state: SrpScreenState) {
        when (action) {
            is SrpScreenAction.CheckIfAlternateRouteSuggestionRequiredAction -> {
                val busRoutesResponse = action.response
                // A null meta or a totalCount of 0 stops here, so no suggestion is requested.
                if (busRoutesResponse.meta != null && busRoutesResponse.meta!!.totalCount > 0) {
                    // Suggestions are requested only when all four checks pass. With totalCount 2,
                    // no filter applied, no rto search data and no reschedule flow, both actions
                    // are sent. A totalCount of 4 sends nothing.
                    if (busRoutesResponse.meta!!.totalCount <= 3
                        && srpFilterModifiesFilters(state).isAnyFilterApplied.not()
                        && state.searchInputState?.rtoSearchData == null
                        && state.isRescheduleFlow().not()) {
                        // The same uuidAtSrp is sent to both actions, and the search id is updated
                        // before the suggestions are requested.
                        dispatch(SrpScreenAction.UpdateSearchIdFromOopsAction(busRoutesResponse.uuidAtSrp))
                        dispatch(SrpScreenAction.GetAlternateRoutesSuggestionDataAction(busRoutesResponse.uuidAtSrp))
                    }
                }
            }
            else -> super.handleActions(action, state)
        }
    }

}
