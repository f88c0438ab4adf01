/*
 * Forwards an action state downstream only when its action is a CloseWebPaymentScreenAction; every
 * other action is dropped, so downstream stages react to web payment close requests alone.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

class CloseWebPaymentFilterCollector(
    private val downstream: FlowCollector<ActionState.Always<out Action, RedPayState>>,
) : FlowCollector<ActionState.Always<out Action, RedPayState>> {

    override suspend fun emit(value: ActionState.Always<out Action, RedPayState>) {
        val (action, _) = value
        // An is check, so subtypes of this action also pass.
        if (action is RedPayNavigateAction.WebPaymentScreenAction.CloseWebPaymentScreenAction) {
            downstream.emit(value)
        }
    }
}
