package com.lorralin.redpay.dortarix.domain.sideeffects

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each upstream action/state pair into a view, activity and state triple, using the effect's
 * activity reference.
 */
internal class DortaRixSideEffectMap1Flow(
    private val upstream: Flow<Upstream>,
    private val effect: DortaRixSideEffect
) :
    Flow<Downstream> {

    override suspend fun collect(collector: FlowCollector<Downstream>) {
        upstream.collect(DortaRixSideEffectMap1Collector(collector, effect))
    }

}
