/*
 * Exposes an upstream of action-state and nullable-activity pairs as pairs with a non-null
 * activity by handing each value to NonNullPairCollector.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Convertit la seconde valeur du Pair en valeur non null */
internal class NonNullPairFlow(
    private val upstream: Flow<Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity?>>
) : Flow<Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity>> {
    override suspend fun collect(collector: FlowCollector<Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity>>) {
        // Unlike PairFilterFlow, nothing filters nulls here, so the first pair with a null
        // activity makes collection fail.
        upstream.collect(NonNullPairCollector(collector))
    }
}
