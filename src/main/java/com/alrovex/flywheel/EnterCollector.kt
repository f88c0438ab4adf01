package com.alrovex.flywheel

import kotlinx.coroutines.flow.FlowCollector

internal class EnterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only ActionState.OnEnter values pass; null and all other values are skipped.
        if (value is ActionState.OnEnter<*, *>) downstream.emit(value)
    }
}
