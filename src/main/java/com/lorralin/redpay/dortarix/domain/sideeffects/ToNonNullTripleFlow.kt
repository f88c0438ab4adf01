/*
 * Adapts a flow of nullable triples into a flow of non-null ones by collecting the upstream
 * through a ToNonNullTripleCollector, one per collect call. Collection fails with
 * NullPointerException at the first element lacking an activity or a view group, so it needs an
 * upstream that already holds both, such as FilterNotEmptyFlow.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ToNonNullTripleFlow(
    private val flow: Flow<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity?, ViewGroup?>>
): Flow<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity, ViewGroup>> {
    override suspend fun collect(
        collector: FlowCollector<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity, ViewGroup>>
    ) {
        flow.collect(
            ToNonNullTripleCollector(
               collector = collector,
            )
        )
    }
}
