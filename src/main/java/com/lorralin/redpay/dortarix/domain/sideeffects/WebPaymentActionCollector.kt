/*
 * Filtering collector that forwards an action state downstream only when its action is a
 * WebPaymentAction and drops every other item, keeping the order of those it passes.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class WebPaymentActionCollector(private val collector: FlowCollector<ActionState.Always<out Action, out RedPayState>>) :
    FlowCollector<ActionState.Always<out Action, out RedPayState>> {
    override suspend fun emit(value: ActionState.Always<out Action, out RedPayState>) {
        if (value.action is WebPaymentAction)
            collector.emit(value)
    }

}
