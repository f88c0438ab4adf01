/*
 * Wraps an untyped flow so that each collection runs through ActionMapCollector and receives every
 * element's inner Action.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import com.alrovex.flywheel.Action
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActionMapFlow(
    private val flow: Flow<Any?>
) : Flow<Action> {

    override suspend fun collect(collector: FlowCollector<Action>) {
        flow.collect(ActionMapCollector<Action>(collector))
    }
}
