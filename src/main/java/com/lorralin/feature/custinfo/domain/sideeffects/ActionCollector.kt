/*
 * Bridges an action-state flow to the side effect: each value the flow emits has its action and
 * state passed together to handleActions, in emission order.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import kotlinx.coroutines.flow.FlowCollector

internal class ActionCollector(private val effect: GetCustInfoCoPassengerDetailsSideEffect) : FlowCollector<ActionState.Always<out Action, CustInfoScreenState>> {
    override suspend fun emit(value: ActionState.Always<out Action, CustInfoScreenState>) {
        effect.handleActions(value.action, value.state)
    }
}
