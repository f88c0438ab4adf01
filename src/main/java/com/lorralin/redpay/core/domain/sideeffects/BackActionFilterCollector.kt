/*
 * Forwards only RedPayNavigateAction.BackAction instances to the wrapped collector and drops every
 * other value without error.
 */
package com.lorralin.redpay.core.domain.sideeffects

import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import kotlinx.coroutines.flow.FlowCollector

internal class BackActionFilterCollector<T>(private val collector: FlowCollector<Any>) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is RedPayNavigateAction.BackAction)
            collector.emit(value)
    }
}
