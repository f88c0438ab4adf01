/*
 * Wraps a source flow so that each collect call collects the source once through a fresh
 * ActionFilterCollector, so downstream sees only ProvideViewForWebAction states, in source order
 * and without buffering.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActionFilterFlow(
    private val source: Flow<ActionState.Always<Action, RedPayState>>
) : Flow<ActionState.Always<Action, RedPayState>> {

    override suspend fun collect(collector: FlowCollector<ActionState.Always<Action, RedPayState>>) {
        source.collect(
            ActionFilterCollector(
                collector
            )
        )
    }
}
