package com.lorralin.redpay.dortarix.domain.sideeffects

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DortaRixSideEffectFilterNot1Flow(private val upstream: Flow<Downstream>) :
    Flow<Downstream> {

    override suspend fun collect(collector: FlowCollector<Downstream>) {
        // Wraps each collector so that values with a null activity never reach it.
        upstream.collect(DortaRixSideEffectFilterNot1Collector(collector))
    }

}
