/*
 * Unwraps each upstream ActionState.Always value and forwards only its action to the wrapped
 * collector.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import com.alrovex.flywheel.ActionState
import kotlinx.coroutines.flow.FlowCollector

internal class ActionMapCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast is unchecked, so any value that is not an ActionState.Always, null included,
        // throws here.
        collector.emit((value as ActionState.Always<*, *>).action as T)
    }
}
