/*
 * Turns each action-state pair into a triple of the action's view, the activity currently held by
 * the effect, and the state, then emits that triple downstream.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class DortaRixSideEffectMap1Collector(
    private val downstream: FlowCollector<Triple<View, FragmentActivity?, RedPayState>>,
    private val effect: DortaRixSideEffect
) :
    FlowCollector<ActionState.Always<Action, RedPayState>> {

    /**
     * The upstream must deliver only ProvideViewForWebAction actions; any other action makes the
     * cast throw ClassCastException.
     */
    override suspend fun emit(value: ActionState.Always<Action, RedPayState>) {
        // Extract view from the action
        val view = (value.action as RedPayUiAction.ProvideViewForWebAction).view

        // get() is called for every value, so each triple carries whatever activity the effect
        // holds at that moment, which the nullable triple type allows to be null.
        downstream.emit(
            Triple(
                view, effect.activity.get(),
               value.state
            )
        )
    }

}
