package com.lorralin.redpay.foundationv2.domain.sideeffects.card

import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the action states whose action is a RedPayAction.
internal class FilteredCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Casts every value to ActionState.Always; any other value throws ClassCastException
        // instead of being skipped.
        if ((value as ActionState.Always<*, *>).action is RedPayAction) collector.emit(value);
    }
}
