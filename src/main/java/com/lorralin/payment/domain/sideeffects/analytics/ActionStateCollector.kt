/*
 * Receives action-and-state pairs as a flow collector and forwards each one, split into its action
 * and state, to the analytics effect's two-argument handle.
 */
package com.lorralin.payment.domain.sideeffects.analytics

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import kotlinx.coroutines.flow.FlowCollector

internal class ActionStateCollector (private val effect: PaymentAnalyticsSideEffect) : FlowCollector<ActionState.Always<out Action, RedPaymentScreenState>> {
    override suspend fun emit(value: ActionState.Always<out Action, RedPaymentScreenState>) {
        val action = value.action
        val state = value.state
        effect.handle(action,state)
    }
}
