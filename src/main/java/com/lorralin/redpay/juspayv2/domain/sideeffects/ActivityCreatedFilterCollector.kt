/*
 * Passes each view, activity and state triple downstream only when the activity's lifecycle has
 * reached at least CREATED, so activities that are still initialized or already destroyed are
 * dropped silently.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

class ActivityCreatedFilterCollector(
    private val downstream: FlowCollector<Triple<View, FragmentActivity, RedPayState>>,
) : FlowCollector<Triple<View, FragmentActivity, RedPayState>> {

    override suspend fun emit(value: Triple<View, FragmentActivity, RedPayState>) {
        if (value.second.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            downstream.emit(value)
        }
    }
}
