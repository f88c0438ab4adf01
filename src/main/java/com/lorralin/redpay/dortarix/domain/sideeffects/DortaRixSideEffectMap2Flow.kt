/*
 * Wraps an upstream flow of triples with a nullable activity so that collecting it yields triples
 * typed with a non-null activity, converting each value through a DortaRixSideEffectMap2Collector.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import kotlinx.coroutines.flow.Flow
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class DortaRixSideEffectMap2Flow(private val upstream: Flow<Triple<View, FragmentActivity?, RedPayState>>) :
    Flow<Triple<View, FragmentActivity, RedPayState>> {

    override suspend fun collect(collector: FlowCollector<Triple<View, FragmentActivity, RedPayState>>) {
        // Each collect call subscribes to the upstream anew with its own narrowing collector.
        upstream.collect(DortaRixSideEffectMap2Collector(collector))
    }

}
