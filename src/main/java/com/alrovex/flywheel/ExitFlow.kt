/*
 * Collects the source through ExitCollector, so the caller receives only those exit events whose
 * state is a State instance.
 */
package com.alrovex.flywheel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ExitFlow<V : State, A : Action>(private val source: Flow<ActionState.OnExit<A, V>>) : Flow<ActionState.OnExit<A, V>> {
    override suspend fun collect(collector: FlowCollector<ActionState.OnExit<A, V>>) {
        source.collect(ExitCollector(collector))
    }
}
