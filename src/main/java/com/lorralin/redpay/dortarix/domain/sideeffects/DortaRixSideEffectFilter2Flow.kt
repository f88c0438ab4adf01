/*
 * Wraps an upstream flow of view, activity and state triples so that collecting it routes each
 * value through a DortaRixSideEffectFilter2Collector, which drops triples whose activity lifecycle
 * is below CREATED.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import kotlinx.coroutines.flow.Flow
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class DortaRixSideEffectFilter2Flow(private val upstream: Flow<Triple<View, FragmentActivity, RedPayState>>) :
    Flow<Triple<View, FragmentActivity, RedPayState>> {

    override suspend fun collect(collector: FlowCollector<Triple<View, FragmentActivity, RedPayState>>) {
        // Each collect call subscribes to the upstream anew with its own filtering collector.
        upstream.collect(DortaRixSideEffectFilter2Collector(collector))
    }

}
