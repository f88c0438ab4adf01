/*
 * Pairs each incoming action state with the activity held by the DortaRixSideEffect.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class MapCollector(
    private val collector: FlowCollector<Pair<ActionState.Always<Action, RedPayState>, FragmentActivity?>>,
    private val effect: DortaRixSideEffect
) : FlowCollector<ActionState.Always<Action, RedPayState>> {

    override suspend fun emit(value: ActionState.Always<Action, RedPayState>) {
        // The activity is read anew at every emit, so each pair reflects that moment; get() can
        // yield null, which the nullable pair type carries downstream.
        collector.emit(Pair(value, effect.activity.get()))
    }
}
