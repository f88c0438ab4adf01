/*
 * Collector that passes the state of each emitted ActionState to the side effect's
 * updateOfferComponent, ignoring the action, one call per element in arrival order.
 */
package com.lorralin.payment.domain.sideeffects.offer

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateOfferComponentCollector(private val sideEffect: OfferSideEffect) :
    FlowCollector<ActionState.Always<Action, RedPaymentScreenState>> {
    override suspend fun emit(value: ActionState.Always<Action, RedPaymentScreenState>) {
        sideEffect.updateOfferComponent(value.state)
    }
}
