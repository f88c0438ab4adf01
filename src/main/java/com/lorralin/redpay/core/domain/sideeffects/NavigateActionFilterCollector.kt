/*
 * Forwards only RedPayNavigateAction instances to the wrapped collector and silently drops every
 * other value.
 */
package com.lorralin.redpay.core.domain.sideeffects

import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import kotlinx.coroutines.flow.FlowCollector

internal class NavigateActionFilterCollector<T>(private val collector: FlowCollector<Any>) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is RedPayNavigateAction)
            collector.emit(value)
    }
}
