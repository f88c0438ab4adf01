/*
 * Turns SRP screen actions and launch intents into further dispatched actions: screen updates,
 * navigation, data fetches and analytics events. In init, two collectors start. One reads the
 * plain action stream and sends it to handleActions. The other reads each action paired with the
 * state it was dispatched against, and branches on the action type. Intents go through
 * processIntent, which builds the search input and header and then starts either a route-type
 * check or a search fetch. The only mutable field, redDealTimerJob, is stored when an
 * UpdateLoadedInventorySizeAction arrives and cancelled when an RTC group tuple is clicked.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.lorralin.feature.srp.entities.states.isRtcAutoExpanded
import android.content.Intent
import android.util.Log
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.alrovex.flywheel.utilities.name
import com.lorralin.core.base.flywheel.IntentAction
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.srp.country.latam.helper.LatamUtils
import com.lorralin.feature.srp.entities.actions.ErrorScreenAction
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.general.ProgrammeFeatureItem
import com.lorralin.feature.srp.entities.general.ProgrammeFeaturePositionParam
import com.lorralin.feature.srp.entities.general.SearchInputState
import com.lorralin.feature.srp.entities.states.AlternateSelectionType
import com.lorralin.feature.srp.entities.states.SearchListItemsState
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.events.SrpAnalyticsEvents
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.streaks.base.StreaksVault
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Receives its action streams and dispatch from the SideEffect base, built on the given
 * StateReserve and dispatchers. communicatorValueProvider supplies the seat-layout flag, A/B
 * variants, user type and the setter for the new-user offer code.
 */
