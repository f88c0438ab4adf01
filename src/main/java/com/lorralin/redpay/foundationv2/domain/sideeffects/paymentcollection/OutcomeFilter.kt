/*
 * Every collect starts a fresh upstream collection that keeps only successful and unsuccessful
 * outcome actions.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.paymentcollection

import com.alrovex.flywheel.Action

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OutcomeFilter(private val flow: Flow<Action>) : Flow<Action> {
    override suspend fun collect(collector: FlowCollector<Action>) {
        flow.collect(OutcomeFilterCollector(collector))
    }
}
