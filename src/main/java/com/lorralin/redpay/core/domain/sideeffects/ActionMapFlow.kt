/*
 * Turns a stream of ActionState.Always values into a stream of their actions, unwrapping each
 * value during collection.
 */
package com.lorralin.redpay.core.domain.sideeffects

import com.alrovex.flywheel.Action
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActionMapFlow(private val source: Flow<Any>) : Flow<Action> {
    override suspend fun collect(collector: FlowCollector<Action>) {
        source.collect(ActionMapCollector<Any>(collector))
    }
}
