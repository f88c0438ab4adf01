/*
 * Drops pairs whose activity is null and forwards the rest unchanged, keeping the nullable type;
 * PairFilterNotFlow and PairFilterFlow install it on each collection.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class PairFilterNotCollector(
    private val downstream: FlowCollector<Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity?>>
) : FlowCollector<Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity?>> {

    override suspend fun emit(value: Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity?>) {
        // A null activity is skipped silently, with no error or signal downstream.
        value.second?.let {
            downstream.emit(value)
        }
    }
}
