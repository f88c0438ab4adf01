package com.lorralin.redpay.dortarix.domain.sideeffects

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * End of DortaRixSideEffect's pipeline for a given progress layout: starts the web payment in the
 * layout the stage before it resolved (the same one as paymentProgressLayout), for a created activity.
 */
internal class ActivityActionDispatcher(
    private val effect: DortaRixSideEffect,
    private val paymentProgressLayout: WeakReference<ViewGroup>
) : FlowCollector<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity, ViewGroup>> {
    override suspend fun emit(value: Triple<ActionState.Always<Action, RedPayState>, FragmentActivity, ViewGroup>) {
        effect.startWebPayment(paymentProgressLayout.get() ?: value.third, value.second, value.first.state)
    }
}
