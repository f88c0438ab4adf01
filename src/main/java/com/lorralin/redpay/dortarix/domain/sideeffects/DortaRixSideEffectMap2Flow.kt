package com.lorralin.redpay.dortarix.domain.sideeffects

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DortaRixSideEffectMap2Flow(private val upstream: Flow<Downstream>) :
    Flow<Downstream> {

    /**
     * Each collection wraps the collector. Every value is passed on, with only the activity
     * narrowed to non-null.
     */
    override suspend fun collect(collector: FlowCollector<Downstream>) {
        upstream.collect(DortaRixSideEffectMap2Collector(collector))
    }

}
