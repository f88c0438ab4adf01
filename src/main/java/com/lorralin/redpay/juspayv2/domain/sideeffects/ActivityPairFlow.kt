/*
 * Wraps an action-state flow so that collecting it yields pairs of each state and the side
 * effect's current activity, which may be null; ActivityPairCollector does the pairing.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Récupère l'Activité après avoir déclanché une émission */
internal class ActivityPairFlow(
    private val upstream: Flow<ActionState.Always<out Action, out RedPayState>>,
    private val effect: DortaRixSideEffect
) : Flow<Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity?>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity?>>
    ) {
        // Each collection re-collects upstream with a fresh collector, so this flow is as cold or
        // as hot as its upstream.
        upstream.collect(ActivityPairCollector(collector, effect))
    }
}
