/*
 * Wraps an action-state flow so that each collection re-collects upstream through
 * ProvideViewActionCollector, which keeps only ProvideViewForWebAction states.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Ne laisse passer que les actions ProvideViewForWebAction */
internal class ProvideViewActionFlow(
    private val upstream: Flow<ActionState.Always<out Action, out RedPayState>>
) : Flow<ActionState.Always<out Action, out RedPayState>>{

    override suspend fun collect(
        collector: FlowCollector<ActionState.Always<out Action, out RedPayState>>
    ) {
        // The element type is unchanged, so this can sit anywhere in a chain of these action-state
        // wrappers.
        upstream.collect(ProvideViewActionCollector(collector))
    }
}
