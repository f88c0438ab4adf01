/*
 * Pairs each emitted action-state with the side effect's current activity and forwards the pair
 * downstream; ActivityPairFlow installs one of these for each collection.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityPairCollector(
    private val downstream: FlowCollector<Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity?>>,
    private val effect: DortaRixSideEffect
) : FlowCollector<ActionState.Always<out Action, out RedPayState>> {
    override suspend fun emit(value: ActionState.Always<out Action, out RedPayState>) {
        // The activity is read again for every value rather than cached, so later pairs can carry
        // null.
        downstream.emit(Pair(value, effect.activityRef.get()))
    }
}
