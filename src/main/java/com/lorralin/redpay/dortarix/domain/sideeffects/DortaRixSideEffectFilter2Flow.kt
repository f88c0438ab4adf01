package com.lorralin.redpay.dortarix.domain.sideeffects

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collection wraps the collector, so values with an activity below CREATED never reach it.
 */
internal class DortaRixSideEffectFilter2Flow(private val upstream: Flow<Downstream>) :
    Flow<Downstream> {

    override suspend fun collect(collector: FlowCollector<Downstream>) {
        upstream.collect(DortaRixSideEffectFilter2Collector(collector))
    }

}
