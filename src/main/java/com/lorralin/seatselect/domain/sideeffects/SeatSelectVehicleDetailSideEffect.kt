/*
 * Loads vehicle details for the seat selection screen whenever a GetVehicleDetailsAction arrives.
 * Actions are collected from the shared state reserve, and each matching action launches a
 * coroutine. That coroutine reads the seat select input from the current state, builds a request
 * from it, calls the repository and maps the network response to a Result. The result goes back
 * through the action's deferred, followed by a loaded or an error action dispatched to the
 * reserve.
 */
package com.lorralin.seatselect.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.common.entities.reqres.vehicledetail.VehicleDetailRequest
import com.lorralin.common.entities.reqres.vehicledetail.VehicleDetailResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.seatselect.data.SeatSelectRepository
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction
import com.lorralin.seatselect.entities.general.SeatSelectInput
import com.lorralin.seatselect.entities.states.SeatSelectScreenState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SeatSelectVehicleDetailSideEffect(
    seatSelectRepository: SeatSelectRepository,
    stateReserve: StateReserve<SeatSelectScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<SeatSelectScreenState>(stateReserve, dispatchers) {

    private val repository: SeatSelectRepository = seatSelectRepository

    init {
        // UNDISPATCHED runs the collector on the constructing thread until its first suspension,
        // so collection has begun before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect { handleActions(it) }
        }
    }

    private fun buildVehicleDetailRequest(input: SeatSelectInput): VehicleDetailRequest {
        return input.run {
            // A missing personalized filter id is sent as 0L; with no core communicator the
            // variant is sent as null and the bottom sheet status as -1.
            VehicleDetailRequest(
                selectedBus.sourceId,
                selectedBus.destinationId,
                selectedBus.routeId,
                journeyDate,
                bookingType,
                selectedBus.personalizedFilterId ?: 0L,
                selectedBus.personalizedType,
                selectedBus.eligibleNudges,
                AppCommunicatorHelper.coreCommunicatorInstance?.getRedDealABVariant(),
                AppCommunicatorHelper.coreCommunicatorInstance?.getRedDealConfirmBottomSheetStatus()
                    ?: -1
            )
        }
    }

    /**
     * Every response kind becomes a Result; a server error whose body carries no exception fails
     * with a plain Exception.
     */
    private suspend fun getVehicleDetail(input: SeatSelectInput): Result<VehicleDetailResponse> {
        try {
            val request = buildVehicleDetailRequest(input)
            val result = repository.getVehicleDetail(request)
            return when (result) {
                is NetworkResponse.InternalError -> {
                    Result.failure(result.exception)
                }

                is NetworkResponse.NetworkError -> {
                    Result.failure(result.error)
                }

                is NetworkResponse.ServerError -> {
                    Result.failure(
                        result.body?.exception ?: Exception()
                    )
                }

                is NetworkResponse.Success -> {
                    Result.success(result.body)
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown while building or sending the request are also dispatched as
            // ReportErrorAction; returned error responses are not.
            e.printStackTrace()
            dispatch(SeatSelectScreenAction.ReportErrorAction(e))
            return Result.failure(e)
        }
    }

    private fun handleActions(action: Action) {
        when (action) {
            is SeatSelectScreenAction.GetVehicleDetailsAction -> {
                scope.launch {
                    // checkNotNull throws IllegalStateException before any request is made if the
                    // state holds no seat select input.
                    val result = getVehicleDetail(
                        input = checkNotNull(awaitState().seatSelectInput)
                    )
                    // The caller's deferred is completed before either follow-up action is
                    // dispatched.
                    action.completableDeferred.complete(result)
                    if (result.isSuccess) {
                        dispatch(SeatSelectScreenAction.VehicleDetailsLoadedAction)
                    } else {
                        // A failure that is a Throwable but not an Exception is replaced with a
                        // generic exception carrying a fixed message.
                        dispatch(
                            SeatSelectScreenAction.ErrorLoadingVehicleDetailsAction(
                                result.exceptionOrNull() as? Exception
                                    ?: Exception("Error getting vehicle details")
                            )
                        )
                    }
                }
            }

            else -> {}
        }
    }
}
