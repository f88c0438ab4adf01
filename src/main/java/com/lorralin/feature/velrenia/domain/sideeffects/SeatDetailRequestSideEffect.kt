/*
 * Turns seat-detail request actions into a vehicle-detail network call and maps the result to
 * follow-up actions; every other action is ignored. A collector started at construction receives
 * each action with the screen state and passes it to handleActions. That method builds the request
 * and fetches it in its own coroutine. On success it dispatches the response and then hands the
 * first service's rest-stop fields to processRestStopDetails. That step either sets rest-stop data
 * directly or dispatches a separate rest-stop request.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.alrovex.flywheel.utilities.name
import com.lorralin.core.entities.seat.reststops.RestStopDetailsResponse
import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailRequest
import com.lorralin.core.network.seatLayout.repository.SeatLayoutRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.actions.SeatLayoutApiRequestActions
import com.lorralin.feature.velrenia.entities.states.SeatLayoutDetailsScreenState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SeatDetailRequestSideEffect(
    private val repository: SeatLayoutRepository,
    stateReserve: StateReserve<SeatLayoutDetailsScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<SeatLayoutDetailsScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the coroutine on the current thread until its first suspension, so
        // collection starts before the constructor returns instead of waiting on the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }
    }


    private fun handleActions(action: Action, state: SeatLayoutDetailsScreenState) {
        action.name()

        when (action) {
            is SeatLayoutApiRequestActions.GetSeatDetailActions -> {
                // A date that cannot be formatted becomes an empty string, and
                // redDealABConfirmStatus is -1 when no communicator instance exists. Any exception
                // while building the request is printed and rethrown out of handleActions into the
                // collecting coroutine.
                val vehicleDetailRequest = try {
                    VehicleDetailRequest(
                        sourceId = action.sourceId,
                        destinationId = action.desId,
                        routeId = action.routeId,
                        dateOfJourney = DateUtils.getDateForRequests(action.doj) ?: "",
                        bookingType = action.bookingType,
                        personalizedFilterId = 0L,
                        personalizedType = null,
                        eligibleNudges = null,
                        bpId = null,
                        dpId = null,
                        redDealABVariant = AppCommunicatorHelper.coreCommunicatorInstance?.getRedDealABVariant(),
                        redDealABConfirmStatus = AppCommunicatorHelper.coreCommunicatorInstance?.getRedDealConfirmBottomSheetStatus() ?: -1
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }

                // Only prints exceptions that escape the request coroutine launched below; it
                // dispatches nothing.
                val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
                    exception.printStackTrace()
                }
                // Each request gets its own coroutine, so the collector keeps receiving actions
                // while the call runs, and two requests can be in flight at once.
                scope.launch(coroutineExceptionHandler) {

                    when (val vehicleDetailsResponse = repository.getVehicleDetail(
                        headers = vehicleDetailRequest.headers,
                        pathParams = vehicleDetailRequest.pathParams,
                        queryParams = vehicleDetailRequest.queryParams
                    )) {
                        is NetworkResponse.Success -> {

                            // The detail response is dispatched before any rest-stop action, so
                            // state holds the vehicle details first.
                            dispatch(
                                SeatLayoutDetailActions.UpdateVehicleDetailResponse(
                                    detailData = vehicleDetailsResponse.body
                                )
                            )

                            // Only the first service is read; an empty services list or a null
                            // param42 gives null here, which clears rest-stop data.
                            val restStopList =
                                vehicleDetailsResponse.body.services.firstOrNull()?.param42?.restStopList

                            val isRestStop = vehicleDetailsResponse.body.services.firstOrNull()?.param42?.isRestStop

                            // routeId and the unformatted doj from the original action are
                            // forwarded for a possible follow-up rest-stop request.
                            processRestStopDetails(restStopList, isRestStop, routeId = action.routeId, doj = action.doj)
                        }

                        is NetworkResponse.NetworkError -> {
                            dispatch(VelreNiaAction.ShowToastAction("Something went wrong. Please try again."))
                        }

                        is NetworkResponse.ServerError -> {
                            // Server and internal errors both remove the detail item without a
                            // toast, unlike network errors.
                            dispatch(
                                SeatLayoutDetailActions.RemoveDetailResponseItemFromList
                            )
                        }

                        is NetworkResponse.InternalError -> {
                            dispatch(
                                SeatLayoutDetailActions.RemoveDetailResponseItemFromList
                            )
                        }
                    }

                }
            }

        }

    }

    private fun processRestStopDetails(
        restStopList: List<*>?,
        isRestStop: Int?,
        routeId: Int,
        doj: DateOfJourneyData?
    ) {
        // Branches are checked in order, so a null or empty list wins over the isRestStop flag.
        when {
            restStopList == null -> {
                dispatch(SeatLayoutDetailActions.UpdateRestStopData(null))
            }

            restStopList.isEmpty() -> {
                dispatch(SeatLayoutDetailActions.UpdateRestStopData(restStop = RestStopDetailsResponse(emptyList())))
            }

            // A non-empty list with a flag other than 2 triggers a separate fetch. For example,
            // three stops with isRestStop 1 dispatch GetRestStopAction; null does the same.
            isRestStop == null || isRestStop != 2 -> {
                dispatch(SeatLayoutApiRequestActions.GetRestStopAction(routeId = routeId, doj = doj))
            }

            else -> {
                // With isRestStop equal to 2, an empty response is stored even when the list has
                // entries, and the list contents are not used.
                dispatch(SeatLayoutDetailActions.UpdateRestStopData(restStop = RestStopDetailsResponse(emptyList())))
            }
        }
    }

}
