/*
 * Opens and refreshes the group details screen for two sources, a programme feature card and a
 * return-trip promo, by dispatching a fixed sequence of actions. Each load first resets the group
 * search state and the group programme features, and marks the group as a campaign group. It then
 * dispatches a header item, stores a non-persistent filter derived from the source's id, shows a
 * loading state and requests group search data with that filter. Refresh actions rerun the same
 * loaders with the item or promo data held in the current state.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.feature.srp.entities.actions.ErrorScreenAction
import com.lorralin.feature.srp.entities.actions.FilterScreenAction
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.general.ProgrammeFeatureItem
import com.lorralin.feature.srp.entities.general.ProgrammeFeaturePositionParam
import com.lorralin.feature.srp.entities.states.Group
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.helpers.SrpUtils

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class GroupScreenSideEffect constructor(
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<SrpScreenState>(stateReserve, dispatchers) {

    init {
        // Collection starts undispatched, so the handler is subscribed as soon as the object is
        // constructed.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                val action = actionState.action
                val state = actionState.state
                when (action) {
                    is SrpNavigateAction.OpenGroupDetailsScreen -> {
                        // The feature item is stored so that a later refresh can reload it. The
                        // load itself uses the item from the action, because the paired state was
                        // captured before this update.
                        dispatch(SrpScreenAction.UpdateProgramFeatureItemAction(action.featureItem))
                        loadProgrammeFeatureGroup(
                            action.featureItem,
                            state,
                            action.params
                        )
                    }
                    is SrpScreenAction.RefreshGroupDetailsScreenAction -> {
                        // A refresh passes no position params, so the rebuilt header has null
                        // params. A null stored item makes this a no-op.
                        loadProgrammeFeatureGroup(state.programmeFeatureItem, state)
                    }
                    is SrpNavigateAction.OpenRTPromoGroupDetailsScreen -> {
                        loadRtPromoGroup(action.returnPromoData)
                    }
                    is SrpNavigateAction.RefreshRTPromoGroupDetailsScreen -> {
                        // Group error states are cleared before the retry only on this promo
                        // refresh path.
                        dispatch(ErrorScreenAction.RemoveGroupsErrorStates)
                        loadRtPromoGroup(state.returnPromoData)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Does nothing for a null item. The header is flagged expanded when the item type is
     * BO_REDDEAL or the search input asks for the tuple filter to be expanded. The same filter
     * object is stored in state and passed to the fetch. Analytics and, when a click URL exists, a
     * tracking log are dispatched after the fetch request.
     */
    fun loadProgrammeFeatureGroup(
        featureItem: ProgrammeFeatureItem?,
        state: SrpScreenState,
        params: ProgrammeFeaturePositionParam? = null
    ) {
        if (featureItem != null) {
            dispatch(
                SrpScreenAction.UpdateGroupSearchStateAction(
                    0L,
                    0L,
                    0,
                    true
                )
            )
            dispatch(SrpScreenAction.ResetGroupProgrammeFeaturesAction)
            dispatch(SrpScreenAction.SetGroupValueAction(true, Group.CAMPAIGN))
            val groupHeaderItemState = SearchUiItemState.GroupHeaderItemState(
                params,
                featureItem.expandedImage,
                featureItem.id,
                featureItem.opName,
                featureItem.discount,
                featureItem.expandedImageFallback,
                featureItem.cheaperThanCounterText,
                )
            dispatch(
                    SrpScreenAction.UpdateGroupHeaderUiItemAction(
                        groupHeaderItemState,
                        featureItem.type == "BO_REDDEAL" || state.searchInputState?.isTupleFilterExpand == true
                )
            )
            val nonPersistentFilter = SrpUtils.getNonPersistentFilter(featureItem.id)
            dispatch(FilterScreenAction.SetNonPersistentFiltersAction(nonPersistentFilter))
            dispatch(SrpScreenAction.GroupTupleLoadingStateAction)
            dispatch(SrpScreenAction.GetGroupSearchDataAction(nonPersistentFilter))
            dispatch(SrpAnalyticsAction.TopCardClickTriggerEventAction(featureItem))
            featureItem.clickUrl?.let {
                dispatch(SrpScreenAction.SendLogsForBoADTrackingAction(it))
            }
        }
    }

    /**
     * Runs even when the promo data is null, in which case the filter is built from a null
     * operator id. The header is always flagged expanded. The fetch is sent without sort filters
     * applied, and no analytics or tracking actions follow.
     */
    fun loadRtPromoGroup(returnPromoData: RTPromoData?) {
        dispatch(SrpScreenAction.UpdateGroupSearchStateAction(0L, 0L, 0, true))
        dispatch(SrpScreenAction.ResetGroupProgrammeFeaturesAction)
        dispatch(SrpScreenAction.SetGroupValueAction(true, Group.CAMPAIGN))
        val groupHeaderItemState = SearchUiItemState.GroupHeaderItemState(
            headerImage = "",
            id = 0,
            returnPromoData = returnPromoData
        )
        dispatch(
            SrpScreenAction.UpdateGroupHeaderUiItemAction(
                groupHeaderItemState,
                true
            )
        )
        val nonPersistentFilter =
            SrpUtils.getNonPersistentFilter(operatorFilterId = returnPromoData?.operatorId)
        dispatch(FilterScreenAction.SetNonPersistentFiltersAction(nonPersistentFilter))
        dispatch(SrpScreenAction.GroupTupleLoadingStateAction)
        dispatch(
            SrpScreenAction.GetGroupSearchDataAction(
                nonPersistentFilter,
                isSortFilterApplied = false,
                origin = ""
            )
        )
    }
}
