package com.lorralin.redpay.dortarix.domain.sideeffects

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

internal class DortaRixSideEffectFilter2Collector(private val downstream: FlowCollector<Downstream>) :
    FlowCollector<Downstream> {

    override suspend fun emit(value: Downstream) {
        // The first component is ignored. Values whose activity is INITIALIZED or DESTROYED are
        // dropped silently, while STARTED and RESUMED pass.
        val (_ , activity ) = value

        // Only pass on values whose activity is at least created
        if (activity!!.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            downstream.emit(value)
        }
    }

}
