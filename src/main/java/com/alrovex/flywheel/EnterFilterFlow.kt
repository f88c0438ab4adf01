/*
 * Routes each collection of the source through an EnterCollector wrapped around the caller's
 * collector.
 */
package com.alrovex.flywheel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EnterFilterFlow<T>(private val source: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(EnterCollector(collector))
    }
}
