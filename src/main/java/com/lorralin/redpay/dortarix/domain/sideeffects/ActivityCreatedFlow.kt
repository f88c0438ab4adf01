/*
 * Wraps a flow of action state and activity pairs so that every collection runs the source through
 * a new ActivityCreatedCollector built around the downstream collector.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityCreatedFlow(
    private val source: Flow<Pair<ActionState.Always<Action, RedPayState>, FragmentActivity>>
) : Flow<Pair<ActionState.Always<Action, RedPayState>, FragmentActivity>> {

    override suspend fun collect(collector: FlowCollector<Pair<ActionState.Always<Action, RedPayState>, FragmentActivity>>) {
        // The source is collected only when this flow is, once per collect call;
        // ActivityCreatedCollector decides which pairs go on.
        source.collect(
            ActivityCreatedCollector(
                collector
            )
        )
    }
}
