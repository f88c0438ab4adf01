/*
 * Each action it receives goes to PaymentCollectionResultSideEffect.handle, together with the
 * state read at that moment.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.paymentcollection

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction

import kotlinx.coroutines.flow.FlowCollector

internal class CompletionFailedCollector(
    private val effect: PaymentCollectionResultSideEffect
) : FlowCollector<Action> {
    override suspend fun emit(value: Action) {
        // A value that is not a RedPayAction throws ClassCastException here, but the filter
        // upstream forwards only RedPayAction subtypes.
        val action = value as RedPayAction
        val oldState = effect.state()
        effect.handle(action, oldState)
    }
}
