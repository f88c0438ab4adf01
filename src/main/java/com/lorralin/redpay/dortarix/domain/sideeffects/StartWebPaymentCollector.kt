/*
 * Starts a web payment for each view, activity and state triple, but only while the effect still
 * holds an activity whose lifecycle has reached CREATED.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class StartWebPaymentCollector(
    private val effect: DortaRixSideEffect
) : FlowCollector<Triple<View, FragmentActivity, RedPayState>> {

    override suspend fun emit(value: Triple<View, FragmentActivity, RedPayState>) {
        val activity = effect.activity.get()
        // The check reads the effect's current activity, not value.second; isAtLeast(CREATED)
        // holds for CREATED, STARTED and RESUMED, and a missing activity counts as not created, so
        // the triple is dropped.
        val isCreated = if (activity != null) {
            activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED);
        } else {
            false
        }
        if (isCreated) {
            effect.startWebPayment(value.first, value.second, value.third)
        }
    }
}
