/*
 * Forwards every Always action-state pair from the flow to the side effect's handleActions,
 * unpacking the action and the state it was emitted with. Collection order is kept, since each
 * emit suspends until handleActions returns.
 */
package com.lorralin.feature.vehicletracking.domain.sideeffects.socket

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState
import kotlinx.coroutines.flow.FlowCollector

internal class AlwaysActionCollector(
    private val effect: ListenForVehicleLocationUpdatesSideEffect,
) : FlowCollector<ActionState.Always<out Action, VehicleTrackingScreenState>> {

    override suspend fun emit(value: ActionState.Always<out Action, VehicleTrackingScreenState>) {
        val action = value.action
        val state = value.state
        effect.handleActions(action, state)
    }
}
