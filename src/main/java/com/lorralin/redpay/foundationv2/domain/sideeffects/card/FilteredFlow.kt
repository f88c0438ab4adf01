/*
 * Wraps an upstream flow of action states so that collecting it hands each emitted state to a
 * FilteredCollector, which forwards only those whose action is a RedPayAction.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.card

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow(
    private val flow: Flow<ActionState.Always<out Action, out RedPayState>>
) : Flow<ActionState.Always<out Action, out RedPayState>> {
    override suspend fun collect(
        collector: FlowCollector<ActionState.Always<out Action, out RedPayState>>
    ) {
        flow.collect(FilteredCollector(collector))
    }
}
