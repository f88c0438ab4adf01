/*
 * Passes only RedPayNavigateAction.BackAction values on to the wrapped collector and silently
 * drops every other value, null included.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import kotlinx.coroutines.flow.FlowCollector

internal class BackActionFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is RedPayNavigateAction.BackAction) {
            collector.emit(value as T)
        }
    }
}
