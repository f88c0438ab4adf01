/*
 * Adapts the store's action stream to the side effect. Each emitted pair is split into action and
 * state and handed to handleActions. Because emit suspends until handleActions returns, the flow's
 * actions are processed one at a time, in order.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.feature.srp.entities.states.SrpScreenState

import kotlinx.coroutines.flow.FlowCollector

class SearchRoutesSideEffectCollector(private val effect: SearchRoutesSideEffect) :
    FlowCollector<ActionState.Always<out Action, SrpScreenState>> {
    override suspend fun emit(value: ActionState.Always<out Action, SrpScreenState>) {
        val action = value.action
        val state = value.state
        effect.handleActions(action,state)
    }
}
