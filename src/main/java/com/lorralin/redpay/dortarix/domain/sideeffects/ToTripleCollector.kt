/*
 * Pairs each action state with the activity and view group read at emit time, and forwards the
 * resulting triple.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector
import java.lang.ref.WeakReference

internal class ToTripleCollector(
    private val collector: FlowCollector<Triple<ActionState.Always<Action, RedPayState>,
                FragmentActivity?, ViewGroup?>>,
    private val effect: DortaRixSideEffect,
    private val reference: WeakReference<*>
): FlowCollector<ActionState.Always<Action, RedPayState>> {
    /**
     * Either lookup may return null, so the triple keeps nullable slots. The cast fails with
     * ClassCastException if the referent is not a ViewGroup.
     */
    override suspend fun emit(value: ActionState.Always<Action, RedPayState>) {
        collector.emit(
            Triple(
                value,
                effect.activity.get(),
                reference.get() as ViewGroup?
            )
        )
    }
}