class SrpScreenSideEffect(
    private val communicatorValueProvider: CommunicatorValueProvider,
    streaksVault: StreaksVault,
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<SrpScreenState>(stateReserve, dispatchers) {

    /**
     * Used only to log a tuple id that has no entry in state.items.
     */
    private val logTag = "SRP_SCR_SE"
    /**
     * Null until the first UpdateLoadedInventorySizeAction hands over a job; each later one
     * replaces it. The RTC tuple branch cancels it through a safe call, so a null job is skipped.
     */
    private var redDealTimerJob: Job? = null

    init {
        // UNDISPATCHED runs the launch body at once in the constructor's thread up to its first
        // suspension. The collector is therefore subscribed before init returns, instead of
        // waiting for the dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { actions.collect(::handleActions) }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Each emission carries the action together with a state snapshot, so every branch
            // below reads that snapshot rather than calling state().
            actionStates.collect { actionState ->
                val action = actionState.action
                val state = actionState.state
                action.name()
                when (action) {
                    is IntentAction.SetIntentAction -> {
                        val intent = action.intent
                        // Intent parsing runs in its own coroutine so this collector can take the
                        // next action without waiting for it.
                        scope.launch { processIntent(intent) }
                    }

                    is IntentAction.OnNewIntentAction -> {
                        val intent = action.intent
                        // A new intent goes through the same processIntent path as the first one,
                        // so it dispatches a fresh search input, header and fetch.
                        scope.launch { processIntent(intent) }
                    }

                    is SrpScreenAction.OnTupleClickAction -> {
                        val id = action.id
                        val pos = action.pos
                        val fromGroup = action.isFromGroup
                        val timeInMilliSeconds = action.timeInMilliSeconds
                        val headerClicked = action.isHeaderClicked
                        val imgClicked = action.isGalleryImgClicked
                        val itemState = action.itemState
                        val departed = action.isDeparted
                        // Items are looked up by id in the state's map; a missing id falls through
                        // to the error log after this block.
                        val item = state.items[id]

                        if (item != null) {
                            when (item) {
                                is SearchListItemsState.InventoryItemState -> {
                                    // The selected tuple is recorded first for every inventory
                                    // click, whichever branch follows.
                                    dispatch(SrpScreenAction.SetSelectedTupleIdAction(id = item.id, pos = pos))

                                    // requestedId is the route id only if it is already a key of
                                    // connectingServicesData, and connectedServicesAvl is the
                                    // stored value. When both are non-null, the layover branch
                                    // opens the sheet without a new route call.
                                    val requestedId = state.connectingServicesData?.keys?.find { it == item.inventory.routeId }
                                    val connectedServicesAvl = state.connectingServicesData?.get(requestedId)

                                    // Opening any tuple flow needs one of three things: seats
                                    // available, the RDl seat layout flag, or the isIdnNoSLEnabled
                                    // feature config. If none holds, only the seat count bottom
                                    // sheet is shown.
                                    if (item.inventory.isSeatAvailable || communicatorValueProvider.isRDlSeatLayoutScreen() || MemCache.getFeatureConfig().isIdnNoSLEnabled) {
                                        // Only the first boReqParm entry's layOverData is checked.
                                        // An empty boReqParm gives null, the same as a null
                                        // boReqParm.
                                        val layOverData = item.inventory.boReqParm?.firstOrNull()?.layOverData
                                        // With layOverData present, the connecting routes sheet
                                        // data is built locally from the inventory and the source
                                        // and destination names; a missing name becomes an empty
                                        // string.
                                        if (layOverData != null) {
                                            val originalConnectingRoutesScreenData = LatamUtils.getConnectingRoutesScreenData(
                                                selectedBusData = item.inventory,
                                                srcName = state.searchInputState?.sourceLocation?.name ?: "",
                                                desName = state.searchInputState?.destinationLocation?.name ?: ""
                                            )
                                            // The built data is copied with the clicked tuple's
                                            // position, so the sheet carries which row opened it.
                                            val connectingRoutesScreenData = originalConnectingRoutesScreenData?.copy(tuplePos = pos)

                                            // When LatamUtils returns null, the elvis branch opens
                                            // the seat layout screen instead. isNoSeatLayoutFlow
                                            // is true when seats are not available, for example
                                            // when the flag or feature config let the click
                                            // through.
                                            connectingRoutesScreenData?.let {
                                                dispatch(SrpScreenAction.UpdateConnectingServicesDataAction(item.inventory.routeId, connectingRoutesScreenData))
                                                dispatch(SrpScreenAction.OpenConnectingRoutesBottomSheet(bottomSheetState = true, pos = pos))
                                            } ?: dispatch(
                                                SrpNavigateAction.OpenSeatLayoutScreen(
                                                    inventory = item.inventory, pos = pos, isNoSeatLayoutFlow = !item.inventory.isSeatAvailable, isHeaderClicked = headerClicked
                                                )
                                            )
                                        } else if (item.inventory.layoverDataItems.isNullOrEmpty().not()) {
                                            // Data already cached for this route id: only the
                                            // sheet is opened.
                                            if (requestedId != null && connectedServicesAvl != null) {
                                                dispatch(SrpScreenAction.OpenConnectingRoutesBottomSheet(bottomSheetState = true, pos = pos))
                                            } else {
                                                val connectingRoutesScreenData = null
                                                // No cached data: null is stored for the route, the
                                                // sheet is opened, and RouteBpDpCallAction then
                                                // requests the layover routes. It uses the
                                                // inventory's layover items, identifiers and times,
                                                // plus the section id of the clicked UI item.
                                                dispatch(SrpScreenAction.UpdateConnectingServicesDataAction(item.inventory.routeId, connectingRoutesScreenData))
                                                dispatch(SrpScreenAction.OpenConnectingRoutesBottomSheet(bottomSheetState = true, pos = pos))
                                                dispatch(
                                                    SrpScreenAction.RouteBpDpCallAction(
                                                        invLayoverData = item.inventory.layoverDataItems,
                                                        bpIdentifier = item.inventory.stdBpIdentifier,
                                                        dpIdentifier = item.inventory.stdDpIdentifier,
                                                        routeId = item.inventory.routeId,
                                                        arrivalTime = item.inventory.arrivalTime,
                                                        departureTime = item.inventory.departureTime,
                                                        travelsName = item.inventory.travelsName,
                                                        connectingBusType = item.inventory.connectedBusType,
                                                        sectionId = itemState.sectionId
                                                    )
                                                )
                                            }
                                        } else if (departed) {
                                            // For a departed bus, three actions go out in order:
                                            // navigation to live tracking, the tracking
                                            // parameters, and a departed-tuple analytics event. A
                                            // null source city id turns into the text "null"
                                            // through toString.
                                            dispatch(
                                                SrpNavigateAction.OpenDepartedBusesLiveTrackingScreenAction(
                                                    sourceCityId = state.searchInputState?.sourceLocation?.id.toString(),
                                                    isSCTracking = item.inventory.stageCarriage?.isSCTracking ?: false
                                                )
                                            )
                                            // Operator, route and city ids are passed as strings,
                                            // and the boarding date is formatted with
                                            // getDateOfJourney(11).
                                            dispatch(
                                                SrpScreenAction.UpdateBttLiveTrackingAction(
                                                    boardingDate = state.searchInputState?.journeyDate?.getDateOfJourney(11),
                                                    serviceId = item.inventory.si,
                                                    operatorId = item.inventory.operatorId.toString(),
                                                    sourceCityId = state.searchInputState?.sourceLocation?.id.toString(),
                                                    destinationId = state.searchInputState?.destinationLocation?.id.toString(),
                                                    routeId = item.inventory.routeId.toString(),
                                                    isSCTracking = item.inventory.stageCarriage?.isSCTracking ?: false,
                                                    travelsName = item.inventory.travelsName
                                                )
                                            )
                                            dispatch(
                                                SrpAnalyticsAction.DepartedTupleClickAction(
                                                    isGps = item.inventory.isLiveTrackingAvailable,
                                                    tuplePos = pos
                                                )
                                            )
                                        } else {
                                            // Plain tuple with no layover and not departed:
                                            // without the RDl seat layout flag, boarding and
                                            // dropping routes are fetched first. With the flag,
                                            // the seat layout screen opens directly and gets
                                            // isSCTracking.
                                            if (!communicatorValueProvider.isRDlSeatLayoutScreen()) {
                                                dispatch(SrpScreenAction.GetBpDpRoutesAction(inventory = item.inventory, pos = pos))
                                            } else {
                                                dispatch(
                                                    SrpNavigateAction.OpenSeatLayoutScreen(
                                                        inventory = item.inventory,
                                                        pos = pos,
                                                        isNoSeatLayoutFlow = !item.inventory.isSeatAvailable,
                                                        isHeaderClicked = headerClicked,
                                                        isSCTracking = item.inventory.stageCarriage?.isSCTracking ?: false
                                                    )
                                                )
                                            }
                                        }
                                    } else {
                                        // Reached only when no seats are available and neither the
                                        // flag nor the feature config allows the flow.
                                        dispatch(SrpScreenAction.OpenSeatCountBottomSheetAction)
                                    }

                                    // From here on, the steps run for every inventory click,
                                    // whichever navigation branch ran above. A sponsor click URL
                                    // is logged whenever one is present.
                                    item.inventory.sponsorListingData?.clickUrl?.also {
                                        dispatch(SrpScreenAction.SendLogsForSponsorTrackingAction(it))
                                    }

                                    if (item.inventory.isLastBooked) {
                                        dispatch(SrpAnalyticsAction.SendPreviouslyBookedTupleClickEventAction)
                                    }

                                    // True only when itemState is a TupleUiItemState whose key is
                                    // a String containing "redDeal". For example, key "redDeal_2"
                                    // gives true, while a non-String key or any other item state
                                    // gives false.
                                    val isRedDealTupleClicked = ((itemState as? SearchUiItemState.TupleUiItemState)?.key as? String)?.contains("redDeal")?: false
                                    // Only the first filter with key "15" decides whether the red deal filter is applied
                                    val isRedDealApplied = state.contextualFilters.firstOrNull { it.key == "15" }?.isEnabled ?: false
                                    // Sent for every inventory click, with the red deal flags
                                    // computed just above.
                                    dispatch(
                                        SrpAnalyticsAction.TupleClickTriggerEventAction(
                                            item = item.inventory, pos = pos, isFromGroup = fromGroup, isGalleryImgClicked = imgClicked,
                                            isRedDealAvailable = isRedDealTupleClicked,
                                            isRedDealApplied = isRedDealApplied
                                        )
                                    )
                                    // Sent only when coverage is non-null and above 0f and
                                    // isSCTracking is true; a coverage of exactly 0f skips it.
                                    if (item.inventory.stageCarriage?.coverage != null && item.inventory.stageCarriage?.coverage!! > 0f && item.inventory.stageCarriage?.isSCTracking == true) {
                                        // isGps is also true when eta is 0 or more, even without
                                        // live tracking, so eta 0 counts as available.
                                        dispatch(
                                            SrpAnalyticsAction.GpsTrackingTupleClickedAction(
                                                coverage = item.inventory.stageCarriage?.coverage,
                                                firstBpName = item.inventory.stageCarriage?.firstBpName,
                                                upcomingBpName = item.inventory.stageCarriage?.upcomingBpName,
                                                etaInfo = item.inventory.stageCarriage?.etaInfo,
                                                isGps = item.inventory.isLiveTrackingAvailable || item.inventory.eta >= 0,
                                                tuplePos = pos
                                            )
                                        )
                                    }
                                    // sortType is the toString of expTypeList, so a null list or
                                    // meta response sends the text "null".
                                    dispatch(
                                        SrpAnalyticsAction.TupleClickTriggerPrefBpDpEvent(
                                            item = item.inventory,
                                            pos = pos,
                                            sortType = state.metaResponse?.expTypeList.toString()
                                        )
                                    )
                                    // True only when fbc equals 1; a null fbc or any other value
                                    // gives false.
                                    val isWomenBooking = item.inventory.fbc?.let {
                                        return@let it == 1
                                    } ?: false
                                    dispatch(SrpAnalyticsAction.FreeBusChangeFromTupleClick(isWomenBooking))
                                    // True when programList is non-empty and its last element is
                                    // 3. For example, [1, 3] gives true, while [3, 1], an empty
                                    // list or null gives false.
                                    val isPinnedBtSelected = item.inventory.programList?.let {
                                        return@let it.isEmpty().not() && it[it.size - 1] == 3
                                    } ?: false
                                    // The primo event is sent only when a primo variant value
                                    // exists. The issue date is today's date formatted as
                                    // dd-MM-yyyy.
                                    communicatorValueProvider.getPrimoVariant()?.let { abValue ->
                                        dispatch(
                                            SrpAnalyticsAction.OnPrimoTupleClickAction(
                                                variantName = abValue, tuplePosition = pos, busOperator = item.inventory.travelsName,
                                                doj = state.searchInputState?.journeyDate?.getDateOfJourney(1),
                                                doi = DateUtils.getCurrentDateTime("dd-MM-yyyy"),
                                                src = item.inventory.src, dst = item.inventory.dst,
                                                isPrimo = isPinnedBtSelected, userType = communicatorValueProvider.getUserType()
                                            )
                                        )
                                    }

                                    // The flag is set whenever isFemaleBooking returns any
                                    // non-null value.
                                    val isWomanFunnel = WomenFunnelUtils.isFemaleBooking() != null
                                    // A section id of 0 counts as an exact match, so the
                                    // exact/broad event gets true for section 0 and false for any
                                    // other section.
                                    val isBroadMatch = itemState.sectionId != 0L
                                    dispatch(SrpAnalyticsAction.SendWomenSrpTupleClickAction(isWomanFunnel))
                                    dispatch(SrpAnalyticsAction.SendExactBroadMatchTupleClickEventAction(!isBroadMatch))
                                    // Records the click time and position given by the action.
                                    dispatch(SrpScreenAction.SrpClickedTimeAction(timeInMilliSeconds, pos))

                                    // Only for the "V2" offer variant, the first offer card's code
                                    // is passed to setNewUserOfferCode. With no cards or a null
                                    // code, nothing is set.
                                    if (communicatorValueProvider.getSrpOfferVariant() == "V2") {
                                        state.programmeFeatureResponse?.srpOffers?.srpOfferCards?.firstOrNull()?.offerCode?.let { code ->
                                            communicatorValueProvider.setNewUserOfferCode(code)
                                        }
                                    }
                                }

                                is SearchListItemsState.RtcItemState -> {
                                    // The stored red deal timer job is cancelled before leaving
                                    // for the RTC details screen.
                                    redDealTimerJob?.cancel()
                                    // isRtcOfferAvailable is true only when operatorValidations
                                    // has an entry under the group's operator id as a string and
                                    // its offer is non-empty. A missing entry or a null offer
                                    // gives false.
                                    dispatch(
                                        SrpNavigateAction.OpenRTCDetailsScreenAction(
                                            sectionId = item.sectionID,
                                            groupId = item.group.operatorId,
                                            source = item.source,
                                            destination = item.destination,
                                            rtcName = item.group.displayName,
                                            busCount = item.group.count,
                                            isRtcOfferAvailable = state.routesResponse?.operatorValidations?.get(item.group.operatorId.toString())?.offer?.isEmpty()?.not()
                                                ?: false,
                                            journeyData = state.searchInputState?.journeyDate,
                                            isRoundTripEnabled = item.isRoundTripEnabled,
                                            isSingleLadyEnabled = item.isSingleLadyEnabled
                                        )
                                    )
                                }

                                is SearchListItemsState.DepartedBusesItemState -> {
                                    // Opens the departed buses list for this category with the
                                    // item's route and count.
                                    dispatch(
                                        SrpNavigateAction.OpenDepartedBusesScreenAction(
                                            categoryId = item.categoryId, source = item.source, destination = item.destination,
                                            busCount = item.busCount, journeyData = state.searchInputState?.journeyDate
                                        )
                                    )
                                    // Always sends true for this event on a departed group click.
                                    dispatch(SrpAnalyticsAction.MainDepartedTupleClickAction(true))
                                }
                            }
                        } else Log.e(logTag, "$id not found")
                    }

                    is SrpScreenAction.RefreshSrpScreenAction -> {
                        state.searchInputState?.journeyDate.toString()
                        // Refresh order: clear error states, clear private items and show the
                        // full-screen loader, then start the data calls.
                        dispatch(ErrorScreenAction.RemoveErrorStates)
                        dispatch(SrpScreenAction.ClearPrivateStateItemsAction)
                        dispatch(SrpScreenAction.FullScreenLoadingStateAction)
                        // The programme feature call is made only when a journey date exists;
                        // missing source or destination ids are sent as -1.
                        state.searchInputState?.journeyDate?.let {
                            dispatch(
                                SrpScreenAction.ProgrammeFeatureTriggerAction(
                                    srcId = state.searchInputState?.sourceLocation?.id ?: -1,
                                    destinationId = state.searchInputState?.destinationLocation?.id ?: -1,
                                    doj = DateUtils.getDate(it)
                                )
                            )
                        }
                        // The search fetch always runs on refresh and refreshes filters.
                        dispatch(SrpScreenAction.GetSearchDataAction(refreshFilters = true))
                        // Train routes are also requested only when the unified SRP variant's
                        // first value is true; a null communicator skips them.
                        if (AppCommunicatorHelper.coreCommunicatorInstance?.getUnifiedSrpABVariant()?.first == true) dispatch(SrpScreenAction.CallTrainRoutes)
                    }

                    is SrpScreenAction.RefreshGroupScreenAction -> {
                        // Group errors are cleared before the group details are reloaded for the
                        // current programme feature item.
                        dispatch(ErrorScreenAction.RemoveGroupsErrorStates)
                        dispatch(SrpScreenAction.RefreshGroupDetailsScreenAction(state.programmeFeatureItem))
                    }

                    is SrpScreenAction.OpenGroupFromDeeplinkAction -> {
                        val meta = action.meta
                        val opId = action.opId
                        // Skipped once the state marks the RTC deep link as handled, or when there
                        // is no operator id.
                        if (!state.deepLinkExecutions.isRTCDeepLinkHandled && opId != null) {
                            // Both parts of the returned pair must be non-null. The first part
                            // becomes the section id as a Long, and the second supplies the
                            // operator id, name and count.
                            val idd = SrpUtils.isGroupIdIsAvailable(meta, opId)
                            if (idd.first != null && idd.second != null) {
                                // Both flags are read from operatorValidations under the operator
                                // id string; a missing entry gives false.
                                val isRoundTripEnabled: Boolean = state.routesResponse?.operatorValidations?.get(idd.second?.operatorId?.toString())?.isRoundTripEnabled ?: false
                                val isSingleLadyEnabled: Boolean = state.routesResponse?.operatorValidations?.get(idd.second?.operatorId?.toString())?.isSingleLadyEnabled ?: false
                                dispatch(
                                    SrpNavigateAction.OpenRTCDetailsScreenAction(
                                        sectionId = idd.first!!.toLong(),
                                        groupId = idd.second?.operatorId ?: 0L,
                                        source = state.searchInputState?.sourceLocation?.name ?: "",
                                        destination = state.searchInputState?.destinationLocation?.name ?: "",
                                        rtcName = idd.second?.displayName ?: "",
                                        busCount = idd.second?.count ?: 0,
                                        isRtcOfferAvailable = state.routesResponse?.operatorValidations?.get(idd.second?.operatorId?.toString())?.offer?.isEmpty()?.not()
                                            ?: false,
                                        journeyData = state.searchInputState?.journeyDate,
                                        isRoundTripEnabled = isRoundTripEnabled,
                                        isSingleLadyEnabled = isSingleLadyEnabled
                                    )
                                )
                            }
                        }
                    }

                    is SrpScreenAction.UpdateLoadedInventorySizeAction -> action.redDealTimerScope.also { redDealTimerJob = it }

                    is SrpScreenAction.SetStreakOperatorIdAction -> {
                        // A null operator id does nothing. Otherwise a placeholder feature item is
                        // built with empty image and type strings, and its id comes from the
                        // operator id via toInt.
                        action.operatorId?.let {
                            val programmeFeatureItem = ProgrammeFeatureItem(
                                id = it.toInt(),
                                image = "",
                                expandedImage = "",
                                type = ""
                            )
                            // Zero offset and sizes; the operator id is the only real value in
                            // this position parameter.
                            val programmePositionParam = ProgrammeFeaturePositionParam(
                                initialOffset = Offset.Zero,
                                initialWidth = 0.dp,
                                initialHeight = 0.dp,
                                initialCornerRadius = 0.dp,
                                operatorId = it.toInt()
                            )
                            // Opens group details for the placeholder item and position built
                            // above.
                            dispatch(SrpNavigateAction.OpenGroupDetailsScreen(programmeFeatureItem, programmePositionParam, true))
                        }
                    }

                    is SrpScreenAction.RequestUpdateTupleAnimationStateAction -> {
                        // The wait runs in a separate coroutine, so the collector is not blocked.
                        // Each request schedules its own update 1000 ms later, and the update
                        // carries that request's route ids.
                        scope.launch {
                            delay(1000)
                            dispatch(SrpScreenAction.UpdateTupleAnimationStateAction(action.routeIds))
                        }
                    }

                    is SrpScreenAction.SrpRedDealFilterClickAction -> {
                        // Only filter key "15" is handled. The saved state is the opposite of
                        // isRedDealFilterPresent, and the click analytics is sent only when
                        // turning it on.
                        if (action.selectedFilter == "15") {
                            if (state.isRedDealFilterPresent) {
                                dispatch(SrpScreenAction.SaveRedDealStateAction(false))
                            } else {
                                SrpAnalyticsEvents.sendRedDealFilterClicked()
                                dispatch(SrpScreenAction.SaveRedDealStateAction(true))
                            }
                        }
                    }

                    is SrpScreenAction.UpdateInlineFilterState -> {
                        // Copies the current map, or an empty one when it is null, then sets the
                        // single entry from the action's key pair. For example, {a=x} with the
                        // pair (a, y) becomes {a=y}. The copy is dispatched, so the state's own
                        // map is not changed here.
                        val updatedCards = state.inlineFilterStates.orEmpty().toMutableMap()
                        updatedCards[action.key.first] = action.key.second
                        dispatch(SrpScreenAction.UpdateInlineFilterCardState(updatedCards))
                    }
                }
            }
        }
    }

    /**
     * Handles only ExplorePrivateBusAction and ignores every other action. Unlike the other
     * collector, it reads the live state() at handling time.
     */
    private fun handleActions(action: Action) {
        when (action) {
            is SrpNavigateAction.ExplorePrivateBusAction -> {
                // Nothing happens unless the first value of isRtcAutoExpanded is true.
                if (!state().isRtcAutoExpanded().first) return

                state().searchHeaderUiItemState?.let {
                    // Resets the header to the non-RTC form: count 0, no RTC name and type 0, the
                    // same values processIntent uses when the origin is not RTC home.
                    val rtcToolbarState = it.copy(busCount = 0, rtcName = null, type = 0)
                    dispatch(SrpScreenAction.UpdateHeaderUiItemAction(rtcToolbarState))
                }

                // All items are cleared, the loader is shown, and the full search is fetched again
                // with filters refreshed.
                dispatch(SrpScreenAction.ClearAllStateItemsAction)
                dispatch(SrpScreenAction.FullScreenLoadingStateAction)
                dispatch(SrpScreenAction.GetSearchDataAction(refreshFilters = true))
            }

            else -> Unit
        }
    }

    /**
     * Any exception thrown while extracting or dispatching is caught and printed. Actions
     * dispatched before the failure stay in effect, and later ones are not sent.
     */
    private fun processIntent(intent: Intent) {
        try {
            val searchInputState = SrpUtils.extract(intent)
            // A nudge is shown only when the intent carried rtPromoNAText.
            searchInputState.rtPromoNAText?.let {
                dispatch(SrpScreenAction.DisplayNudgeAction(message = it))
            }
            // Return trip data is read separately from the same intent and dispatched together
            // with the search input.
            val returnTripData = SrpUtils.extractReturnTripData(intent)
            val source = searchInputState.sourceLocation?.name ?: ""
            val destination = searchInputState.destinationLocation?.name ?: ""
            val date = SrpUtils.getToolbarDateText(searchInputState.journeyDate)
            val day = SrpUtils.getToolbarDayText(searchInputState.journeyDate)
            // The header type is 1 only for the RTC_HOME origin and 0 otherwise, and the bus count
            // starts at 0.
            val isRTCVisible = searchInputState.origin == SearchInputState.Origin.RTC_HOME
            val rtc = searchInputState.rtcName

            // The subtitle is built from the intent's short route input data.
            val srpSubtitle = SrpUtils.getSrpSubTitle(searchInputState.shortRouteInputData)

            val headerUiItemState = SearchUiItemState.HeaderUiItemState(
                source,
                destination,
                date,
                day,
                0,
                rtc,
                if (isRTCVisible) 1 else 0,
                srpSubtitle
            )
            // The input, return trip data, header and loader are dispatched before any fetch
            // action below.
            dispatch(SrpScreenAction.UpdateSearchInputAction(searchInputState))
            dispatch(SrpScreenAction.UpdateReturnTripDataAction(returnTripData))
            dispatch(SrpScreenAction.UpdateHeaderUiItemAction(headerUiItemState))
            dispatch(SrpScreenAction.FullScreenLoadingStateAction)
            // The alternate type depends on searchId from meta. With no searchId it is NONE. With
            // a searchId, meta type "thin" gives ROUTE_THIN, and any other or missing type gives
            // ROUTE_OOPS.
            val searchId = searchInputState.meta?.getString("searchId")
            val selectedType = if (searchId != null) {
                val flag = searchInputState.meta?.getString("type")
                if (flag == "thin") {
                    AlternateSelectionType.ROUTE_THIN
                } else {
                    AlternateSelectionType.ROUTE_OOPS
                }
            } else AlternateSelectionType.NONE
            // The alternate type is stored only when a searchId exists; otherwise NONE is still
            // passed to the fetch below.
            if (searchId != null) {
                dispatch(SrpScreenAction.UpdateAlternateSelectionTypeAction(selectedType))
            }

            // With isRouteTypeCheckEnabled, only the route-type call is made here. The direct
            // search fetch and the unified SRP tab are used only when that config is off.
            if (MemCache.getFeatureConfig().isRouteTypeCheckEnabled) {
                dispatch(
                    SrpScreenAction.GetRouteTypeAction(
                        uuidAtSRP = searchId,
                        alternateSelectionType = selectedType
                    )
                )
            } else {
                dispatch(
                    SrpScreenAction.GetSearchDataAction(
                        refreshFilters = true,
                        isFirstCall = true,
                        uuidAtSRP = searchId,
                        alternateSelectionType = selectedType
                    )
                )
                // A null communicator instance counts as not unified, so the tab and train routes
                // are skipped.
                val isUnifiedSrp = AppCommunicatorHelper.coreCommunicatorInstance?.getUnifiedSrpABVariant()?.first ?: false
                if (isUnifiedSrp) {
                    dispatch(SrpScreenAction.SetTabVisibility(true))
                    dispatch(SrpScreenAction.CallTrainRoutes)
                }
            }

            // Opens the bottom sheet with the "openGftCardBottomSheet" type when the intent asks
            // for it; this runs after either fetch path.
            if (searchInputState.shouldShowGftBottomSheet) {
                dispatch(SrpScreenAction.UpdateBottomSheetState(isShown = true, sheetType = "openGftCardBottomSheet"))
            }
        } catch (e: Exception) {
            // The stack trace is printed and processing stops; nothing is dispatched for the
            // failure.
            e.printStackTrace()
        }
    }
}
