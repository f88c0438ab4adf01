/*
 * Passes each emitted action-state pair to the offer side effect's handle method, unpacked into
 * its action and state.
 */
package com.lorralin.feature.payment.domain.sideeffects.offer

import com.alrovex.flywheel.ActionState
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import kotlinx.coroutines.flow.FlowCollector

internal class OfferSideEffectCollector2(
    private val effect: OfferSideEffect,
) : FlowCollector<ActionState.Always<*, *>> {
    override suspend fun emit(value: ActionState.Always<*, *>) {
        // Both casts throw if a non-offer action or another state type arrives, so upstream must
        // admit only these.
        effect.handle(value.action as OfferAction, value.state as RedPaymentScreenState)
    }
}
