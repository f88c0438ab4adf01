/*
 * Narrows a triple with a nullable activity to one with a non-null activity, re-emitting the view,
 * activity and state in the same order.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class DortaRixSideEffectMap2Collector(private val downstream: FlowCollector<Triple<View, FragmentActivity, RedPayState>>) :
    FlowCollector<Triple<View, FragmentActivity?, RedPayState>> {

    override suspend fun emit(value: Triple<View, FragmentActivity?, RedPayState>) {
        val view = value.first
        // The !! throws NullPointerException on a null activity, so null activities must be
        // removed before this stage, as DortaRixSideEffectFilterNot1Collector does.
        val activity = value.second!!
        val state = value.third
        downstream.emit(
            Triple(
                view,
                activity,
                state
            )
        )
    }

}
