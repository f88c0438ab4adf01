/*
 * Turns an untyped upstream flow into a flow of triples that pair an always-run action state with
 * a fragment activity and a view group. Each downstream collection is passed through a wrapping
 * collector.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow is cold: every call to collect starts a new collection of upstream, and nothing is
 * cached or shared between collectors.
 */
class DortaRixSideEffectMappedFlow(private val upstream: Flow<*>)  : Flow<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity, ViewGroup>> {

    override suspend fun collect(collector: FlowCollector<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity, ViewGroup>>) {
        // Each upstream value is mapped by the wrapping collector before reaching the downstream collector
        upstream.collect(DortaRixSideEffectMappedFlowCollector(collector))
    }

}
