/*
 * Turns an ActionState flow into a flow of OnEnter events. Each collect reads the upstream through
 * an OnEnterCollector, which forwards only events whose state matches stateClass.
 */
package com.alrovex.flywheel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KClass

internal class OnEnterFlow<STATE : State, ACTION : Action>(
    private val flow: Flow<ActionState<ACTION, STATE>>,
    private val stateClass: KClass<STATE>
) : Flow<ActionState.OnEnter<ACTION, STATE>> {

    override suspend fun collect(collector: FlowCollector<ActionState.OnEnter<ACTION, STATE>>) {
        flow.collect(OnEnterCollector(collector, stateClass))
    }
}
