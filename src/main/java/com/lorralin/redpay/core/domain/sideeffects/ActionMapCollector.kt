/*
 * Unwraps each incoming ActionState.Always and forwards the action it carries to the wrapped
 * downstream collector.
 */
package com.lorralin.redpay.core.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import kotlinx.coroutines.flow.FlowCollector

internal class ActionMapCollector<T>(private val collector: FlowCollector<Action>) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Unwraps the action carried by each ActionState.Always
        collector.emit((value as ActionState.Always<*, *>).action)
    }
}
