/*
 * Forwards a triple only when both its activity and its view group are present, so a later stage
 * can treat them as non-null.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class FilterNotEmptyCollector (
    private val collector: FlowCollector<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity?, ViewGroup?>>
): FlowCollector<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity?, ViewGroup?>> {
    override suspend fun emit(value: Triple<ActionState.Always<Action, RedPayState>, FragmentActivity?, ViewGroup?>) {
        // A triple with either slot null, for example (state, activity, null), is dropped without
        // emitting.
        if (value.second != null && value.third != null) {
            collector.emit(value)
        }
    }
}
