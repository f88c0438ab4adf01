/*
 * Turns a triple with a nullable activity and view group into one with non-null types, keeping all
 * three values unchanged.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class ToNonNullTripleCollector(
    private val collector:
    FlowCollector<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity, ViewGroup>>
): FlowCollector<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity?, ViewGroup?>> {
    override suspend fun emit(value: Triple<ActionState.Always<Action, RedPayState>, FragmentActivity?, ViewGroup?>) {
        // Each !! throws NullPointerException when its slot is null, so input must already have
        // both set, as FilterNotEmptyCollector ensures for what it forwards.
        collector.emit(
            Triple(
                value.first,
                value.second!!,
                value.third!!
            )
        )
    }
}
