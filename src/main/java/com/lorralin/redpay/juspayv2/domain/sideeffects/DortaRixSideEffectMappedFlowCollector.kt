package com.lorralin.redpay.juspayv2.domain.sideeffects

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the triples of action, activity and view group whose activity and view group were checked
 * upstream, and passes them on as non-null; a null there throws.
 */
class DortaRixSideEffectMappedFlowCollector(
    private val collector: FlowCollector<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity, ViewGroup>>
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val triple = value as Triple<ActionState.Always<Action, RedPayState>, FragmentActivity?, ViewGroup?>
        collector.emit(Triple(triple.first, triple.second!!, triple.third!!))
    }
}
