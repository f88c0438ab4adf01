/*
 * Forwards only the action states whose action is a RedPayUiAction.ProvideViewForWebAction,
 * passing each match unchanged to the wrapped collector and silently dropping every other value;
 * ActionFilterFlow installs it around a source.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class ActionFilterCollector(
    private val collector: FlowCollector<ActionState.Always<Action, RedPayState>>
) : FlowCollector<ActionState.Always<Action, RedPayState>> {

    override suspend fun emit(value: ActionState.Always<Action, RedPayState>) {
        if (value.action is RedPayUiAction.ProvideViewForWebAction) {
            collector.emit(value)
        }
    }
}
