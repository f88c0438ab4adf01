/*
 * Wraps a transition flow so nothing runs until collect. Each collect then reads the upstream
 * through an InValidActionCollector, so only invalid transitions of the requested types reach the
 * caller.
 */
package com.alrovex.flywheel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KClass

internal class InValidActionFlow<STATE : State, ACTION : Action>(
    private val flow: Flow<Transition<STATE, ACTION>>,
    private val stateClass: KClass<STATE>,
    private val actionClass: KClass<ACTION>
) : Flow<Transition<STATE, ACTION>> {
    override suspend fun collect(collector: FlowCollector<Transition<STATE, ACTION>>) {
        flow.collect(InValidActionCollector(collector, stateClass, actionClass))
    }
}
