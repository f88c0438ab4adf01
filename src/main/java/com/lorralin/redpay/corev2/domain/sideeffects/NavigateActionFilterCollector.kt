/*
 * Passes only RedPayNavigateAction values, subtypes included, on to the wrapped collector; every
 * other value, null included, is dropped before it reaches the collector.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import kotlinx.coroutines.flow.FlowCollector

internal class NavigateActionFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is RedPayNavigateAction) {
            collector.emit(value as T)
        }
    }
}
