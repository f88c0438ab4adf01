/*
 * Turns a stored vehicle detail response into a safety item on the screen. A collector started in
 * init watches every action. Each UpdateVehicleDetailResponseAction launches a coroutine that
 * reads the current state and takes its response. If that response has a safety image or safety
 * data, the coroutine dispatches an UpdateItemStateAction carrying a SafetyItemState.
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

class VehicleDetailBpDpSideEffect(
    vehicleDetailRepository: VehicleDetailRepository,
    private val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<VehicleDetailScreenState>,
    dispatchers: DispatcherProvider,
) : SideEffect<VehicleDetailScreenState>(stateReserve, dispatchers) {


    init {
        // UNDISPATCHED runs the collector at once up to its first suspension, so it subscribes
        // during construction and sees actions dispatched right after.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect(::handleActions)
        }
    }

    private fun handleActions(action: Action) {

        action.name()
        when (action) {
            is VehicleDetailScreenAction.UpdateVehicleDetailResponseAction -> handlesUpdateVehicleDetailResponseAction(
                action as VehicleDetailScreenAction.UpdateVehicleDetailResponseAction
            )
        }
    }

    private fun handlesUpdateVehicleDetailResponseAction(action: VehicleDetailScreenAction.UpdateVehicleDetailResponseAction) {
        scope.launch{
            val state = awaitState()
            // The response must already be in state when the update action arrives; if it is null,
            // checkNotNull throws and this coroutine ends without dispatching.
            val response = checkNotNull(state.vehicleDetailResponse)

            // Either field alone is enough; with both null no safety item is added.
            if ((response.safetyBusImg != null)
                or (response.safetyData != null)
            ) {
                dispatch(
                    VehicleDetailScreenAction.UpdateItemStateAction(
                        VehicleDetailScreenState.VehicleDetailItemState.SafetyItemState(
                            vehicleDetailResponse = response
                        )
                    )
                )
            }
        }
        }

}
