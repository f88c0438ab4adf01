/*
 * Turns a flow of action states into a flow of action state and activity pairs by collecting the
 * source through a MapCollector that shares the given effect. The activity slot is nullable, which
 * matches FilterNotFlow's input, where pairs with a missing activity are removed.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapFlow(
    private val source: Flow<ActionState.Always<Action, RedPayState>>,
    private val effect: DortaRixSideEffect
) : Flow<Pair<ActionState.Always<Action, RedPayState>, FragmentActivity?>> {

    override suspend fun collect(collector: FlowCollector<Pair<ActionState.Always<Action, RedPayState>, FragmentActivity?>>) {
        source.collect(
            MapCollector(
                collector,
                effect
            )
        )
    }
}
