/*
 * Watches the seat-select screen's action and state stream and fetches fares for the seats
 * currently selected. On a seat data update, and only when the state asks for a fare check, it
 * first dispatches a loading state. It then builds a request from the selected bus's route, the
 * journey date and the booking type, and runs the call in a job that replaces any earlier one.
 * Every handled network outcome becomes one non-loading fare state, carrying fares, deal type and
 * error, which is dispatched back.
 */
package com.lorralin.seatselect.domain.sideeffects

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.seatselect.data.SeatSelectRepository
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction
import com.lorralin.seatselect.entities.reqres.SeatFareRequest
import com.lorralin.seatselect.entities.reqres.SeatFareResponse
import com.lorralin.seatselect.entities.states.SeatSelectScreenState
import `in`.redbus.android.base.ResourceRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class SeatLevelFareSideEffect(
    private val repository: SeatSelectRepository,
    private val resourceRepository: ResourceRepository,
    gson: Gson,
    stateReserve: StateReserve<SeatSelectScreenState>,
    dispatcherProvider: DispatcherProvider
) : SideEffect<SeatSelectScreenState>(stateReserve, dispatcherProvider) {
    /**
     * Keeps the in-flight fare request so a newer seat update can cancel it before starting its
     * own.
     */
    private var seatFareJob: Job? = null

    init {
        // UNDISPATCHED runs the collector on the current thread until its first suspension, so
        // collection begins before init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActionStates(it.action, it.state)
            }
        }
    }

    private suspend fun getSeatFare(request: SeatFareRequest) {
        // A server error carries a bare Exception, so the state still shows a failure. Any other
        // response type dispatches nothing, and the loading state stays as it is.
        when (val response = repository.getSeatFare(request)) {
            is NetworkResponse.Success -> {
                updateSeatLevelFareState(request, response.body as Map<*, *>?, null)
            }

            is NetworkResponse.NetworkError -> {
                updateSeatLevelFareState(request, null, response.error)
            }

            is NetworkResponse.ServerError -> {
                updateSeatLevelFareState(request, null, Exception())
            }

            is NetworkResponse.InternalError -> {
                updateSeatLevelFareState(request, null, response.exception)
            }

            else -> {

            }
        }
    }

    private fun handleActionStates(action: Action, state: SeatSelectScreenState) {
        when (action) {
            is SeatSelectScreenAction.UpdateSeatDataAction -> {
                if (state.shouldCheckSeatFare) {
                    // Keeps only selected seat items and ignores other item kinds. If items is
                    // null, seatIds is null and no request is made.
                    val seatIds = state.items?.values
                        ?.filterIsInstance<SeatSelectScreenState.SeatSelectItemState.SeatItemState>()
                        ?.filter { item ->
                            item.selected
                        }
                        ?.map { it.id }
                    // With no selected seats, neither the loading state nor a request is issued,
                    // so the previous fare state remains.
                    if (!seatIds.isNullOrEmpty()) {
                        dispatch(
                            SeatSelectScreenAction.UpdateSeatLevelFareStateAction(
                                seatLevelFareState = SeatSelectScreenState.SeatLevelFareState(loading = true, fares = null, dealType = null, error = null)
                            )
                        )
                        // Throws IllegalStateException if the screen has no seat-select input.
                        val seatSelectInput = checkNotNull(state.seatSelectInput)
                        val routeId = seatSelectInput.selectedBus.routeId
                        val doj = repository.bookingDataStore.dateOfJourneyData.getDateOfJourney(11)
                        val seatFareRequest = SeatFareRequest(
                            routeId, doj, seatIds, seatSelectInput.bookingType
                        )
                        // Cancels the earlier request so a slower, outdated response cannot
                        // overwrite fares for the current selection.
                        seatFareJob?.cancel()
                        seatFareJob = scope.launch {
                            getSeatFare(seatFareRequest)
                        }
                    }

                }
            }

            else -> {}
        }
    }

    fun updateSeatLevelFareState(
        seatFareRequest: SeatFareRequest,
        response: Map<*, *>?,
        error: Exception?
    ) {
        // The response map is keyed by the route id as a string: route 42 is looked up under "42".
        // If that entry is missing or is not a SeatFareResponse, both fares and dealType become
        // null.
        scope.launch {
            dispatch(
                SeatSelectScreenAction.UpdateSeatLevelFareStateAction(
                        seatLevelFareState = SeatSelectScreenState.SeatLevelFareState(
                            loading = false,
                            fares = (response?.get(seatFareRequest.routeId.toString()) as? SeatFareResponse)?.seatLevelFares,
                            dealType = with(SeatFareResponse.SeatLevelFare) { (response?.get(seatFareRequest.routeId.toString()) as? SeatFareResponse)?.seatLevelFares?.values.getDealType() },
                            error = error
                        )
                )
            )

        }
    }
}
