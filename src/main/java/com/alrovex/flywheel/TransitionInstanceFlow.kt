/*
 * Narrows an untyped flow to its Transition values. Each collect call reads the upstream through a
 * new TransitionInstanceCollector.
 */
package com.alrovex.flywheel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TransitionInstanceFlow(
    private val flow: Flow<*>
) : Flow<Transition<out State, out Action>> {
    override suspend fun collect(collector: FlowCollector<Transition<out State, out Action>>) {
        flow.collect(TransitionInstanceCollector(collector))
    }
}
