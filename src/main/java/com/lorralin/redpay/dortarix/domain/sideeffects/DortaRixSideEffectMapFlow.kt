package com.lorralin.redpay.dortarix.domain.sideeffects

import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DortaRixSideEffectMapFlow(
    private val flow: Flow<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity, ViewGroup>>
) : Flow<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity, ViewGroup>> {
    override suspend fun collect(
        collector: FlowCollector<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity, ViewGroup>>
    ) {
        // Each collect call re-collects the upstream flow and passes every element through a new
        // DortaRixSideEffectMapCollector that wraps this collector.
        flow.collect(DortaRixSideEffectMapCollector(collector))
    }
}
