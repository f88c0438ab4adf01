/*
 * Lets through only action states whose action is an OpenWebPaymentScreenAction, so any other
 * action reaching this collector is discarded.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

class FilterOpenWebPaymentCollector(
    private val collector: FlowCollector<ActionState.Always<out Action, RedPayState>>
) : FlowCollector<ActionState.Always<out Action, RedPayState>> {
    override suspend fun emit(value: ActionState.Always<out Action, RedPayState>) {
        // Only the action's type decides; the state carried alongside it is not inspected.
        if (value.action is RedPayNavigateAction.WebPaymentScreenAction.OpenWebPaymentScreenAction) {
            collector.emit(value)
        }
    }
}
