/*
 * Forwards only values that are ActionState.OnExit instances; nulls and all other values are
 * silently dropped.
 */
package com.alrovex.flywheel

import kotlinx.coroutines.flow.FlowCollector

internal class ExitInstanceCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        if (value is ActionState.OnExit<*, *>) downstream.emit(value as T)
    }
}
