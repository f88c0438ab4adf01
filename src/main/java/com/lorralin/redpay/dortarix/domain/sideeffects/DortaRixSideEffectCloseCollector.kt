package com.lorralin.redpay.dortarix.domain.sideeffects

import kotlinx.coroutines.flow.FlowCollector

internal class DortaRixSideEffectCloseCollector constructor(
    private val effect: DortaRixSideEffect
) :
    FlowCollector<Upstream> {

    override suspend fun emit(value: Upstream) {
        // Any value reaching this collector cancels the processor. The value itself is ignored.
        effect.processor.cancel()
    }

}
