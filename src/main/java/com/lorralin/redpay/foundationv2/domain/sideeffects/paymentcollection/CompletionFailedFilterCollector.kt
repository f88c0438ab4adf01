/*
 * Passes completion and failure actions to the wrapped collector and drops every other action
 * without emitting.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.paymentcollection

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction

import kotlinx.coroutines.flow.FlowCollector

internal class CompletionFailedFilterCollector(
    private val collector: FlowCollector<Action>
) : FlowCollector<Action> {

    override suspend fun emit(value: Action) {
        // `is` checks accept subclasses too, so every subtype of these two actions is forwarded.
        if (
            value is RedPayAction.PaymentCollectionCompletionAction
            || value is RedPayAction.PaymentCollectionFailedAction
        ) {
            collector.emit(value)
        }
    }
}
