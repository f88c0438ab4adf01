/*
 * Wraps a source flow so that collecting it yields only lifecycle UI actions, using a fresh
 * filtering collector on each collect call.
 */
package com.lorralin.feature.payment.domain.sideeffects.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LifecycleActionFilterFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(LifecycleActionFilterCollector<Any?>(collector))
    }
}
