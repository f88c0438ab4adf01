/*
 * Forwards each collected action-and-state pair to the side effect's handleActions; emit returns
 * only after that call does, so emissions are handled one at a time in the order the flow produces
 * them.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import kotlinx.coroutines.flow.FlowCollector

class ActionStateCollector(private val effect: CustInfoMpaxDetailsSideEffect) :
    FlowCollector<ActionState.Always<out Action, CustInfoScreenState>> {
    override suspend fun emit(value: ActionState.Always<out Action, CustInfoScreenState>) {
        effect.handleActions(value.action, value.state, effect.f)
    }
}
