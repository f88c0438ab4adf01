package com.alrovex.flywheel

import kotlinx.coroutines.flow.FlowCollector

internal class ExitCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<ActionState.OnExit<*, *>> {

    /**
     * Forwards the exit event only when its state is a [State].
     */
    override suspend fun emit(value: ActionState.OnExit<*, *>) {
        // A null state is dropped too. The cast to T is unchecked at runtime.
        if(value.state is State) downstream.emit(value as T)
    }
}
