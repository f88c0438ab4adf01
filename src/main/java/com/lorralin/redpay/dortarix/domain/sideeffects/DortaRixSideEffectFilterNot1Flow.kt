/*
 * Wraps an upstream flow of triples with a nullable activity so that collecting it passes each
 * value through a DortaRixSideEffectFilterNot1Collector, removing triples that lack an activity.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import kotlinx.coroutines.flow.Flow
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class DortaRixSideEffectFilterNot1Flow(private val upstream: Flow<Triple<View, FragmentActivity?, RedPayState>>) :
    Flow<Triple<View, FragmentActivity?, RedPayState>> {

    override suspend fun collect(collector: FlowCollector<Triple<View, FragmentActivity?, RedPayState>>) {
        // Each collect call subscribes to the upstream again with a new null-skipping collector.
        upstream.collect(DortaRixSideEffectFilterNot1Collector(collector))
    }

}
