/*
 * Exposes a flow of pairs with a non-null activity by collecting the source through a new
 * Map2Collector on each collect call. The source must hold no null activities, for example by
 * passing through FilterNotFlow first, or collection fails with NullPointerException.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class Map2Flow(
    private val source: Flow<Pair<ActionState.Always<Action, RedPayState>, FragmentActivity?>>
) : Flow<Pair<ActionState.Always<Action, RedPayState>, FragmentActivity>> {

    override suspend fun collect(collector: FlowCollector<Pair<ActionState.Always<Action, RedPayState>, FragmentActivity>>) {
        source.collect(
            Map2Collector(
                collector
            )
        )
    }
}
