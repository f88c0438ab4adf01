/*
 * Wraps an upstream flow of triples so that each collect call routes every item through
 * ActivityCreatedFilterCollector, and the given collector sees only triples whose activity is at
 * least CREATED.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityCreatedFilterFlow(
    private val upstream: Flow<Triple<View, FragmentActivity, RedPayState>>
) : Flow<Triple<View, FragmentActivity, RedPayState>> {

    override suspend fun collect(collector: FlowCollector<Triple<View, FragmentActivity, RedPayState>>) {
        upstream.collect(
            ActivityCreatedFilterCollector(collector)
        )
    }
}
