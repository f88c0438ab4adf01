/*
 * Wraps an upstream flow of nullable triples so that collecting it yields only those whose
 * activity and view group are both non-null. Each collect call collects the upstream once, through
 * a fresh FilterNotEmptyCollector. The element type stays nullable even though the filter
 * guarantees both are set.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterNotEmptyFlow(
    private val flow: Flow<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity?, ViewGroup?>>
): Flow<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity?, ViewGroup?>> {
    override suspend fun collect(
        collector: FlowCollector<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity?, ViewGroup?>>
    ) {
        flow.collect(
            FilterNotEmptyCollector(
                collector
            )
        )
    }
}
