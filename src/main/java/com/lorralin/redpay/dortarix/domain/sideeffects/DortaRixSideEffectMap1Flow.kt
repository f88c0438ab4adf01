/*
 * Wraps an upstream action-state flow so that collecting it maps each value through a
 * DortaRixSideEffectMap1Collector into a view, nullable activity and state triple, reading the
 * activity from the shared effect.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import kotlinx.coroutines.flow.Flow
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class DortaRixSideEffectMap1Flow(
    private val upstream: Flow<ActionState.Always<Action, RedPayState>>,
    private val effect: DortaRixSideEffect
) :
    Flow<Triple<View, FragmentActivity?, RedPayState>> {

    override suspend fun collect(collector: FlowCollector<Triple<View, FragmentActivity?, RedPayState>>) {
        // The same effect instance is passed to every collector, so all collections read the
        // activity from one shared holder.
        upstream.collect(DortaRixSideEffectMap1Collector(collector, effect))
    }

}
