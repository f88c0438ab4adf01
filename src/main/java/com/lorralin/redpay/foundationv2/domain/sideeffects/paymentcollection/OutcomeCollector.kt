/*
 * Each successful or unsuccessful outcome action goes to PaymentCollectionResultSideEffect.handle,
 * together with the state read when it arrives.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.paymentcollection

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction

import kotlinx.coroutines.flow.FlowCollector

internal class OutcomeCollector(
    private val effect: PaymentCollectionResultSideEffect
) : FlowCollector<Action> {
    override suspend fun emit(value: Action) {
        val action = value as RedPayAction
        val oldState = effect.state()
        // handle launches a job and returns at once, so this call ignores the returned Job.
        effect.handle(action, oldState)
    }
}
