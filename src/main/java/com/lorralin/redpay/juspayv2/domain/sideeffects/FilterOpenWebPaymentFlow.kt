/*
 * Wraps a flow of action states so that each collection is routed through
 * FilterOpenWebPaymentCollector, yielding only open-web-payment actions.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterOpenWebPaymentFlow(
    private val flow: Flow<ActionState.Always<out Action, RedPayState>>) : Flow<ActionState.Always<out Action, RedPayState>> {
    override suspend fun collect(collector: FlowCollector<ActionState.Always<out Action, RedPayState>>) {
        // Filtering runs lazily for each collect call, and no upstream work starts until this flow
        // is collected.
        flow.collect(FilterOpenWebPaymentCollector(collector))
    }
}
