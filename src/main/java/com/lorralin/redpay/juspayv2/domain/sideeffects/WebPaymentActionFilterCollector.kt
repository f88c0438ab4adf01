/*
 * Forwards an action state to the wrapped collector only when its action is a WebPaymentAction,
 * and drops all others. A downstream emit that suspends also suspends the source's emission.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class WebPaymentActionFilterCollector(private val collector:
                                               FlowCollector<ActionState.Always<out Action, out RedPayState>>
): FlowCollector<ActionState.Always<out Action, out RedPayState>>{
    override suspend fun emit(value: ActionState.Always<out Action, out RedPayState>) {
        // The is-check also accepts every subtype, including objects such as
        // CancelOngoingTransactionAction.
        if(value.action is WebPaymentAction ) collector.emit(value)
    }
}
