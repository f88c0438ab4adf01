/*
 * Passes only the state of each emitted pair to the offer component update and ignores the action.
 */
package com.lorralin.feature.payment.domain.sideeffects.offer

import com.alrovex.flywheel.ActionState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import kotlinx.coroutines.flow.FlowCollector

internal class OfferSideEffectCollector3(
    private val effect: OfferSideEffect,
) : FlowCollector<ActionState.Always<*, *>> {
    /**
     * The cast throws for any state that is not a RedPaymentScreenState.
     */
    override suspend fun emit(value: ActionState.Always<*, *>) = effect.updateOfferComponent(value.state as RedPaymentScreenState)
}
