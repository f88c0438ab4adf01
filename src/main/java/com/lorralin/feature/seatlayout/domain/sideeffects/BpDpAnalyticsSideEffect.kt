/*
 * Turns boarding- and dropping-point actions into analytics event calls, using the screen state
 * captured alongside each action. Init starts a collector on the action-and-state stream, and
 * handleActions routes each pair to one branch. The load branch builds a load-event payload from
 * the seat-selection input, the boarding/dropping data and the layover data. It then works out
 * whether type-3 points are present on each side and dispatches two follow-up actions, which come
 * back through the same collector to be logged. The other branches each map an action to one event
 * call.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.seatlayout.entities.actions.BpDpAnalyticsActions
import com.lorralin.feature.seatlayout.entities.general.BpDpLoadEventData
import com.lorralin.feature.seatlayout.entities.states.BpDpScreenState
import com.lorralin.feature.seatlayout.events.BpDpAnalyticsEvents
import com.lorralin.feature.seatlayout.events.SeatLayoutAnalyticsEvents
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Holds no state of its own: every value it reports is read from the state paired with the action.
 */
class BpDpAnalyticsSideEffect(
    stateReserve: StateReserve<BpDpScreenState>,
    dispatchers: DispatcherProvider,
) : SideEffect<BpDpScreenState>(
    stateReserve,
    dispatchers,
) {
    init {
        // UNDISPATCHED runs the coroutine in the caller until its first suspension, so collection
        // is already subscribed by the time the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { logAction ->
                handleActions(logAction.action, logAction.state)
            }
        }
    }

    /**
     * The when is used as a statement, so an action matching none of the branches produces no
     * event.
     */
    private fun handleActions(action: Action, state: BpDpScreenState) {
        when (action) {
            is BpDpAnalyticsActions.BPDPLoadEvent -> {
                // Missing boarding-point data counts as 0 preferred points, which also makes
                // closestBpCount fall back to the distance-based list size.
                val bpPresent =  state.bpdpData?.boardingPointData?.preferredCount ?: 0
                // Unix time of the journey date, or null when there is no selected bus or journey
                // data; a null here makes isSameDaySearch false.
                val latLongOnClick = state.seatSelectInput?.selectedBus?.dateOfJourneyData
                    ?.let { DateUtils.getDateUnixTime(it) }

                // For source and destination, the search input's names take priority, then the
                // selected bus's names, then an empty string.
                BpDpAnalyticsEvents.bpDpLoadEvent(
                    BpDpLoadEventData(
                        source = state.seatSelectInput?.source?.name
                            ?: state.seatSelectInput?.selectedBus?.sourceName.orEmpty(),
                        destination = state.seatSelectInput?.destination?.name
                            ?: state.seatSelectInput?.selectedBus?.destinationName.orEmpty(),
                        doj = state.seatSelectInput?.selectedBus?.dateOfJourneyData?.getDateOfJourney(1)
                            .orEmpty(),
                        rtc = if (state.seatSelectInput?.selectedBus?.isRtc == true) {
                            // An RTC bus reports its travels name (empty if missing), and any
                            // other bus is reported as "Private".
                            state.seatSelectInput?.selectedBus?.travelsName ?: ""
                        } else {
                            "Private"
                        },
                        isSameDaySearch = latLongOnClick?.let { DateUtils.isSameDay(it) } ?: false,
                        busOperator = state.seatSelectInput?.selectedBus?.travelsName,
                        dojDOi = state.seatSelectInput?.selectedBus?.dateOfJourneyData?.getDOJ_DOI_Difference(),
                        favBpCount = bpPresent,
                        favDpCount = state.bpdpData?.droppingPointData?.preferredCount ?: 0,
                        closestBpCount = if (bpPresent == 0) {
                            // Counted only when there is no preferred boarding point; with a
                            // preferred count of 2, closestBpCount is 0 whatever the list size.
                            state.bpdpData?.boardingPointData?.distanceBasedBpList?.size ?: 0
                        } else {
                            0
                        },
                        layoverData =  state.seatLayoutData?.layoverData
                    )
                )

                // True only when there are no preferred boarding items and at least one item has
                // type 3. For example, no preferred items and item types [1, 3] give true; any
                // preferred item gives false whatever the types; null boarding data gives false.
                val bpDistance = state.bpdpData?.boardingPointData?.let {
                    if (!it.prefItems.isNullOrEmpty()) {
                        return@let false
                    } else {
                        // The loop keeps going after a match, so the result only says whether any
                        // type-3 item exists.
                        var atrsPresent = false
                        it.items?.forEach { item ->
                            // a point of type 3 counts toward the popular-item flag
                            if (item.bpDpType == 3) {
                                atrsPresent = true
                            }
                        }
                        atrsPresent
                    }
                } ?: false

                // Same rule as the boarding side, applied to the dropping-point data.
                val dpDistance = state.bpdpData?.droppingPointData?.let {
                    if (!it.prefItems.isNullOrEmpty()) {
                        return@let false
                    } else {
                        var atrsPresent = false
                        it.items?.forEach { item ->
                            // a point of type 3 counts toward the popular-item flag
                            if (item.bpDpType == 3) {
                                atrsPresent = true
                            }
                        }
                        atrsPresent
                    }
                } ?: false

                // Sending the flags as actions, rather than calling the events here, routes them
                // back through the collector to the PopularItemLoadAction branches below.
                dispatch(
                    BpDpAnalyticsActions.DPPopularItemLoadAction(
                    dpDistance
                )
                )
                dispatch(BpDpAnalyticsActions.BPPopularItemLoadAction(bpDistance))
            }

            is BpDpAnalyticsActions.BPItemClicked -> BpDpAnalyticsEvents.selectedBpType(action.type)

            is BpDpAnalyticsActions.DPItemClicked -> BpDpAnalyticsEvents.selectedDpType(action.type)

            is BpDpAnalyticsActions.BPPopularItemLoadAction -> BpDpAnalyticsEvents.bpPopularItemLoad(action.popularBpDpPresent)

            is BpDpAnalyticsActions.DPPopularItemLoadAction -> BpDpAnalyticsEvents.dpPopularItemLoad(action.popularBpDpPresent)

            is BpDpAnalyticsActions.BPPopularItemClickedAction -> BpDpAnalyticsEvents.bpPopularItemClicked(
                action.popularBpDpSelected,
                action.popularBpDpPresent
            )

            is BpDpAnalyticsActions.DPPopularItemClickedAction -> BpDpAnalyticsEvents.dpPopularItemClicked(
                action.popularBpDpSelected,
                action.popularBpDpPresent
            )

            is BpDpAnalyticsActions.BPDPLatLongClicked -> {
                // 1001 marks the boarding-point side
                if (action.type == 1001) {
                    // Only the exact value 1001 counts as the boarding side; every other type is
                    // logged as a dropping-point tap.
                    BpDpAnalyticsEvents.bpDpLatLongTapped("BP Latlong clicked")
                } else {
                    BpDpAnalyticsEvents.bpDpLatLongTapped("DP Latlong clicked")
                }
            }

            is BpDpAnalyticsActions.PickUpDropErrorAction -> {
                // The flag alone picks the event; the action carries nothing else that is
                // reported.
                if (action.isPickUp) {
                    BpDpAnalyticsEvents.pickupLocationError()
                } else {
                    BpDpAnalyticsEvents.dropLocationError()
                }
            }

            is BpDpAnalyticsActions.BPDPLayoverBottomSheetClickAction -> {
                // If getSrcDstNames returns null, the names of the selected bus are joined with an
                // underscore. Kotlin string templates print a missing bus or name as "null", so
                // this fallback is never empty.
                val srcDestName = (SeatLayoutAnalyticsEvents.getSrcDstNames(state.seatSelectInput)) ?: "${state.seatSelectInput?.selectedBus?.sourceName}_${state.seatSelectInput?.selectedBus?.destinationName}"

                // The click type and layover data are passed through unchanged alongside the
                // derived route name.
                BpDpAnalyticsEvents.bpDpLayoverBottomSheetClick(
                    action.type,
                    state.seatLayoutData?.layoverData,
                    srcDestName
                )
            }
        }

    }
}
