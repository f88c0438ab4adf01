/*
 * Wraps a downstream collector so that only action states carrying a RedPayAction reach it; every
 * other state is dropped without notice.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.card

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the action states whose action is a RedPayAction.
class FilteredCollector(private val collector: FlowCollector<ActionState.Always<Action, RedPayState>>) :
    FlowCollector<ActionState.Always<Action, RedPayState>> {
    /**
     * Non-matching values return at once; matching ones suspend for as long as the downstream emit
     * does.
     */
    override suspend fun emit(value: ActionState.Always<Action, RedPayState>) {
        if (value.action is RedPayAction) collector.emit(value)
    }
}
