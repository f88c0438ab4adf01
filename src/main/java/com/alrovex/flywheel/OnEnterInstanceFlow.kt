/*
 * Narrows a flow of any element type to its OnEnter events. Each collect runs the upstream through
 * OnEnterInstanceCollector, which drops every other value.
 */
package com.alrovex.flywheel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnEnterInstanceFlow(
    private val flow: Flow<*>
) : Flow<ActionState.OnEnter<out Action, out State>> {

    override suspend fun collect(
        collector: FlowCollector<ActionState.OnEnter<out Action, out State>>
    ) {
        flow.collect(OnEnterInstanceCollector(collector))
    }
}
