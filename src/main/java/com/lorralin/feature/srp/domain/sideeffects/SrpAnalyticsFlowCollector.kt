/*
 * Collects action-state pairs from a flow and hands each emitted action, with the state paired
 * with it, to handleActions, suspending until that call returns.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.feature.srp.entities.states.SrpScreenState

import kotlinx.coroutines.flow.FlowCollector

class SrpAnalyticsFlowCollector(
    private val analyticsSideEffect: SrpAnalyticsSideEffect,
) : FlowCollector<ActionState.Always<out Action, SrpScreenState>> {
    override suspend fun emit(value: ActionState.Always<out Action, SrpScreenState>) {
        analyticsSideEffect.handleActions(value.action, value.state)
    }
}
