/*
 * Narrows each action-state and activity pair to a non-null activity before forwarding it;
 * PairFilterFlow places it behind PairFilterNotFlow.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class NonNullPairCollector(
    private val downstream: FlowCollector<Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity>>
) : FlowCollector<Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity?>> {

    override suspend fun emit(value: Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity?>) {
        // Precondition: second must be non-null; a null here throws NullPointerException and ends
        // the collection.
        downstream.emit(Pair(value.first, value.second!!))
    }
}
