/*
 * Watches the seat-select action stream, caches the legacy bus, layout and bus-detail objects
 * carried by earlier actions, and uses them to conclude the selection. A selection-completed
 * action requests a seat status check unless the footer is loading. A later status-check success
 * action checks the reschedule passenger count and minimum seats, loads bus details if they are
 * still missing, and updates the selected seats through the repository. It then sends an optional
 * deal analytics event and dispatches the navigation action. The lateinit fields are shared state,
 * so the actions that fill them must arrive before conclusion.
 */
package com.lorralin.seatselect.domain.sideeffects

import com.caldroid.R
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.common.entities.reqres.vehicledetail.VehicleDetailResponse
import com.lorralin.core.entities.seat.SeatDataResponse
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.seatselect.data.SeatSelectRepository
import com.lorralin.seatselect.entities.actions.SeatSelectAnalyticsAction
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction
import com.lorralin.seatselect.entities.states.SeatSelectScreenState
import com.lorralin.seatselect.entities.states.SeatSelectScreenState.SeatSelectItemState.SeatItemState
import com.lorralin.seatselect.helpers.SeatSelectHelper
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.common.actions.ShowToastAction
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.data.objects.seat.BusDetails
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class SeatSelectConcludeSideEffect(private val seatSelectRepository: SeatSelectRepository, private val resourceRepository: ResourceRepository, private val bookingDataStore: BookingDataStore, private val gson: Gson, stateReserve: StateReserve<SeatSelectScreenState>, dispatchers: DispatcherProvider) : SideEffect<SeatSelectScreenState>(stateReserve, dispatchers) {
    /**
     * Assigned only by UpdateSeatSelectInputAction; if conclusion runs before that action, reading
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var legacyBusData: BusData
    /**
     * Written by both the set and update seat-response actions, so the most recent layout wins.
     */
    private lateinit var legacySeatLayoutData: SeatLayoutData
    /**
     * Comes from UpdateLegacyVehicleDetailAction, or is fetched during conclusion when still
     * unset.
     */
    private lateinit var legacyBusDetails: BusDetails
    private val seatStatusTag = "SS_SE_SEAT_STATUS"

    init {
        // UNDISPATCHED runs the collector on the constructing thread up to its first suspension
        // instead of waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect { action ->
                handleActions(action)
            }
        }
    }

    /**
     * Runs on the collector without suspending; waiting work goes into separate coroutines so
     * collection continues. Unlisted actions are ignored.
     */
    private fun handleActions(action: Action) {
        when (action) {
            is SeatSelectScreenAction.UpdateSeatSelectInputAction -> {
                legacyBusData = action.legacyBusData
            }

            is SeatSelectScreenAction.SetSeatDataResponseAction -> {
                legacySeatLayoutData = action.legacySeatLayoutData
            }

            is SeatSelectScreenAction.UpdateSeatDataResponseAction -> {
                legacySeatLayoutData = action.legacySeatLayoutData
            }

            is SeatSelectScreenAction.UpdateLegacyVehicleDetailAction -> {
                legacyBusDetails = action.busDetails
            }

            is SeatSelectScreenAction.SeatSelectionCompletedAction -> {
                scope.launch {
                    val state = awaitState()
                    // A null footer or a footer that is not loading both proceed; only loading ==
                    // true shows the wait toast.
                    if (state.footerState?.loading != true) {
                        dispatch(SeatSelectScreenAction.GetSelectedSeatStatusAction)
                    } else {
                        dispatch(ShowToastAction(resourceRepository.getString(R.string.text_seat_status_wait)))
                    }
                }
            }

            is SeatSelectScreenAction.SeatStatusCheckCompletedSuccessfullyAction -> {
                scope.launch {
                    val state = awaitState()
                    // Selected IDs are read from this second snapshot, while every other check
                    // uses the first one.
                    val freshState = awaitState()
                    // Keeps only selected SeatItemState entries; for three seats with two selected
                    // this yields two IDs. It throws if items is null.
                    val selectedSeatIds = checkNotNull(freshState.items?.values?.toList()?.filterIsInstance<SeatItemState>()?.filter {
                        it.selected
                    }?.map { it.id })
                    // When a reschedule passenger list is present, the seat count must match it,
                    // e.g. 2 passengers with 3 seats shows the error and stops.
                    state.seatSelectInput?.rescheduleData?.mPaxData?.let { reschedulePaxList ->
                        if (reschedulePaxList.isNotEmpty() && (selectedSeatIds.size != reschedulePaxList.size)) {
                            dispatch(ShowToastAction(resourceRepository.getString(R.string.reschedule_error_seats)))
                            return@launch
                        }
                    }
                    // With minAllowedSelection 2 and one seat selected, this toasts and ends the
                    // coroutine without navigating.
                    val minSelectionNotReached = selectedSeatIds.size < state.minAllowedSelection
                    if (minSelectionNotReached) {
                        dispatch(ShowToastAction(resourceRepository.getString(R.string.return_trip_min_seat_select_error)))
                        return@launch
                    }
                    // Narrows the seat responses to the selected IDs; it throws if
                    // seatResponseItems is null.
                    checkNotNull(state.seatResponseItems?.filterKeys { key ->
                        selectedSeatIds.contains(key)
                    }).let { map ->
                        if (!this@SeatSelectConcludeSideEffect::legacyBusDetails.isInitialized) {

                            // First asks another handler for bus details through the deferred and
                            // waits up to 5000 ms. A timeout or failed result falls through to the
                            // vehicle-details request.
                            CompletableDeferred<Result<BusDetails>>().let { deferred ->
                                dispatch(SeatSelectScreenAction.RequestLegacyBusDetailsAction(deferred))
                                withTimeoutOrNull(5000) {
                                    deferred.await()
                                }?.getOrNull()?.let { legacyVehicleDetails ->
                                    legacyBusDetails = legacyVehicleDetails
                                } ?: run {
                                    // The fallback needs seatSelectInput to be non-null. It shows
                                    // a wait toast and then awaits the vehicle details with no
                                    // timeout.
                                    checkNotNull(state.seatSelectInput).let {
                                        dispatch(ShowToastAction(resourceRepository.getString(R.string.pleaseWait)))
                                        CompletableDeferred<Result<VehicleDetailResponse>>().let { vehicleDetailsDeferred ->
                                            dispatch(SeatSelectScreenAction.GetVehicleDetailsAction(vehicleDetailsDeferred))
                                            // The response is serialized to JSON and parsed back
                                            // as BusDetails, so fields map by their JSON names.
                                            vehicleDetailsDeferred.await().getOrNull()?.let { vehicleDetailResponse ->
                                                gson.toJson(vehicleDetailResponse, VehicleDetailResponse::class.java).let { busDetailsJson ->
                                                    legacyBusDetails = gson.fromJson(busDetailsJson, BusDetails::class.java)
                                                }
                                            } ?: run {
                                                // If both lookups fail, the invalid state is
                                                // reported and the user is sent to search, skipping
                                                // conclusion.
                                                dispatch(SeatSelectScreenAction.ReportInvalidStateAction(UninitializedPropertyAccessException("legacyBusDetails is not initialized")))
                                                dispatch(SeatSelectScreenAction.NavigateAction.RedirectToSearchScreenAction)
                                                return@launch
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The !! chain throws on a missing input, bus or routeId, and getOrThrow
                        // rethrows a repository failure; either way the coroutine ends before
                        // navigation.
                        val updatedSelectedSeats = (seatSelectRepository.updateSelectedSeats(map.values, state.seatSelectInput!!.selectedBus!!.routeId!!)).getOrThrow()
                        // Built from the cached fields, so legacyBusData and legacySeatLayoutData
                        // must already be set or this throws.
                        val conclusionAction = SeatSelectScreenAction.NavigateAction.ConcludeSeatSelectionAction(
                            legacyBusData,
                            legacySeatLayoutData,
                            ArrayList(updatedSelectedSeats),
                            legacyBusDetails,
                            SeatSelectHelper.isRefundGuaranteeAvailable(legacyBusDetails)
                        )
                        try {
                            // The event value is the smaller of the selected count and the deal
                            // seat count, e.g. 3 selected with seatCount 2 sends "2".
                            var totalSeatWithoutDeduction = 0
                            val redDealMeta: SeatDataResponse.RedDealMeta? = state.seatDataResponse?.redDealMeta
                            redDealMeta?.let { redDealMeta ->
                                totalSeatWithoutDeduction = redDealMeta.seatCount
                            }
                            // The event is sent only in the nitro flow, and only when the deal
                            // reports at least one seat.
                            if (bookingDataStore.isNitroFlow && totalSeatWithoutDeduction > 0) {
                                dispatch(
                                    SeatSelectAnalyticsAction.SendNitroEventsAction(
                                        "SL proceed Hot Deal avbl",
                                        (if (selectedSeatIds.size < totalSeatWithoutDeduction) selectedSeatIds.size else totalSeatWithoutDeduction).toString()
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // Analytics errors are reported but do not block navigation.
                            dispatch(SeatSelectScreenAction.ReportErrorAction(e))
                            e.printStackTrace()
                        }
                        // Navigation is dispatched last, after every validation and the repository
                        // update have passed.
                        dispatch(conclusionAction)
                    }
                }
            }
        }
    }
}
