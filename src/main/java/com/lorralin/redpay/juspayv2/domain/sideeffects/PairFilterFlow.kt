package com.lorralin.redpay.juspayv2.domain.sideeffects

import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PairFilterFlow(
    private val upstream: Flow<Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity?>>
) : Flow<Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity>> {
    /**
     * Each collection re-collects upstream, drops pairs with a null activity (PairFilterNotFlow)
     * and passes the rest on, so the output type can declare a non-null activity.
     */
    override suspend fun collect(collector: FlowCollector<Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity>>) {
        PairFilterNotFlow(upstream).collect(NonNullPairCollector(collector))
    }
}
