/*
 * Wraps an action flow so that each collect starts a fresh upstream collection and passes on only
 * completion or failure actions.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.paymentcollection

import com.alrovex.flywheel.Action

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CompletionFailedFilter(
    private val flow: Flow<Action>
) : Flow<Action> {
    override suspend fun collect(
        collector: FlowCollector<Action>
    ) {
        flow.collect(CompletionFailedFilterCollector(collector))
    }
}
