/*
 * Starts the web payment for each incoming triple by passing its view group, activity and action
 * state to effect.startWebPayment. Before the call, it checks again that the activity now held by
 * effect.activityRef is at least CREATED and that its own weak reference is still set. If either
 * check fails, the triple is ignored without any error.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector
import java.lang.ref.WeakReference

internal class WebPaymentOpeningCollector(
    private val effect: DortaRixSideEffect,
    private val reference: WeakReference<*>
) : FlowCollector<Triple<ActionState.Always<out Action, RedPayState>, FragmentActivity, ViewGroup>> {

    override suspend fun emit(
        value: Triple<ActionState.Always<out Action, RedPayState>, FragmentActivity, ViewGroup>
    ) {
        val fragmentActivity = effect.activityRef.get()
        // This checks the activity in effect.activityRef, not the one in the triple. A cleared
        // reference or a lifecycle below CREATED yields false.
        val isActivityValid = fragmentActivity?.lifecycle?.currentState?.isAtLeast(
            Lifecycle.State.CREATED
        ) ?: false
        if (isActivityValid) {

            val fragment = reference.get()

            // Only the presence of the referenced object matters here; the view passed on comes
            // from the triple, not from this reference.
            if (fragment != null) {
                effect.startWebPayment(
                    view = value.third, activity = value.second,
                    state = value.first.state
                )
            }
        }
    }
}
