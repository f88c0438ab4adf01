package com.lorralin.redpay.dortarix.domain.sideeffects

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector
import java.lang.ref.WeakReference

internal class StartWebPaymentCollector(
    private val effect: DortaRixSideEffect,
    private val reference: WeakReference<*>
): FlowCollector<Triple<ActionState.Always<Action, RedPayState>, FragmentActivity, ViewGroup>> {
    override suspend fun emit(
        value: Triple<ActionState.Always<Action, RedPayState>, FragmentActivity, ViewGroup>
    ) {
        // Rechecked at emit time against effect.activityRef, not value.second. If that activity is
        // gone, DESTROYED or INITIALIZED, or the referent was collected, the value is silently
        // dropped.
        if (effect.activityRef.get()?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true
            && reference.get() != null
        ) {
            effect.startWebPayment(
                hsf = value.third,
                activity = value.second,
                webPaymentState = value.first.state
            )
        }
    }
}
