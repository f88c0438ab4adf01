/*
 * Passes a triple downstream only when its activity's lifecycle is at least CREATED. Triples whose
 * activity is still INITIALIZED or already DESTROYED are dropped, and nothing is emitted in their
 * place.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

class FilterLifecycleCreatedCollector(
    private val collector: FlowCollector<Triple<ActionState.Always<out Action, RedPayState>, FragmentActivity, ViewGroup>>
) : FlowCollector<Triple<ActionState.Always<out Action, RedPayState>, FragmentActivity, ViewGroup>> {
    override suspend fun emit(value: Triple<ActionState.Always<out Action, RedPayState>, FragmentActivity, ViewGroup>) {
        // The state is read at each emission, so one activity can pass an early value and fail a
        // later one after it is destroyed.
        if (value.second.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            collector.emit(value)
        }
    }

}
