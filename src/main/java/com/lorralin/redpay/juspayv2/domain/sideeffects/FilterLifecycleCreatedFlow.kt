/*
 * Wraps an upstream flow of triples so that each collection goes through
 * FilterLifecycleCreatedCollector, which yields only triples whose activity lifecycle is at least
 * CREATED.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterLifecycleCreatedFlow(
    private val flow: Flow<Triple<ActionState.Always<out Action, RedPayState>, FragmentActivity, ViewGroup>>
) : Flow<Triple<ActionState.Always<out Action, RedPayState>, FragmentActivity, ViewGroup>> {
    override suspend fun collect(collector: FlowCollector<Triple<ActionState.Always<out Action, RedPayState>, FragmentActivity, ViewGroup>>) {
        // A new filtering collector is built on every collect call, and the upstream is collected
        // once for each downstream collection.
        flow.collect(FilterLifecycleCreatedCollector(collector))
    }
}
