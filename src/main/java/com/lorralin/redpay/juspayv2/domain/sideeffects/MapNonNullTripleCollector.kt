/*
 * Narrows the nullable activity and view group of a triple to non-null types before forwarding it,
 * keeping the action state as it is.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

class MapNonNullTripleCollector(
    private val collector: FlowCollector<Triple<ActionState.Always<out Action, RedPayState>, FragmentActivity, ViewGroup>>
) : FlowCollector<Triple<ActionState.Always<out Action, RedPayState>, FragmentActivity?, ViewGroup?>> {
    override suspend fun emit(value: Triple<ActionState.Always<out Action, RedPayState>, FragmentActivity?, ViewGroup?>) {
        collector.emit(
            Triple(
                first = value.first,
                second = value.second!!,
                third = value.third!!
            )
        )
    }

}
