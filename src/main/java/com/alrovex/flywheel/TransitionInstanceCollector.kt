/*
 * Forwards only values that are Transition instances, whatever their type arguments; other values,
 * null included, are dropped.
 */
package com.alrovex.flywheel

import kotlinx.coroutines.flow.FlowCollector

internal class TransitionInstanceCollector(
    private val collector: FlowCollector<Transition<out State, out Action>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is Transition<*, *>) {
            collector.emit(value)
        }
    }
}
