/*
 * Maps each SrpScreenAction to a new SrpScreenState through copy, so every handled branch returns
 * a fresh instance and any unmatched action returns the same state. Bottom sheet flags live in a
 * string-keyed map, and withSheet copies that map before setting one key. The list branches
 * rebuild searchUiItemList or groupSearchUiItemList with the loading and error filters. Branches
 * that take finished item lists from an action run them through ReducerHelper.addFilterIfNotAdded
 * against the current state. This keeps a filter row that filterReducer added in the meantime.
 * withOopsRow clears the loading flag and swaps the loading and error rows for one oops row at the
 * end.
 */
package com.lorralin.feature.srp.domain.reducers

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.Reducer
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.srp.domain.reducers.helpers.ReducerHelper
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.PrivateSearchDetailsState
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList

/**
 * The screen state the SRP actions carry: the lists and items the side effects build, the search and group
 * pagination details, bottom sheets, headers, tuple clicks and the flags of the screen. Actions that only start work
 * (requests, analytics, navigation) are handled by the side effects and leave the state as it is.
 */
val srpScreenReducer: Reducer<SrpScreenState> = { action: Action, state: SrpScreenState ->
    when (action) {
        is SrpScreenAction.UpdateBottomSheetState -> state.withSheet(action.sheetType, action.isShown)
        is SrpScreenAction.UpdateWebViewBottomSheetState -> state.copy(
            webViewBottomSheetData = SrpScreenState.WebViewBottomSheetData(
                hashMapOf(action.sheetType to action.isShown),
                action.webViewData
            )
        )
        is SrpScreenAction.OpenSeatCountBottomSheetAction -> state.withSheet("openSeatCountBottomSheet", true)
        is SrpScreenAction.CloseSeatCountBottomSheetAction -> state.withSheet("openSeatCountBottomSheet", false)
        is SrpScreenAction.PrimoBottomSheetOpenAction -> state.withSheet("openPrimoBottomSheet", true)
        is SrpScreenAction.PrimoBottomSheetCloseAction -> state.withSheet("openPrimoBottomSheet", false)
        is SrpScreenAction.OpenPilgrimagePackageBottomSheetAction -> state.withSheet("openPilgrimageBottomSheet", true)
        is SrpScreenAction.ClosePilgrimagePackageBottomSheetAction -> state.withSheet("openPilgrimageBottomSheet", false)
        is SrpScreenAction.OpenReturnTripNudgeBottomSheetAction -> state.withSheet("openReturnTripNudgeBottomSheet", true)
        is SrpScreenAction.CloseReturnTripNudgeBottomSheetAction -> state.withSheet("openReturnTripNudgeBottomSheet", false)
        is SrpScreenAction.OpenConnectingRoutesBottomSheet ->
            state.withSheet("openConnectingRoutesBottomSheet", action.bottomSheetState).let {
                // A pos of -1 means no tuple. In that case the sheet flag still changes, but
                // selectedTuplePosition keeps its earlier value. For example, pos 3 with
                // bottomSheetState true opens the connecting routes sheet and selects tuple 3. A
                // later action with pos -1 and false then closes the sheet and leaves 3 in place.
                if (action.pos != -1) it.copy(selectedTuplePosition = action.pos) else it
            }
        is SrpScreenAction.FullScreenLoadingStateAction -> state.copy(loading = true)
        is SrpScreenAction.UpdateBttLiveTrackingAction -> state.copy(
            bttLiveTrackingDetailsState = SrpScreenState.BttLiveTrackingDetailsState(
                action.boardingDate, action.serviceId, action.operatorId, action.sourceCityId,
                action.destinationId, action.routeId, action.isSCTracking, action.travelsName
            )
        )
        is SrpScreenAction.UpdatePrivateSearchStateAction -> state.copy(
            privateSearchDetailsState = PrivateSearchDetailsState(action.sectionId, action.groupId, action.offset)
        )
        is SrpScreenAction.UpdateGroupSearchStateAction -> state.copy(
            groupDetails = state.groupDetails.copy(
                sectionId = action.sectionId,
                groupId = action.groupId,
                offset = action.offset,
                metaEnabled = action.isMetaEnabled
            )
        )
        is SrpScreenAction.UpdateLoadedInventorySizeAction -> state.copy(totalInventoryLoaded = action.size)
        is SrpScreenAction.UpdateGroupLoadedInventorySizeAction -> state.copy(totalGroupInventoryLoaded = action.size)
        is SrpScreenAction.UpdateGroupMetaAction -> state.copy(groupMetaResponse = action.item)
        is SrpScreenAction.UpdateHeaderUiItemAction -> state.copy(searchHeaderUiItemState = action.headerUiItem)
        is SrpScreenAction.UpdateGroupHeaderStateAction -> state.copy(groupHeaderUiItemState = action.sectionHeaderUiItem)
        is SrpScreenAction.UpdateBOCardHeaderAction -> state.copy(boCardHeaderUiItemState = action.boCardHeaderUiItemState)
        is SrpScreenAction.UpdateGroupHeaderUiItemAction -> state.copy(showTopAppBarForGroupSearch = action.showTopAppBar)
        is SrpScreenAction.UpdateConnectingServicesDataAction -> state.copy(
            connectingServicesData = state.connectingServicesData.orEmpty() + (action.routeId to action.connectingServices)
        )
        is SrpScreenAction.UpdateGroupSearchUiItemList -> state.copy(groupSearchUiItemList = action.groupSearchUiItemList)
        is SrpScreenAction.ProcessSearchResponseAction -> state.copy(routesResponse = action.response,
            searchHeaderUiItemState = state.searchHeaderUiItemState?.let { it.copy(busCount = action.response.meta?.totalCount ?: it.busCount) })
        is SrpScreenAction.UpdateTupleUiStateAction -> state.copy(
            loading = false,
            items = action.items,
            // Built from an earlier state: the filter bar joins if the filters came meanwhile.
            searchUiItemList = ArrayList(action.itemStates).also { ReducerHelper.addFilterIfNotAdded(it, state) }.toImmutableList(),
            searchRequestKey = action.searchRequestKey ?: state.searchRequestKey
        )
        is SrpScreenAction.UpdateGroupTupleUiState -> state.copy(
            items = action.items,
            groupSearchUiItemList = action.itemStates
        )
        is SrpScreenAction.UpdateGroupTupleUiStateAction -> state.copy(
            items = action.items,
            groupSearchUiItemList = action.itemStates,
            groupRoutesResponse = action.response
        )
        is SrpScreenAction.UpdateIntermediateCardsUIState -> state.copy(
            items = action.items,
            // Also built from an earlier state: the filter bar that the filters added meanwhile is kept.
            searchUiItemList = ArrayList(action.itemStates).also { ReducerHelper.addFilterIfNotAdded(it, state) }.toImmutableList(),
            insertedProgrammeFeatures = action.insertedProgrammeFeatures,
            mapOfAuxilaryCard = action.mapOfAuxilaryCard
        )
        is SrpScreenAction.UpdateGroupIntermediateUiState -> state.copy(
            items = action.items,
            groupSearchUiItemList = action.groupSearchUiItemList,
            insertedGroupProgrammeFeatures = action.insertedGroupPrograms
        )
        is SrpScreenAction.TupleLoadingStateAction ->
            state.copy(searchUiItemList = persistentListOf(SearchUiItemState.TupleUILoadingState))
        is SrpScreenAction.GroupTupleLoadingStateAction ->
            state.copy(groupSearchUiItemList = persistentListOf(SearchUiItemState.GroupTupleUILoadingState))
        is SrpScreenAction.UpdatePaginationLoadingAction -> state.copy(
            searchUiItemList = (state.searchUiItemList.filterNot(SrpScreenReducerLoadingFilter) +
                SearchUiItemState.LoadingMoreUiItemState).toImmutableList()
        )
        is SrpScreenAction.UpdateGroupPaginationLoadingAction -> state.copy(
            groupSearchUiItemList = (state.groupSearchUiItemList.filterNot(SrpScreenReducerGroupLoadingFilter) +
                SearchUiItemState.LoadingMoreUiItemState).toImmutableList()
        )
        is SrpScreenAction.RemoveLoadingStateAction -> state.copy(
            loading = false,
            searchUiItemList = state.searchUiItemList.filterNot(SrpScreenReducerLoadingFilter).toImmutableList()
        )
        is SrpScreenAction.ClearPrivateStateItemsAction -> state.copy(
            privateSearchDetailsState = PrivateSearchDetailsState(),
            items = persistentMapOf(),
            searchUiItemList = persistentListOf(),
            totalInventoryLoaded = 0,
            insertedProgrammeFeatures = persistentListOf()
        )
        is SrpScreenAction.ClearAllStateItemsAction -> state.copy(
            privateSearchDetailsState = PrivateSearchDetailsState(),
            items = persistentMapOf(),
            searchUiItemList = persistentListOf(),
            groupSearchUiItemList = persistentListOf(),
            totalInventoryLoaded = 0,
            totalGroupInventoryLoaded = 0,
            insertedProgrammeFeatures = persistentListOf(),
            insertedGroupProgrammeFeatures = persistentListOf()
        )
        is SrpScreenAction.UpdateMapOfAuxilaryCardState -> state.copy(mapOfAuxilaryCard = persistentMapOf())
        is SrpScreenAction.ClearSearchItemsAction -> state.copy(searchUiItemList = persistentListOf())
        is SrpScreenAction.ClearGroupSearchItemsAction -> state.copy(groupSearchUiItemList = persistentListOf())
        is SrpScreenAction.UpdateOIDataAction -> state.copy(programmeFeatureResponse = action.data)
        is SrpScreenAction.UpdateOopsErrorResponse -> state.copy(srpErrorResponse = action.errorResponse)
        is SrpScreenAction.DisplayExactMatchOopsStateAction -> state.copy(
            searchUiItemList = ReducerHelper.updateOopsState(
                state.searchUiItemList,
                state.searchInputState?.sourceLocation?.name.orEmpty(),
                state.searchInputState?.destinationLocation?.name.orEmpty()
            ).toImmutableList()
        )
        // No bus matches the applied filters: the loading rows give way to the filter oops row (clear / modify filters).
        is SrpScreenAction.DisplayFilterOopsStateAction -> state.withOopsRow(SearchUiItemState.FilterOopsUiState)
        // No bus on the route and the server offers notify-me: the loading rows give way to the pre-register row.
        is SrpScreenAction.DisplayPreRegisterOopsStateAction -> state.withOopsRow(
            SearchUiItemState.PreRegisterOopsUiState(action.srpErrorResponse, date = state.searchInputState?.journeyDate)
        )
        is SrpScreenAction.UpdateProgramFeatureItemAction -> state.copy(programmeFeatureItem = action.featureItem)
        is SrpScreenAction.UpdateReturnTripDataAction -> state.copy(returnTripData = action.returnTripData)
        is SrpScreenAction.UpdateReturnTripDataValuesAction -> state.copy(
            returnTripData = state.returnTripData.copy(
                isRoundTripNudgeShown = action.returnTripNudgeShown,
                isRoundFlowEnabled = action.isReturnTripFlowEnabled
            )
        )
        is SrpScreenAction.SetReturnTripDateAndLadySeatAction -> state.copy(
            returnTripData = state.returnTripData.copy(
                isSingleLadySelected = action.isSingleLadySeatSelected,
                isUserOptedForReturnTripFlow = action.isOptedForReturnTrip,
                selectedReturnTripDate = if (action.isOptedForReturnTrip) DateOfJourneyData(action.returnTripDate) else null
            )
        )
        is SrpScreenAction.UpdateShowTimeSlotAction -> state.copy(showTimeSlot = action.showTimeSlot)
        is SrpScreenAction.UpdateSelectedTimeSlotFilterStateAction -> {
            // A tap selects the slot, a second tap on the same slot takes it out again.
            val selected = state.selectedTimeSlotFilters
            // Slots are matched by id, not by equality, so a tapped slot whose other fields differ
            // still removes the selected one with that id. For example, with {A(id 1)} selected,
            // tapping id 1 gives an empty set, and tapping B(id 2) gives {A, B}. filterNot returns
            // a list, so toSet turns it back into a set. Set plus never stores an equal slot
            // twice.
            state.copy(
                selectedTimeSlotFilters = if (selected.any { it.id == action.tappedSlotFilter.id })
                    selected.filterNot { it.id == action.tappedSlotFilter.id }.toSet()
                else selected + action.tappedSlotFilter
            )
        }
        is SrpScreenAction.ClearSelectedTimeSlotFiltersStateAction -> state.copy(selectedTimeSlotFilters = emptySet())
        is SrpScreenAction.UpdateSrpTabStatus -> state.copy(srpTabStatus = action.srpTabStatus)
        is SrpScreenAction.SetTabVisibility -> state.copy(showTabs = action.isVisible)
        is SrpScreenAction.UpdateSocialProofingAnimationState ->
            state.copy(isSocialProofAnimationRequired = action.isSocialProofAnimationRequired)
        is SrpScreenAction.UpdateSocialProofingRandomAccess -> state.copy(socialProofRandomAccess = action.type)
        is SrpScreenAction.UpdateWalletResponseData -> state.copy(walletBalanceModel = action.data)
        is SrpScreenAction.UpdateTrainSrpData -> state.copy(trainSrpData = action.trainData)
        is SrpScreenAction.UpdateAlternateSelectionTypeAction -> state.copy(alternateSelectionType = action.alternateSelectionType)
        is SrpScreenAction.UpdateAppliedSortByValueAction -> state.copy(appliedSortByValue = action.value)
        is SrpScreenAction.UpdateInlineFilterState -> state.copy(inlineFilterStates = state.inlineFilterStates.orEmpty() + action.key)
        is SrpScreenAction.UpdateInlineFilterCardState -> state.copy(inlineFilterStates = action.filterMap)
        is SrpScreenAction.ClearAllInlineFilterCardState -> state.copy(inlineFilterStates = null)
        is SrpScreenAction.UpdateTupleAnimationStateAction -> state.copy(animatedTuples = state.animatedTuples + action.routeIds)
        is SrpScreenAction.UpdateRouteTypeAction -> state.copy(isLongRoute = action.isLongRoute)
        is SrpScreenAction.SetTupleExpandedAction -> state.copy(isTupleExpanded = action.value)
        is SrpScreenAction.UpdateSearchIdFromOopsAction -> state.copy(searchId = action.searchId)
        is SrpScreenAction.LMbBpSelectedAction -> state.copy(bpSelected = action.bpSelected)
        // The trigger is recorded so the same source, destination and date are not fetched twice for one search.
        is SrpScreenAction.ProgrammeFeatureTriggerAction -> state.copy(programFeatureRequest = action.toString())
        is SrpScreenAction.SaveRedDealStateAction -> state.copy(isRedDealFilterPresent = action.isRedDealFilterPresent)
        is SrpScreenAction.SaveAnimateRedDealAction -> state.copy(animateRedDeal = action.animateRedDeal)
        is SrpScreenAction.UpdateAnimateRedDealAction -> state.copy(animateRedDeal = action.animateRedDeal)
        is SrpScreenAction.SetCoachMark -> state.copy(tupleCoachMarkState = action.tupleCoachMarkState ?: state.tupleCoachMarkState)
        is SrpScreenAction.SrpClickedTimeAction -> state.copy(
            srpClickedTime = action.srpClickedTime,
            lastClickedItemPos = action.lastClickedItemPos
        )
        is SrpScreenAction.SetSelectedTupleIdAction -> state.copy(selectedTupleId = action.id, selectedTuplePosition = action.pos)
        is SrpScreenAction.SetTupleClickAction -> state.copy(isTupleClicked = true)
        is SrpScreenAction.ResetTupleClickAction -> state.copy(isTupleClicked = false)
        is SrpScreenAction.SetGroupValueAction -> state.copy(isGroupFlow = action.value, groupType = action.groupType)
        is SrpScreenAction.DisplayNudgeAction -> state.copy(
            nudgeState = SearchUiItemState.NudgeUiState(
                message = action.message,
                imageUrl = action.image,
                changeState = action.changeState
            )
        )
        else -> state
    }
}

/**
 * Opens or closes one bottom sheet; a new map, so the state compares unequal to the one before.
 */
private fun SrpScreenState.withSheet(sheet: String, isShown: Boolean): SrpScreenState =
    copy(bottomSheetState = HashMap(bottomSheetState).apply { put(sheet, isShown) })

/**
 * The loading and error rows give way to one oops row.
 */
private fun SrpScreenState.withOopsRow(row: SearchUiItemState): SrpScreenState = copy(
    loading = false,
    searchUiItemList = (searchUiItemList.filterNot { SrpScreenReducerLoadingFilter(it) || SrpScreenReducerErrorFilter(it) } + row).toImmutableList()
)
