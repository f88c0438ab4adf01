/*
 * Turns each action state into a triple, pairing it with the activity held by effect.activityRef
 * and the view group held by reference, both read at the moment of each emission.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector
import java.lang.ref.WeakReference

class MapToTripleCollector(
    private val collector: FlowCollector<Triple<ActionState.Always<out Action, RedPayState>, FragmentActivity?, ViewGroup?>>,
    private val effect: DortaRixSideEffect,
    private val reference: WeakReference<ViewGroup>
) : FlowCollector<ActionState.Always<out Action, RedPayState>> {
    override suspend fun emit(value: ActionState.Always<out Action, RedPayState>) {
        // Either weak reference may already be cleared and return null. The triple is still
        // emitted with a null slot instead of being dropped.
        val fragmentActivity = effect.activityRef.get()
        val fragment = reference.get()
        collector.emit(Triple(first = value, second = fragmentActivity, third = fragment))
    }
}
