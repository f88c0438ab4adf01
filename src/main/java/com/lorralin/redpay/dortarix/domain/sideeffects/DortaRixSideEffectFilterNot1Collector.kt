/*
 * Drops any view, activity and state triple whose activity reference is null and emits the rest
 * unchanged to the downstream collector.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class DortaRixSideEffectFilterNot1Collector(private val downstream: FlowCollector<Triple<View, FragmentActivity?, RedPayState>>) :
    FlowCollector<Triple<View, FragmentActivity?, RedPayState>> {

    override suspend fun emit(value: Triple<View, FragmentActivity?, RedPayState>) {
        val (_, activityRef, _) = value
        // Skip values without an activity
        activityRef ?: return
        // The triple keeps its nullable activity type after this check, so a later stage such as
        // DortaRixSideEffectMap2Collector converts it to a non-null type.
        downstream.emit(value)
    }

}
