/*
 * Wraps a source flow so each collection receives only its navigation actions, filtering again on
 * every collect call.
 */
package com.lorralin.redpay.core.domain.sideeffects

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NavigateActionFilterFlow(private val source: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(NavigateActionFilterCollector<Any>(collector))
    }
}
