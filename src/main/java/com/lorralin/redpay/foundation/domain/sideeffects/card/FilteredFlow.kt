/*
 * Wraps a flow of action-state pairs without transforming it. Nothing runs until collect is
 * called, and each collection passes the emissions through a FilteredCollector.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.card

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Collects the upstream flow through the filtering collector.
class FilteredFlow(private val flow: Flow<ActionState.Always<Action, RedPayState>>) :
    Flow<ActionState.Always<Action, RedPayState>> {
    /**
     * A new FilteredCollector is built on every call, so each collection has its own copy of any
     * state that collector holds.
     */
    override suspend fun collect(collector: FlowCollector<ActionState.Always<Action, RedPayState>>) {
        flow.collect(FilteredCollector(collector))
    }
}
