package com.lorralin.redpay.dortarix.domain.sideeffects

import kotlinx.coroutines.flow.FlowCollector

internal class DortaRixSideEffectFilterNot1Collector(private val downstream: FlowCollector<Downstream>) :
    FlowCollector<Downstream> {

    override suspend fun emit(value: Downstream) {
        // Only the activity component is checked. The view and the state are not inspected.
        val (_, activityRef, _) = value
        // Skip values without an activity
        activityRef ?: return
        downstream.emit(value)
    }

}
