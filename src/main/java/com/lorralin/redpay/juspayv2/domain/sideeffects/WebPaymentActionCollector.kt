/*
 * Forwards each paired web payment action to DortaRixSideEffect.handle, but only while the side
 * effect's own weakly held activity exists and is at least CREATED. The activity carried in the
 * pair is not consulted.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class WebPaymentActionCollector(val effect: DortaRixSideEffect) :
    FlowCollector<Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity>> {
    override suspend fun emit(value: Pair<ActionState.Always<out Action, out RedPayState>, FragmentActivity>) {
        val (actionState, _) = value
        // the side effect's own activity must still be alive and created
        val activity = effect.activityRef.get()
        if (activity == null || !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
        // The cast relies on upstream passing only web payment actions. Any other action type
        // throws here.
        val action = actionState.action as WebPaymentAction

        effect.handle(action)
    }
}
