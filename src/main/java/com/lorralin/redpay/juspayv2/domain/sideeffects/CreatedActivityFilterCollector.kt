/*
 * Passes each action and activity pair on to the wrapped collector only while that activity's
 * lifecycle is at least CREATED, and drops it otherwise.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

internal class CreatedActivityFilterCollector<T>(val collector : FlowCollector<Pair<T,FragmentActivity>>):
    FlowCollector<Pair<T,FragmentActivity>>{
    override suspend fun emit(value: Pair<T, FragmentActivity>) {
        // CREATED, STARTED and RESUMED pass, while INITIALIZED and DESTROYED are skipped.
        if(value.second.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)){
            collector.emit(value)
        }
    }
}
