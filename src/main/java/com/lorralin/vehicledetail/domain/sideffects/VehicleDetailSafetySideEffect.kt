/*
 * Adds a safety section to the vehicle detail screen once a detail response has been stored. It
 * listens for UpdateVehicleDetailResponseAction and reads the response from state rather than from
 * the action. When the response has a safety image or safety data, it dispatches an item update
 * that wraps the whole response.
 */
package com.lorralin.vehicledetail.domain.sideffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.alrovex.flywheel.utilities.name
import com.lorralin.vehicledetail.data.VehicleDetailRepository
import com.lorralin.vehicledetail.entities.actions.VehicleDetailScreenAction
import com.lorralin.vehicledetail.entities.states.VehicleDetailScreenState
import `in`.redbus.android.base.ResourceRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class VehicleDetailSafetySideEffect(vehicleDetailRepository: VehicleDetailRepository,
                                    private val resourceRepository: ResourceRepository,
                                    stateReserve: StateReserve<VehicleDetailScreenState>,
                                    dispatchers: DispatcherProvider,
) : SideEffect<VehicleDetailScreenState>(stateReserve, dispatchers) {


    init {
        // The collector starts on the current thread right away and hands off to the dispatcher
        // only when it first suspends.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect {
                handleActions(it)
            }
        }
    }


    private fun handleActions(action: Action) {
        action.name()
        when (action) {
            is VehicleDetailScreenAction.UpdateVehicleDetailResponseAction -> {
                scope.launch {
                    // The response is taken from the awaited state. checkNotNull throws
                    // IllegalStateException if the state holds none.
                    val vehicleDetailResponse = checkNotNull(awaitState().vehicleDetailResponse)
                    // Either field being non-null is enough to add the item. When both are null,
                    // nothing is dispatched.
                    if(vehicleDetailResponse.safetyBusImg!=null  || vehicleDetailResponse.safetyData!=null) {
                        dispatch(
                            VehicleDetailScreenAction.UpdateItemStateAction(
                                VehicleDetailScreenState.VehicleDetailItemState.SafetyItemState(
                                    vehicleDetailResponse = vehicleDetailResponse
                                )
                            )
                        )
                    }
                }

            }

        }
    }
}
