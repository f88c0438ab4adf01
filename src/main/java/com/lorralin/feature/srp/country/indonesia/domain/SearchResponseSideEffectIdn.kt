/*
 * Indonesia-specific side effect for the search results screen. It listens to the stream of
 * actions paired with the current state, handles four screen actions, and then passes every action
 * on to the parent handler. A route-type lookup marks the search as long or short route; for long
 * routes it may download an experiment before it dispatches the first search call. Offers data
 * drives analytics for deal cards and picks a return-trip promo for the journey date. Selected
 * time slots are replayed as filter-screen clicks, followed by apply and a delayed close. Tuple
 * conversion is handed to IdnTupleConvertor with values taken from state.
 */
package com.lorralin.feature.srp.country.indonesia.domain

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.belvalix.rubi.common.gems.filters.FilterGroupItem
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.network.srp.repository.SRPRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.srp.SrpBusFilters
import com.lorralin.feature.srp.country.indonesia.helper.IdnTupleConvertor
import com.lorralin.feature.srp.domain.sideeffects.SearchResponseSideEffect
import com.lorralin.feature.srp.entities.actions.FilterActionType
import com.lorralin.feature.srp.entities.actions.FilterScreenAction
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SearchListItemsState
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.TimeSlotType
import com.lorralin.feature.srp.helpers.SrpConvertor
import com.lorralin.feature.srp.helpers.SrpUtils
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The parent receives the same resource repository, state reserve and dispatchers; the SRP
 * repository is used only here, for the route-type call.
 */
