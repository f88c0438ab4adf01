/*
 * Wraps an upstream action-state flow so that each collect call filters it through
 * CloseWebPaymentFilterCollector, leaving only close-web-payment actions for the given collector;
 * upstream is collected anew per call.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CloseWebPaymentFilterFlow(
    private val upstream: Flow<ActionState.Always<out Action, RedPayState>>
) : Flow<ActionState.Always<out Action, RedPayState>> {

    override suspend fun collect(collector: FlowCollector<ActionState.Always<out Action, RedPayState>>) {
        upstream.collect(
            CloseWebPaymentFilterCollector(collector)
        )
    }
}
