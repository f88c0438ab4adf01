/*
 * Each collect call collects the source once through a new FilterNotCollector, passing on only
 * pairs with a non-null activity in their original order. The element type stays nullable, so
 * Map2Flow is still needed to narrow it.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterNotFlow(
    private val source: Flow<Pair<ActionState.Always<Action, RedPayState>, FragmentActivity?>>
) : Flow<Pair<ActionState.Always<Action, RedPayState>, FragmentActivity?>> {

    override suspend fun collect(collector: FlowCollector<Pair<ActionState.Always<Action, RedPayState>, FragmentActivity?>>) {
        source.collect(
            FilterNotCollector(
                collector
            )
        )
    }
}
