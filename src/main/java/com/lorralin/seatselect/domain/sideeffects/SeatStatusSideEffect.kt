/*
 * Listens to the seat-select screen's action stream and, when the status of the selected seats is
 * requested, builds a request from the current state's route, journey date and selected seat ids.
 * It then asks the repository whether those seats are still available. The result comes back as
 * actions: a completion action when they are available, and a failure action otherwise carrying
 * the server message or a localized fallback. Any error response produces a generic localized
 * failure, and all other actions are ignored.
 */
package com.lorralin.seatselect.domain.sideeffects

import androidx.compose.runtime.internal.StabilityInferred
import com.caldroid.R
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.seatselect.data.SeatSelectRepository
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction
import com.lorralin.seatselect.entities.reqres.SeatStatusRequest
import com.lorralin.seatselect.entities.states.SeatSelectScreenState
import `in`.redbus.android.base.ResourceRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class SeatStatusSideEffect(
    private val seatSelectRepository: SeatSelectRepository,
    private val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<SeatSelectScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<SeatSelectScreenState>(stateReserve, dispatchers) {
    init {
        // UNDISPATCHED runs the collector up to its first suspension immediately, so collection of
        // actions starts before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect {
                when (it) {
                    is SeatSelectScreenAction.GetSelectedSeatStatusAction -> {
                        // Each request runs in its own child coroutine, so the collector keeps
                        // receiving actions while a network call is suspended, and several checks
                        // can overlap.
                        scope.launch {
                            val seatSelectInput = awaitState().seatSelectInput
                            val routeId = seatSelectInput?.selectedBus?.routeId
                            val journeyDate = seatSelectInput?.journeyDate
                            // Selected seats with ids A1 and B2 yield "A1,B2"; the value is null
                            // only when the state has no items map.
                            val selectedSeatIds =
                                awaitState().items?.values?.filterIsInstance<SeatSelectScreenState.SeatSelectItemState.SeatItemState>()
                                    ?.filter { seatItem -> seatItem.selected }
                                    ?.joinToString(separator = ",") { seatItem -> seatItem.id }

                            // A missing field makes the child coroutine throw, so no request is
                            // sent and no result action is dispatched.
                            if (routeId == null || journeyDate == null || selectedSeatIds == null) {
                                throw IllegalStateException("Required fields are null, $routeId, $journeyDate, $selectedSeatIds")
                            }

                            val seatStatusRequest = SeatStatusRequest(routeId, journeyDate, selectedSeatIds)
                            getSeatStatus(seatStatusRequest)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    private suspend fun getSeatStatus(seatStatusRequest: SeatStatusRequest) {
        // Each response branch ends in exactly one dispatch, so every request reports either
        // completion or failure.
        when (val result = seatSelectRepository.getSeatStatus(seatStatusRequest)) {
            is NetworkResponse.InternalError -> {
                result.exception
                dispatchGenericFailure()
            }

            is NetworkResponse.NetworkError -> {
                result.error
                dispatchGenericFailure()
            }

            is NetworkResponse.ServerError -> {
                (result.body?.exception ?: Exception())
                dispatchGenericFailure()
            }

            is NetworkResponse.Success -> {
                val seatStatusResponse = result.body
                // A successful response can still report the seats as unavailable, which is
                // treated as a failure.
                if (seatStatusResponse.available) {
                    dispatch(SeatSelectScreenAction.SeatStatusCheckCompletedSuccessfullyAction)
                } else {
                    // The server's message takes priority, and the localized seat-unavailable text
                    // is used only when that message is null.
                    val error = seatStatusResponse.message
                        ?: resourceRepository.getString(R.string.seat_not_available_error)
                    dispatch(SeatSelectScreenAction.SeatStatusCheckFailedAction(Exception(error)))
                }
            }
        }
    }

    /**
     * Used for internal, network and server errors alike, so all of them show the same localized
     * retry message.
     */
    private fun dispatchGenericFailure() {
        dispatch(
            SeatSelectScreenAction.SeatStatusCheckFailedAction(
                Exception(
                    resourceRepository.getString(
                        R.string.oops_something_went_wrong_try_again
                    )
                )
            )
        )
    }
}
