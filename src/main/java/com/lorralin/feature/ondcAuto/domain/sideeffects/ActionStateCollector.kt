/*
 * Passes each action-and-state pair emitted by a flow to the side effect's handleActions, one call
 * per emission and in emission order, because emit suspends until that call returns.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import kotlinx.coroutines.flow.FlowCollector

class ActionStateCollector(
    private val effect: OndcAutoBookingFlowListenerSideEffect
) : FlowCollector<ActionState.Always<out Action, OndcAutoBookingFlowScreenState>> {
    override suspend fun emit(actionState: ActionState.Always<out Action, OndcAutoBookingFlowScreenState>) {
        val action = actionState.action
        val state = actionState.state
        effect.handleActions(action = action, state = state)
    }
}
