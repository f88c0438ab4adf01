/*
 * Passes a triple downstream only when its activity's lifecycle has reached at least CREATED; any
 * other triple is dropped without emitting and without an error.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class FilterActivityCreatedCollector(
    private val collector: FlowCollector<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity, ViewGroup>>
): FlowCollector<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity, ViewGroup>> {
    override suspend fun emit(value: Triple<ActionState.Always<Action, RedPayState>, FragmentActivity, ViewGroup>) {
        // Lifecycle states are ordered, so isAtLeast(CREATED) holds for CREATED, STARTED and
        // RESUMED and fails for INITIALIZED and DESTROYED.
        val isActivityCreated = value
            .second
            .lifecycle
            .currentState
            .isAtLeast(Lifecycle.State.CREATED)

        if (isActivityCreated)
            collector.emit(value)
    }
}
