/*
 * Lets through only action states whose action is the open-web-payment-screen action, and drops
 * every other action without emitting.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class FilterWebPaymentCollector(
    private val collector: FlowCollector<ActionState.Always<Action, RedPayState>>
): FlowCollector<ActionState.Always<Action, RedPayState>> {
    override suspend fun emit(value: ActionState.Always<Action, RedPayState>) {
        val action = value.action
        // The is check also matches subclasses of that action type, and the whole action state is
        // forwarded, not just the action.
        if (action is RedPayNavigateAction.WebPaymentScreenAction.OpenWebPaymentScreenAction)
            collector.emit(value)
    }
}
