/*
 * Forwards a triple only when both its activity and its view group are non-null, and drops it
 * otherwise. The value is passed on unchanged, so its type still declares both slots nullable.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

class FilterNotNullTripleCollector(
    private val collector: FlowCollector<Triple<ActionState.Always<out Action, RedPayState>, FragmentActivity?, ViewGroup?>>
) : FlowCollector<Triple<ActionState.Always<out Action, RedPayState>, FragmentActivity?, ViewGroup?>> {
    override suspend fun emit(value: Triple<ActionState.Always<out Action, RedPayState>, FragmentActivity?, ViewGroup?>) {
        val second = value.second
        val third = value.third
        // A triple with only one of the two present is dropped as well; the action state in the
        // first slot is never checked.
        if (second != null && third != null) {
            collector.emit(value)
        }
    }

}
