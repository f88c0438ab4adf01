/*
 * Adapts a flow of action states into a flow of view, activity and state triples by collecting
 * upstream through ProvideViewTripleCollector with the shared side effect; the activity slot stays
 * nullable, and each collect call collects upstream anew.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProvideViewTripleFlow(
    private val upstream: Flow<ActionState.Always<out Action, RedPayState>>,
    private val effect: DortaRixSideEffect
) : Flow<Triple<View, FragmentActivity?, RedPayState>> {

    override suspend fun collect(collector: FlowCollector<Triple<View, FragmentActivity?, RedPayState>>) {
        upstream.collect(
            ProvideViewTripleCollector(collector, effect)
        )
    }
}
