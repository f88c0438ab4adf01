/*
 * Drops triples whose activity slot is null and forwards the rest unchanged; the type stays
 * nullable, so the non-null assertion in TripleNonNullSecondCollector holds only for items that
 * passed this filter.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

class NonNullActivityFilterCollector(
    private val downstream: FlowCollector<Triple<View, FragmentActivity?, RedPayState>>,
) : FlowCollector<Triple<View, FragmentActivity?, RedPayState>> {

    override suspend fun emit(value: Triple<View, FragmentActivity?, RedPayState>) {
        if (value.second != null) {
            downstream.emit(value)
        }
    }
}
