/*
 * Forwards only action-states whose action is a RedPayUiAction.ProvideViewForWebAction and drops
 * all others; ProvideViewActionFlow applies it on each collection.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class ProvideViewActionCollector(
    private val downstream: FlowCollector<ActionState.Always<out Action, out RedPayState>>
) : FlowCollector<ActionState.Always<out Action, out RedPayState>> {
    override suspend fun emit(value: ActionState.Always<out Action, out RedPayState>) {
        // The test is on the action's runtime type only; the state is not inspected, and matching
        // values pass through unchanged.
        if (value.action is RedPayUiAction.ProvideViewForWebAction) {
            downstream.emit(value)
        }
    }
}
