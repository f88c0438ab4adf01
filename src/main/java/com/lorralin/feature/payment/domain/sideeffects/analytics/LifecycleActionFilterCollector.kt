/*
 * Passes only lifecycle UI actions on to the wrapped collector; every other value, null included,
 * is dropped and never emitted.
 */
package com.lorralin.feature.payment.domain.sideeffects.analytics

import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import kotlinx.coroutines.flow.FlowCollector

internal class LifecycleActionFilterCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is RedPayUiAction.LifecycleAction) {
            collector.emit(value)
        }
    }
}
