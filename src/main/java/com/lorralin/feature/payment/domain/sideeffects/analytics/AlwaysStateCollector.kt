/*
 * Feeds each Always action state collected from a flow to the analytics side effect, one at a
 * time.
 */
package com.lorralin.feature.payment.domain.sideeffects.analytics

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import kotlinx.coroutines.flow.FlowCollector

internal class AlwaysStateCollector(
    private val effect: PaymentAnalyticsSideEffect,
) : FlowCollector<ActionState.Always<out Action, RedPaymentScreenState>> {
    override suspend fun emit(value: ActionState.Always<out Action, RedPaymentScreenState>) {
        // Unpacks the value so the effect's two-argument handle receives both the action and the
        // screen state it came with.
        effect.handle(value.action, value.state)
    }
}
