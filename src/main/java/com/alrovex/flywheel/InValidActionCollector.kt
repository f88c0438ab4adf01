/*
 * Filters transitions at collection time, forwarding each one to the wrapped collector only when
 * it passes the runtime type checks below; any other transition is dropped without error.
 */
package com.alrovex.flywheel

import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KClass

// Passes on only invalid transitions whose action and from-state have the requested types.
internal class InValidActionCollector<STATE : State, ACTION : Action>(
    private val collector: FlowCollector<Transition<STATE, ACTION>>,
    private val stateClass: KClass<STATE>,
    private val actionClass: KClass<ACTION>
) : FlowCollector<Transition<STATE, ACTION>> {
    override suspend fun emit(transition: Transition<STATE, ACTION>) {
        // KClass.isInstance checks the action and from-state types at runtime, where generic types
        // are erased. All three conditions must hold.
        if (actionClass.isInstance(transition.action) && (transition is Transition.InValid) &&
            stateClass.isInstance(transition.fromState)
        ) {
            collector.emit(transition)
        }
    }
}
