/*
 * Narrows each pair from a nullable to a non-null activity, keeping both the action state and the
 * activity as they are.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class Map2Collector(
    private val collector: FlowCollector<Pair<ActionState.Always<Action, RedPayState>, FragmentActivity>>
) : FlowCollector<Pair<ActionState.Always<Action, RedPayState>, FragmentActivity?>> {

    override suspend fun emit(value: Pair<ActionState.Always<Action, RedPayState>, FragmentActivity?>) {
        // Pairs that passed FilterNotCollector meet this; a null activity makes !! throw
        // NullPointerException and ends the collection.
        collector.emit(Pair(value.first, value.second!!))
    }
}
