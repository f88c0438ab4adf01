/*
 * Waits for UpdateVehicleDetailResponseAction, then reads the current screen state and dispatches
 * an UpdateItemStateAction carrying a WhyBookItemState. That item state is built from the stored
 * vehicle detail response, the input's bus data and the legacy vehicle detail. Collection starts
 * in the constructor, so creating the object is enough to wire it up.
 */
package com.lorralin.vehicledetail.domain.sideffects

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

class VehicleDetailWhyBookSideEffect(
    vehicleDetailRepository: VehicleDetailRepository,
    private val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<VehicleDetailScreenState>,
    dispatchers: DispatcherProvider,
) : SideEffect<VehicleDetailScreenState>(stateReserve, dispatchers) {
    init {
        // Starting UNDISPATCHED begins collecting before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect { action ->
                action.name()
                when (action) {
                    is VehicleDetailScreenAction.UpdateVehicleDetailResponseAction -> {
                        // The state read runs in a separate coroutine, so the collector moves on
                        // to the next action without waiting for it.
                        scope.launch {
                            awaitState().let { state ->
                                dispatch(
                                    VehicleDetailScreenAction.UpdateItemStateAction(
                                        VehicleDetailScreenState.VehicleDetailItemState.WhyBookItemState(
                                            vehicleDetailResponse = checkNotNull(state.vehicleDetailResponse),
                                            busData = checkNotNull(state.vehicleDetailInput?.busData),
                                            legacyVehicleDetail = checkNotNull(state.legacyVehicleDetail),
                                        ),
                                    ),
                                )
                            }
                        }
                    }

                    else -> Unit
                }
            }
        }
    }
}
