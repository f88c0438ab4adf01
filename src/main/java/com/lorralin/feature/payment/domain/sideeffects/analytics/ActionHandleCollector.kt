/*
 * Forwards each action collected from a flow, unchanged, to the analytics side effect's handle
 * method.
 */
package com.lorralin.feature.payment.domain.sideeffects.analytics

import com.alrovex.flywheel.Action
import kotlinx.coroutines.flow.FlowCollector

internal class ActionHandleCollector(
    private val effect: PaymentAnalyticsSideEffect,
) : FlowCollector<Action> {
    override suspend fun emit(value: Action) {
        effect.handle(value)
    }
}
