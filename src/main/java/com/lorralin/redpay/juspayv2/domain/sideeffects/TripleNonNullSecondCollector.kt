/*
 * Rebuilds each triple with its activity narrowed to non-null, keeping view and state; a null
 * activity throws NullPointerException, so upstream must already exclude nulls, as
 * NonNullActivityFilterCollector does.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

class TripleNonNullSecondCollector(
    private val downstream: FlowCollector<Triple<View, FragmentActivity, RedPayState>>,
) : FlowCollector<Triple<View, FragmentActivity?, RedPayState>> {

    override suspend fun emit(value: Triple<View, FragmentActivity?, RedPayState>) {
        // the activity is asserted non-null here
        downstream.emit(Triple(value.first, value.second!!, value.third))
    }
}
