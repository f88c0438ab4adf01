/*
 * Wraps a flow of action states so that each collection maps every value through
 * MapToTripleCollector, pairing it with the current activity and view group, either of which may
 * be null.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.lang.ref.WeakReference

class MapToTripleFlow(
    private val flow: Flow<ActionState.Always<out Action, RedPayState>>,
    private val effect: DortaRixSideEffect,
    private val reference: WeakReference<ViewGroup>,
) : Flow<Triple<ActionState.Always<out Action, RedPayState>, FragmentActivity?, ViewGroup?>> {
    override suspend fun collect(collector: FlowCollector<Triple<ActionState.Always<out Action, RedPayState>, FragmentActivity?, ViewGroup?>>) {
        // The same effect and weak reference are handed to every collection of this flow, so all
        // collectors read the same activity and view references.
        flow.collect(MapToTripleCollector(collector,effect,reference))
    }
}
