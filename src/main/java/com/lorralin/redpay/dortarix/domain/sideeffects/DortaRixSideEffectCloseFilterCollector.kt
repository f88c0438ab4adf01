/*
 * Passes an action-state pair downstream only when its action is the close-web-payment-screen
 * navigation action; every other value is dropped without emitting anything.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class DortaRixSideEffectCloseFilterCollector(private val downstream: FlowCollector<ActionState.Always<Action, RedPayState>>) :
    FlowCollector<ActionState.Always<Action, RedPayState>> {

    override suspend fun emit(value: ActionState.Always<Action, RedPayState>) {
        // The is-check also accepts subclasses of that action type, and the state is never
        // inspected.
        if (value.action is RedPayNavigateAction.WebPaymentScreenAction.CloseWebPaymentScreenAction)
            downstream.emit(value)
    }
}
