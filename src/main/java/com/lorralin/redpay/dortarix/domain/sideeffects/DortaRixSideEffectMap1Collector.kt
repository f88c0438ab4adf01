package com.lorralin.redpay.dortarix.domain.sideeffects

import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import kotlinx.coroutines.flow.FlowCollector

internal class DortaRixSideEffectMap1Collector(
    private val downstream: FlowCollector<Downstream>,
    private val effect: DortaRixSideEffect
) :
    FlowCollector<Upstream> {

    /**
     * Every upstream action must be a ProvideViewForWebAction, or the cast throws.
     */
    override suspend fun emit(value: Upstream) {
        // Extract view from the action
        val view = (value.action as RedPayUiAction.ProvideViewForWebAction).view

        // The activity is read again for each value, and it may be null.
        downstream.emit(
            Triple(
                view, effect.activityRef.get(),
               value.state
            )
        )
    }

}
