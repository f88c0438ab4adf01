/*
 * Re-emits only PaymentCollectionSuccessfulAction and PaymentCollectionUnSuccessfulAction
 * downstream, so a downstream suspension holds up the upstream emitter.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.paymentcollection

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction

import kotlinx.coroutines.flow.FlowCollector

internal class OutcomeFilterCollector(
    private val collector: FlowCollector<Action>
) : FlowCollector<Action> {

    override suspend fun emit(value: Action) {
        // Both checks accept subtypes, and anything else returns without emitting.
        if (value is RedPayAction.PaymentCollectionSuccessfulAction
            || value is RedPayAction.PaymentCollectionUnSuccessfulAction
        ) {
            collector.emit(value)
        }
    }
}
