/*
 * Routes collection of the source through ExitInstanceCollector, so the caller sees only its
 * ActionState.OnExit elements.
 */
package com.alrovex.flywheel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ExitInstanceFlow<T>(private val source: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(ExitInstanceCollector(collector))
    }
}
