/*
 * Wraps an upstream flow of action states so that collecting it yields only those carrying the
 * open-web-payment-screen action. It does this by collecting the upstream through a
 * FilterWebPaymentCollector built for each collect call.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterWebPaymentFlow(
    private val flow: Flow<ActionState.Always<Action, RedPayState>>
): Flow<ActionState.Always<Action, RedPayState>> {
    override suspend fun collect(collector: FlowCollector<ActionState.Always<Action, RedPayState>>) {
        flow.collect(
            FilterWebPaymentCollector(collector)
        )
    }
}
