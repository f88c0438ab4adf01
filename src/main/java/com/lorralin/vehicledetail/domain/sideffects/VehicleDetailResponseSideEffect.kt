/*
 * Loads vehicle details whenever a GetVehicleDetailAction arrives and publishes the result to this
 * screen and to the seat-select flow. The handler reads vehicleDetailInput from the current state,
 * builds a VehicleDetailRequest and calls the repository. A successful response is copied into a
 * legacy BusDetails object, and both objects are dispatched. The eligible nudges are then saved to
 * the booking data store. Request failures become ReportErrorAction, while failures during
 * processing are only printed.
 */
package com.lorralin.vehicledetail.domain.sideffects

import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.common.entities.reqres.vehicledetail.VehicleDetailRequest
import com.lorralin.common.entities.reqres.vehicledetail.VehicleDetailResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.vehicledetail.data.VehicleDetailRepository
import com.lorralin.vehicledetail.entities.actions.VehicleDetailScreenAction
import com.lorralin.vehicledetail.entities.general.VehicleDetailInput
import com.lorralin.vehicledetail.entities.states.VehicleDetailScreenState
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.communicator.SeatSelectCommunicator
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.seat.BusDetails
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import java.util.Objects

class VehicleDetailResponseSideEffect(private val repository: VehicleDetailRepository,
                                      private val resourceRepository: ResourceRepository,
                                      private val bookingDataStore: BookingDataStore,
                                      private val gson: Gson,
                                      stateReserve: StateReserve<VehicleDetailScreenState>,
                                      dispatchers: DispatcherProvider,
) : SideEffect<VehicleDetailScreenState>(stateReserve, dispatchers) {


    init {
        // UNDISPATCHED runs the collector on the constructing thread until its first suspension,
        // instead of waiting for the dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect {
                handleActions(it)
            }
        }
    }

    /**
     * The route and date values are copied from the input as they are. If no core communicator
     * instance exists, the red-deal AB variant is sent as null and the bottom-sheet status falls
     * back to -1.
     */
    private fun getVehicleDetailRequest(vehicleDetailInput: VehicleDetailInput): VehicleDetailRequest {
        return VehicleDetailRequest(
            vehicleDetailInput.vehicle.sourceId,
            vehicleDetailInput.vehicle.destinationId,
            vehicleDetailInput.vehicle.routeId,
            vehicleDetailInput.doj,
            vehicleDetailInput.bookingType,
            vehicleDetailInput.vehicle.personalizedFilterId,
            vehicleDetailInput.vehicle.personalizedType,
            vehicleDetailInput.vehicle.eligibleNudges,
            AppCommunicatorHelper.coreCommunicatorInstance?.getRedDealABVariant(),
            AppCommunicatorHelper.coreCommunicatorInstance?.getRedDealConfirmBottomSheetStatus() ?: -1
        )
    }

    private fun handleActions(action: Action) {
        when (action) {
            is VehicleDetailScreenAction.GetVehicleDetailAction -> {
                // Each action launches its own coroutine, so repeated actions can lead to
                // overlapping requests.
                scope.launch {
                    try {
                        // checkNotNull throws IllegalStateException when no input is in state yet.
                        // The catch below reports it as an error action.
                        val request = getVehicleDetailRequest(checkNotNull(awaitState().vehicleDetailInput))
                        // An InternalError or any other non-success response is reported as a
                        // ReportErrorAction.
                        when (val response = repository.getVehicleDetail(request)) {
                            is NetworkResponse.Success->{
                                // Errors thrown while processing the body are handled inside
                                // processVehicleDetailResponse and never reach the catch here.
                                processVehicleDetailResponse(response.body)
                            }
                            is NetworkResponse.InternalError -> {
                                response.throwable.printStackTrace()
                                dispatch(VehicleDetailScreenAction.ReportErrorAction(response.exception))
                            }
                            else -> dispatch(VehicleDetailScreenAction.ReportErrorAction(IllegalStateException("Vehicle detail request failed")))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        dispatch(VehicleDetailScreenAction.ReportErrorAction(e))
                    }
                }
            }
        }
    }

     private fun processVehicleDetailResponse(response: VehicleDetailResponse) {
         try {
             Objects.toString(response)
             // The response is turned into JSON and then parsed as BusDetails, so values carry
             // over only where the JSON field names match. BusDetails fields with no matching name
             // are left unset.
             val legacyVehicleDetail = gson.fromJson(gson.toJson(response,VehicleDetailResponse::class.java),BusDetails::class.java)
             Objects.toString(legacyVehicleDetail)
             // Both actions carry the same legacyVehicleDetail instance. The screen update is
             // dispatched before the seat-select update.
             dispatch(VehicleDetailScreenAction.UpdateVehicleDetailResponseAction(response,legacyVehicleDetail))
             dispatch(SeatSelectCommunicator.SeatSelectAction.UpdateLegacyVehicleDetailAction(legacyVehicleDetail))
             // This runs only after both dispatches succeed. If either one throws, the booking
             // data store keeps its previous nudges.
             bookingDataStore.eligibleNudges = (legacyVehicleDetail.eligibleNudges)
         }catch (e:Exception){
             // Nothing is dispatched here, so a processing failure produces no ReportErrorAction,
             // unlike a failed request.
             e.printStackTrace()
         }

    }
}
