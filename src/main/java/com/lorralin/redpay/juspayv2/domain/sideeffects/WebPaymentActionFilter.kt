/*
 * Wraps a source action-state flow so that every collect call starts a new collection of that
 * source through WebPaymentActionFilterCollector. Only states whose action is a WebPaymentAction
 * reach the caller's collector.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WebPaymentActionFilter(private  val source : Flow<ActionState.Always<out Action, out RedPayState>>):
    Flow<ActionState.Always<out Action, out RedPayState>>{

    override suspend fun collect(collector: FlowCollector<ActionState.Always<out Action, out RedPayState>>) {
        source.collect(WebPaymentActionFilterCollector(collector))
    }
}
