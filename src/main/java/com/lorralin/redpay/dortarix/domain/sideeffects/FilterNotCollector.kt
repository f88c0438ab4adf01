/*
 * Drops pairs whose activity is null and forwards the rest unchanged, so a later step such as
 * Map2Collector can rely on the activity being present.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class FilterNotCollector(
    private val collector: FlowCollector<Pair<ActionState.Always<Action, RedPayState>, FragmentActivity?>>
) : FlowCollector<Pair<ActionState.Always<Action, RedPayState>, FragmentActivity?>> {

    override suspend fun emit(value: Pair<ActionState.Always<Action, RedPayState>, FragmentActivity?>) {
        // The forwarded pair keeps its nullable type; only this runtime check makes the activity
        // non-null.
        if (value.second != null) {
            collector.emit(value)
        }
    }
}
