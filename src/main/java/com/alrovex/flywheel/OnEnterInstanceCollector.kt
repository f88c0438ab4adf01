/*
 * Forwards to the wrapped collector only values that are ActionState.OnEnter instances; anything
 * else, null included, is skipped without error.
 */
package com.alrovex.flywheel

import kotlinx.coroutines.flow.FlowCollector

internal class OnEnterInstanceCollector(
    private val collector: FlowCollector<ActionState.OnEnter<out Action, out State>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ActionState.OnEnter<*, *>) {
            collector.emit(value)
        }
    }
}
