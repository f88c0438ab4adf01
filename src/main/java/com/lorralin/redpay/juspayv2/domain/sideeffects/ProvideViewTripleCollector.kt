/*
 * Maps each action state to a triple of the action's view, the side effect's current activity and
 * the state, then emits it downstream.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

class ProvideViewTripleCollector(
    private val downstream: FlowCollector<Triple<View, FragmentActivity?, RedPayState>>,
    private val effect: DortaRixSideEffect,
) : FlowCollector<ActionState.Always<out Action, RedPayState>> {

    override suspend fun emit(value: ActionState.Always<out Action, RedPayState>) {
        val (flowAction, state) = value
        // Unchecked cast: any other action type throws ClassCastException, so upstream must carry
        // only ProvideViewForWebAction.
        val flowView = (flowAction as RedPayUiAction.ProvideViewForWebAction).view
        // Read at each emission, so the triple holds whatever activity is current then; the result
        // may be null.
        val activity = effect.activityRef.get()

        downstream.emit(Triple(flowView, activity, state))
    }
}
