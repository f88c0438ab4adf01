/*
 * Wraps an upstream flow of triples so that collecting it yields only those whose activity has
 * reached CREATED. Nothing runs until collect is called, and each call collects the upstream once,
 * through a new FilterActivityCreatedCollector around the caller's collector.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterActivityCreatedFlow(
    private val flow: Flow<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity, ViewGroup>>
): Flow<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity, ViewGroup>> {
    override suspend fun collect(
        collector: FlowCollector<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity, ViewGroup>>
    ) {
        flow.collect(
            FilterActivityCreatedCollector(
                collector
            )
        )
    }
}
