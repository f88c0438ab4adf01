/*
 * Filters a flow of action-state and activity pairs down to pairs that have an activity, using
 * PairFilterNotCollector; PairFilterFlow places it ahead of NonNullPairCollector, so the non-null
 * cast there never fails.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Peut jouer le rôle de filtre sur la valeur null pour la class Pair */
internal class PairFilterNotFlow(
    private val upstream: Flow<Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity?>>
) : Flow<Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity?>> {
    override suspend fun collect(collector: FlowCollector<Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity?>>) {
        // The output type stays nullable even though every pair forwarded here has an activity.
        upstream.collect(PairFilterNotCollector(collector))
    }
}
