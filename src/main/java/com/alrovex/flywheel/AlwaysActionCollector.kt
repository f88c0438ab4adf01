/*
 * Unwraps each ActionState.Always value into its action and emits that downstream; any other value
 * fails the cast with an exception.
 */
package com.alrovex.flywheel

import kotlinx.coroutines.flow.FlowCollector

internal class AlwaysActionCollector(private val downstream: FlowCollector<Action>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit((value as ActionState.Always<*, *>).action)
    }
}
