/*
 * Exposes a source flow as a flow of actions by routing each collection through
 * AlwaysActionCollector, which unwraps ActionState.Always elements.
 */
package com.alrovex.flywheel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AlwaysActionFlow(private val source: Flow<Any?>) : Flow<Action> {
    override suspend fun collect(collector: FlowCollector<Action>) {
        source.collect(AlwaysActionCollector(collector))
    }
}
