package com.lorralin.redpay.dortarix.domain.sideeffects

import kotlinx.coroutines.flow.FlowCollector

internal class DortaRixSideEffectMap2Collector(private val downstream: FlowCollector<Downstream>) :
    FlowCollector<Downstream> {

    override suspend fun emit(value: Downstream) {
        val view = value.first()
        // Null activities must be filtered out before this step, or the non-null assertion throws.
        val activity = value.second!!
        val state = value.third
        downstream.emit(
            Triple(
                view,
                activity,
                state
            )
        )
    }

}