class SearchResponseSideEffectIdn(
    private val repository: SRPRepository,
    private val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProviderImpl
) :
    SearchResponseSideEffect(
        resourceRepository = resourceRepository,
        stateReserve = stateReserve,
        dispatchers = dispatchers
    ) {

    init {
        // With UNDISPATCHED, the coroutine runs in the caller until its first suspension, so
        // collection of actionStates has begun by the time init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                handleActions(actionState.action, actionState.state)
            }
        }
    }

    /**
     * No branch returns early, so super.handleActions runs after the Indonesia-specific handling
     * for every action, including the four matched here.
     */
    override fun handleActions(action: Action, state: SrpScreenState) {
        when (action) {
            is SrpScreenAction.GetRouteTypeAction -> {
                val srcId = state.searchInputState?.sourceLocation?.id
                val dstId = state.searchInputState?.destinationLocation?.id
                // Either location id being null, zero or negative skips the route-type lookup and
                // starts the first search at once. For example, srcId 0 and dstId 12 take this
                // branch.
                if ((srcId == null || srcId <= 0) || (dstId == null || dstId <= 0)) {
                    dispatch(
                        SrpScreenAction.GetSearchDataAction(
                            isFirstCall = true,
                            uuidAtSRP = action.uuidAtSRP,
                            alternateSelectionType = action.alternateSelectionType
                        )
                    )
                } else {
                    // Copied out of the action so the launched coroutine builds its search action
                    // from this action's values.
                    val uuidAtSRP = action.uuidAtSRP
                    val alternateSelectionType = action.alternateSelectionType
                    scope.launch {
                        // Built once and reused by the short-route path, the expanded or
                        // reschedule path and the non-success path.
                        val searchApiActionAfterRouteType = SrpScreenAction.GetSearchDataAction(
                            isFirstCall = true,
                            uuidAtSRP = uuidAtSRP,
                            alternateSelectionType = alternateSelectionType
                        )
                        // Suspends until the network result arrives; any response other than
                        // Success falls to the else branch, which only dispatches the search.
                        val response = repository.getRouteType(srcId, dstId)
                        when (response) {
                            is NetworkResponse.Success -> {
                                if (response.body.isLongRoute) {
                                    dispatch(SrpScreenAction.UpdateRouteTypeAction(true))
                                    dispatch(SrpAnalyticsAction.SendRouteTypeEventAction(true))
                                    // Reads the live state through state() instead of the snapshot
                                    // passed in, because the flags may have changed while the
                                    // route-type call was pending.
                                    val currentSearchInputState = this@SearchResponseSideEffectIdn.state().searchInputState
                                    if (currentSearchInputState?.isReturnPromoExpand == true || this@SearchResponseSideEffectIdn.state().searchInputState?.isTupleFilterExpand == true || this@SearchResponseSideEffectIdn.state().searchInputState?.isRescheduleFlow == true) {
                                        // If return promo or tuple filter is expanded, or in reschedule flow, directly call search api
                                        dispatch(searchApiActionAfterRouteType)
                                    } else {
                                        // If this returns null, every safe call below is skipped,
                                        // including downloadPokusExperiments, so the callback does
                                        // not run.
                                        val coreCommunicator =
                                            AppCommunicatorHelper.getCoreCommunicatorInstance()
                                        // Unlike searchApiActionAfterRouteType, this search action
                                        // carries no uuidAtSRP and no alternateSelectionType.
                                        val dummySearchActionOnCommunicatorSuccess =
                                            SrpScreenAction.GetSearchDataAction(
                                                isFirstCall = true,
                                                uuidAtSRP = null,
                                                alternateSelectionType = null
                                            )
                                        // Used for both the success and the failure of the experiment download
                                        val callback = {
                                            val timeSlotExperimentVariant =
                                                coreCommunicator?.getNullablePokusValue("LONG_ROUTES_TIME_SLOT_AB")
                                            val isBottomSheetShownOnScreenOpen =
                                                SrpUtils.isTimeSlotBottomSheetShown
                                            if (!isBottomSheetShownOnScreenOpen) {
                                                // Only variant "V2" turns the time slot UI on; any
                                                // other value, including null, leaves it unchanged.
                                                if (timeSlotExperimentVariant == "V2") {
                                                    dispatch(
                                                        SrpScreenAction.UpdateShowTimeSlotAction(
                                                            true
                                                        )
                                                    )
                                                }
                                                // Sent for any variant, but only when the time slot
                                                // bottom sheet was not already shown on screen open;
                                                // the search below is dispatched in both cases.
                                                coreCommunicator?.sendPokusExperimentInitiatedEvent(
                                                    "LONG_ROUTES_TIME_SLOT_AB"
                                                )
                                            }
                                            dispatch(dummySearchActionOnCommunicatorSuccess)
                                        }
                                        // The same callback is passed for success and failure, so
                                        // the search starts whether or not the experiment download
                                        // succeeds.
                                        coreCommunicator?.downloadPokusExperiments(
                                            hashMapOf("routeType" to "long_route"),
                                            callback,
                                            callback
                                        )
                                    }
                                } else {
                                    // Short route: the route type is stored as false, the event is
                                    // logged and the search starts without any experiment step.
                                    dispatch(SrpScreenAction.UpdateRouteTypeAction(false))
                                    dispatch(SrpAnalyticsAction.SendRouteTypeEventAction(false))
                                    dispatch(searchApiActionAfterRouteType)
                                }
                            }

                            else -> {
                                dispatch(searchApiActionAfterRouteType)
                            }
                        }
                    }
                }

            }

            is SrpScreenAction.UpdateOIDataAction -> {
                // Read once per action; when it is false, every BO_REDDEAL card is logged
                // regardless of short-route input.
                val logAnalyticsOnTopBOCard = MemCache.getFeatureConfig().isTopBoCardEnabled
                // In the reschedule flow the whole block is skipped, including return promo
                // selection.
                if (state.searchInputState?.isRescheduleFlow != true) {
                    action.data?.cards?.forEach { c ->
                        // Only cards keyed by an integer are considered
                        if (c.key.toIntOrNull() != null) {
                            // Each deal card inside an integer-keyed card group is checked
                            // separately.
                            c.value.dealsCards?.forEach { d ->
                                // With the flag on, BO_REDDEAL cards are logged only when short route input is present
                                if ((!logAnalyticsOnTopBOCard || state.searchInputState?.shortRouteInputData != null) && d.type == "BO_REDDEAL") {
                                    // A BO_REDDEAL card with a null opName logs nothing, but it
                                    // still skips the id check below.
                                    d.opName?.let {
                                        dispatch(SrpAnalyticsAction.TopBOCardDisplayed(it))
                                    }
                                    // Moves to the next deal card, so a BO_REDDEAL card logged
                                    // above is not also checked against id 15.
                                    return@forEach
                                }
                                val hcid = d.id
                                // A card with id 15 logs a fixed "RedDealCorner" name; this
                                // applies to BO_REDDEAL cards too whenever the condition above did
                                // not hold.
                                if (hcid != null && hcid == 15) {
                                    dispatch(SrpAnalyticsAction.TopBOCardDisplayed("RedDealCorner"))
                                }
                            }
                        }
                    }
                    // A null or empty promo list skips the selection, and no promo action is
                    // dispatched.
                    state.searchInputState?.returnPromoDataList
                        ?.takeIf { it.isNotEmpty() }?.let {
                            var promo: RTPromoData? = null
                            // Journey date in milliseconds, or 0 when missing; with 0, only a
                            // promo whose window contains 0 can match.
                            val dojTimeInMillis = state.searchInputState?.journeyDate?.date?.time ?: 0L
                            // The labelled run lets return@loop stop the whole scan, so the first
                            // promo in list order whose window matches wins.
                            run loop@{
                                it.forEach { p ->
                                    if (p.startDate * 1000 <= dojTimeInMillis && p.expiry * 1000 >= dojTimeInMillis) {
                                        promo = p
                                        return@loop
                                    }
                                }
                            }
                            // No matching promo means neither the update nor either promo
                            // analytics event is dispatched.
                            promo?.let { p ->
                                dispatch(SrpScreenAction.UpdateReturnPromoDataAction(p))
                                // A red-deal promo logs its own display event in place of the
                                // generic one.
                                if (p.isRedDeal)
                                    dispatch(SrpAnalyticsAction.SendReturnTripPromoRedDealDisplayed)
                                else dispatch(SrpAnalyticsAction.SendReturnTripPromoDisplayed)
                            }
                        }
                }
            }
            is SrpScreenAction.ApplyTimeSlotFiltersAction ->{
                // Null or empty selections dispatch nothing at all, not even apply or close.
                val filters = state.selectedTimeSlotFilters?.takeIf { it.isNotEmpty() }
                if(filters!= null) {
                    filters.forEach { filter ->
                        val title = when (filter.id) {
                            TimeSlotType.MORNING.value -> SrpBusFilters.DEPARTURE_TIME.MORNING.time
                            TimeSlotType.AFTERNOON.value -> SrpBusFilters.DEPARTURE_TIME.AFTERNOON.time
                            TimeSlotType.EVENING.value -> SrpBusFilters.DEPARTURE_TIME.EVENING.time
                            TimeSlotType.EARLY_MORNING.value -> SrpBusFilters.DEPARTURE_TIME.NIGHT.time
                            else -> ""
                        }

                        val filterData: FilterGroupItem? =
                            state.srpFilterData.srpModifiedFilter.srpFilter.mapOfItems[SrpBusFilters.Filters.DEPERATURE_TIME]
                        // Searches only the first section of the departure-time group for an item
                        // keyed by title; if nothing is found, both positions fall back to 0.
                        val sectionPosition =
                            filterData?.sectionList?.firstOrNull()?.sectionList?.firstOrNull { it.key == title }?.sectionPosition
                                ?: 0
                        val itemPosition =
                            filterData?.sectionList?.firstOrNull()?.sectionList?.firstOrNull { it.key == title }?.sectionItemPosition
                                ?: 0

                        // One item-click action is dispatched per selected slot, so the filter
                        // screen's selection matches the chosen slots before apply.
                        dispatch(
                            FilterScreenAction.FilterSectionItemClickedAction(
                                SrpBusFilters.Filters.DEPERATURE_TIME,
                                sectionPosition,
                                itemPosition,
                                title
                            )
                        )
                    }
                    // Apply is dispatched once, after all the clicks above.
                    dispatch(FilterScreenAction.ApplyButtonClickedAction)
                    // The analytics event carries the titles of the selected slots, not the mapped
                    // filter keys.
                    dispatch(SrpAnalyticsAction.TimeSlotFilterAppliedEvent(filters.map { it.title }))
                    scope.launch {
                        // The close is deferred by 100 ms on the scope, so it is dispatched after
                        // the apply action rather than in the same pass.
                        delay(100)
                        dispatch(FilterScreenAction.CloseFilterBottomSheetAction(FilterActionType.APPLY))
                    }
                }
            }

            is SrpScreenAction.UpdateTimeSlotStateAction ->{
                // The bottom sheet opens and its display event is logged only when time slot state
                // exists and holds at least one filter.
                state.timeSlotFilterState?.let { timeSlotState->
                    if(!timeSlotState.timeSlotFilters.isNullOrEmpty()) {
                        dispatch(SrpScreenAction.UpdateBottomSheetState(isShown = true, sheetType = "OpenTimeSlotFilterBottomSheet"))
                        dispatch(SrpAnalyticsAction.TimeSlotFilterDisplayEvent)
                    }
                }
            }
            else -> {

            }
        }

        super.handleActions(action, state)
    }

    /**
     * Builds tuples through IdnTupleConvertor, reading the routes response, journey date,
     * reschedule data and locations from state. Missing values default to false, 0.0, empty
     * strings or 0L, and isLongRoute defaults to false when the route type was never set.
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
        return IdnTupleConvertor.getIdnTupleUiData(
            inventory,
            SrpConvertor.overrideIconsForRedDeal(state.routesResponse),
            state.routesResponse?.parentSrcCityId,
            resourceRepository, state.searchInputState?.journeyDate,
            state.searchInputState?.isRescheduleFlow ?: false,
            state.searchInputState?.rescheduleAmount ?: 0.0,
            SrpConvertor.isLMBBookingFlow(state.routesResponse),
            section?.src ?: "",
            section?.dst ?: "",
            sectionId ?: 0L,
            groupId ?: 0L,
            totalInventoryLoaded = totalInventoryLoaded,
            ratingCutOffOne = ratingCutOffOne,
            ratingCutOffTwo = ratingCutOffTwo,
            busOperatorBaseURL = meta?.busLOgoPath,
            promoHeaderText = meta?.promoHeaderText,
            busImagesBaseURL = meta?.busImageUrl,
            srcLocation = state.searchInputState?.sourceLocation,
            dstLocation = state.searchInputState?.destinationLocation,
            isLongRoute = state.isLongRoute ?: false,
            isPreviouslyViewedSection = isPreviouslyViewedSection
        )
    }
}
