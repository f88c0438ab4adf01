/*
 * Starts a web payment on the side effect for each triple of view, activity and state, but only
 * while the side effect's activity is at least CREATED.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class ProvideViewWebPaymentCollector(private val effect: DortaRixSideEffect) :
    FlowCollector<Triple<View, FragmentActivity, RedPayState>> {
    override suspend fun emit(value: Triple<View, FragmentActivity, RedPayState>) {
        // Checks effect.activityRef, not the triple's activity; a null reference or an INITIALIZED
        // or DESTROYED state makes the emission a silent no-op.
        if (effect.activityRef.get()?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true) {
            effect.startWebPayment(value.first, value.second, value.third)
        }
    }
}
