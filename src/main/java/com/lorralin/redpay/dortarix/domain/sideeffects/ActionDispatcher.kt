/*
 * Final collector of the always-running pipeline: for each action state paired with an activity,
 * it checks the side effect's weakly held activity and passes the action to handle.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

// Hands web payment actions to the side effect while its activity is at least created.
internal class ActionDispatcher(private val effect: DortaRixSideEffect) :
    FlowCollector<Pair<ActionState.Always<out Action, RedPayState>, FragmentActivity>> {
    override suspend fun emit(value: Pair<ActionState.Always<out Action, RedPayState>, FragmentActivity>) {
        // Uses the side effect's own weak reference rather than value.second, and drops the item
        // without error once that reference has been cleared.
        val activity = effect.activity.get() ?: return
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            // Precondition: the action must be a WebPaymentAction, or this cast throws
            // ClassCastException.
            val action = value.first.action as WebPaymentAction
            effect.handle(action)
        }
    }
}
