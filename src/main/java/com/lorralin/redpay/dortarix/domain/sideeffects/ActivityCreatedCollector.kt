/*
 * Wraps a downstream collector and forwards an action state and activity pair only when that
 * pair's activity is at least CREATED, so pairs whose activity is INITIALIZED or DESTROYED are
 * dropped.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityCreatedCollector(private val collector: FlowCollector<Pair<ActionState.Always<out Action, RedPayState>, FragmentActivity>>) :
    FlowCollector<Pair<ActionState.Always<out Action, RedPayState>, FragmentActivity>> {
    override suspend fun emit(value: Pair<ActionState.Always<out Action, RedPayState>, FragmentActivity>) {
        // The check reads the paired activity itself, not any weak reference, and runs again for
        // every item.
        if (value.second.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED))
            collector.emit(value)
    }

}
