package com.lorralin.redpay.dortarix.domain.sideeffects

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DortaRixSideEffectCloseFilterFlow(private val upstream: Flow<Upstream>) :
    Flow<Upstream> {

    override suspend fun collect(collector: FlowCollector<Upstream>) {
        // Wraps each collector so that only close-web-payment-screen actions reach it.
        upstream.collect(DortaRixSideEffectCloseFilterCollector(collector))
    }

}
