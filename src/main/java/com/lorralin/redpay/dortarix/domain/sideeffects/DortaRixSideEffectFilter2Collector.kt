/*
 * Forwards a view, activity and state triple downstream only while the activity's lifecycle is at
 * least CREATED, so values arriving while it is still INITIALIZED or already DESTROYED are
 * dropped.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import androidx.lifecycle.Lifecycle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class DortaRixSideEffectFilter2Collector(private val downstream: FlowCollector<Triple<View, FragmentActivity, RedPayState>>) :
    FlowCollector<Triple<View, FragmentActivity, RedPayState>> {

    override suspend fun emit(value: Triple<View, FragmentActivity, RedPayState>) {
        // Only the activity is needed for the check; the view and state are ignored here.
        val (_ , activity ) = value

        // Only pass on values whose activity is at least created
        if (activity!!.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            // The same triple is emitted unchanged, so the view and state pass through untouched.
            downstream.emit(value)
        }
    }

}
