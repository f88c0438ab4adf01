package com.alrovex.flywheel

import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KClass

// Passes on only OnEnter events whose entered state has the requested type.
internal class OnEnterCollector<STATE : State, ACTION : Action>(
    private val collector: FlowCollector<ActionState.OnEnter<ACTION, STATE>>,
    private val stateClass: KClass<STATE>
) : FlowCollector<ActionState<ACTION, STATE>> {
    override suspend fun emit(value: ActionState<ACTION, STATE>) {
        // The source must hold only OnEnter values; any other ActionState makes this cast throw
        // ClassCastException.
        val onEnter = value as ActionState.OnEnter
        if (stateClass.isInstance(onEnter.state)) {
            collector.emit(onEnter)
        }
    }
}
