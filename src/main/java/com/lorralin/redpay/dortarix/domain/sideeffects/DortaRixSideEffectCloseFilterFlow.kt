/*
 * Wraps an upstream action-state flow so that collecting it subscribes to the upstream through a
 * DortaRixSideEffectCloseFilterCollector, handing the caller's collector only
 * close-web-payment-screen actions.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import kotlinx.coroutines.flow.Flow
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class DortaRixSideEffectCloseFilterFlow(private val upstream: Flow<ActionState.Always<Action, RedPayState>>) :
    Flow<ActionState.Always<Action, RedPayState>> {

    override suspend fun collect(collector: FlowCollector<ActionState.Always<Action, RedPayState>>) {
        // Nothing runs until collect is called, and each call collects the upstream again with a
        // fresh filtering collector.
        upstream.collect(DortaRixSideEffectCloseFilterCollector(collector))
    }

}
